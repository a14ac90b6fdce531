package vn.com.melvavio.wcg;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;

/**
 * Test helper: runs Main as its users start it, in a child JVM whose working directory holds a copy
 * of the project's conf/ with some keys changed, and reads the billing database it loads.
 */
class MainProcess {

	static String today() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	static File csv(File dir, String name, String rows) throws IOException {
		File file = new File(dir, name);
		Files.write(file.toPath(), rows.getBytes("UTF-8"));
		return file;
	}

	static Properties conf() throws IOException {
		Properties conf = new Properties();
		try (FileInputStream in = new FileInputStream("conf/config.properties")) {
			conf.load(in);
		}
		return conf;
	}

	/**
	 * Starts Main in dir, with stubs/ first on its PATH, and ends it once its first cycle is done.
	 */
	static String runOneCycle(File dir, Properties settings) throws Exception {
		Properties conf = conf();
		conf.putAll(settings);
		File confDir = new File(dir, "conf");
		confDir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(confDir, "config.properties"))) {
			conf.store(out, null);
		}
		Files.copy(new File("conf/log4j.properties").toPath(), new File(confDir, "log4j.properties").toPath());
		File log = new File(dir, "main.log");
		ProcessBuilder builder = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), Main.class.getName());
		builder.environment().put("PATH", new File("stubs").getAbsolutePath() + File.pathSeparator + System.getenv("PATH"));
		Process process = builder.directory(dir).redirectErrorStream(true).redirectOutput(log).start();
		try {
			String output = "";
			for (int i = 0; i < 120 && !output.contains("===========Sleep "); i++) {
				Thread.sleep(500);
				output = new String(Files.readAllBytes(log.toPath()), "UTF-8");
			}
			assertTrue(output, output.contains("===========Sleep "));
			return output;
		} finally {
			process.destroy();
			process.waitFor();
		}
	}

	static Connection connect(String db) throws Exception {
		Properties conf = conf();
		if (db.equals("oracle")) {
			return DriverManager.getConnection(conf.getProperty("ORACLE_DB_URL"), conf.getProperty("ORACLE_DB_USER"), conf.getProperty("ORACLE_DB_PASS"));
		}
		return DriverManager.getConnection(conf.getProperty("MYSQL_DB_URL"), conf.getProperty("MYSQL_DB_USERNAME"), conf.getProperty("MYSQL_DB_PASSWORD"));
	}

	/**
	 * The first column of every row of sql, run with the given parameters on db (oracle/mysql).
	 */
	static List<String> column(String db, String sql, String... params) throws Exception {
		List<String> values = new ArrayList<String>();
		try (Connection con = connect(db); PreparedStatement st = con.prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++) {
				st.setString(i + 1, params[i]);
			}
			if (st.execute()) {
				ResultSet rs = st.getResultSet();
				while (rs.next()) {
					values.add(rs.getString(1));
				}
			}
		}
		return values;
	}
}
