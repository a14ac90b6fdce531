package vn.com.melvavio.wcg;

import java.io.FileNotFoundException;
import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.Types;
import java.util.Date;

import vn.com.melvavio.lib.JDBCUtils;

/**
 * MySQL load: clears the staging tables, loads the file into billing.load_tmp with LOAD DATA LOCAL
 * INFILE, then calls the billing functions, as OracleLoader does with sqlldr.
 */
public class MySQLLoader extends SqlLoader {

	public MySQLLoader(String env) {
		super(env);
	}

	/**
	 * Returns "OK" on success; otherwise the result of firstLoad or the exception's message.
	 */
	public String doload(String dateprocess, String fileload, int type) throws FileNotFoundException {
		try {
			String result = firstLoad(dateprocess, fileload, type);
			if(!result.equals("OK")){
				return result;
			}
			System.out.println(new Date() + " LOAD DATA Started");
			Main.log.info("===========LOAD DATA Started");
			con = JDBCUtils.getConnection(env);
			// The column order must match the field order in the input file, as in the control file.
			String sql = "LOAD DATA LOCAL INFILE ? INTO TABLE billing.load_tmp FIELDS TERMINATED BY ','"
					+ " (COMPANY_ID, COMPANY_NAME, MVPN_USERS, MPBX_USERS, CONFERENCE_USERS, MPBX_MAIN_NUMBERS, BILLING_CYCLE_DAY, CREATED)";
			PreparedStatement st = con.prepareStatement(sql);
			st.setString(1, fileload);
			System.out.println(new Date() + " LOAD DATA Ended, rows: " + st.executeUpdate());
			Main.log.info("===========LOAD DATA Ended");
			st.close();

			//load to business
			if(type >= 0){
				st = con.prepareStatement("insert into billing.load_file(file_name,load_date) values(?,now())");
				st.setString(1, fileload);
				st.executeUpdate();
				st.close();
			}
			// Duplicates are removed before ins_records runs with the same type.
			for (String function : new String[] {"del_duplicate_records", "ins_records"}) {
				sql = "{?= call billing." + function + "(?)}";
				Main.log.info("===========Sql " + function + ": " + sql);
				CallableStatement caSt = con.prepareCall(sql);
				caSt.registerOutParameter(1, Types.VARCHAR);
				caSt.setInt(2, type);
				caSt.execute();
				System.out.println(new Date() + " " + "result " + function + ": " + caSt.getString(1));
				caSt.close();
			}
			return "OK";
		} catch (Exception e) {
			e.printStackTrace();
			return e.getMessage();
		} finally {
			try{
                if(con != null) con.close();
			}catch(Exception ex){
				ex.printStackTrace();
			}
		}
	}
}
