package vn.com.melvavio.lib;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Connection settings set by Main.init; every caller opens its own connection and closes it.
 */
public class JDBCUtils {

	public static String url;
	public static String username;
	public static String password;

	// env = oracle/mysql; the driver is chosen by the url, auto-commit stays as the driver opens it
	public static Connection getConnection(String env) throws SQLException {
		return DriverManager.getConnection(url, username, password);
	}
}
