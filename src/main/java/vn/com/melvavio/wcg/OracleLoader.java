package vn.com.melvavio.wcg;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.Types;
import java.util.Date;

import vn.com.melvavio.lib.JDBCUtils;

/**
 * Oracle load: clears the staging tables, points the control file at the input file, runs sqlldr
 * into billing.load_tmp, then calls the get_file_khdn procedures.
 */
public class OracleLoader extends SqlLoader {

	public OracleLoader(String env) {
		this.evn = env;
	}
	
	/**
	 * Returns "OK" on success; otherwise the result of firstLoad or the exception's message, which
	 * callers get instead of "OK".
	 */
	public String doload(String dateprocess, String fileload, int type) throws FileNotFoundException {
		try {
			String result = firstLoad(dateprocess, fileload, type);
			if(!result.equals("OK")){
				return result;
			}
			//create control file
			System.out.println(new Date() + " ====tao file control:" + fileload + "===============");
			// The control file must be rewritten before sqlldr starts, because its INFILE line
			// names the file to load.
			makeControlFile(fileload);
			
			String controlfile = approotpath + "/company_infor.ctl";
			String logfile = approotpath + "/logsqlloader/" + dateprocess + ".log";
			String badfile = approotpath + "/logsqlloader/" + dateprocess + ".bad";
			// direct=true uses a direct path load, and rows=100000 saves data every 100000 rows.
			String sqlldrCmd = "sqlldr "+ username + "/" + password +"@" + server + sid +" control="+ controlfile +" log=" + logfile + " bad=" + badfile +" rows=100000 direct=true";
			
			// The password is masked before the command is printed.
			System.out.println(new Date() + " command: " + sqlldrCmd.replace(username + "/" + password + "@", username + "/****@"));
			System.out.println(new Date() + " SQLLDR Started");
			Main.log.info("===========SQLLDR Started");
			Runtime rt = Runtime.getRuntime();
			Process proc = rt.exec(sqlldrCmd);

			// print sqlldr output and errors
			BufferedReader stdInput = new BufferedReader(new InputStreamReader(proc.getInputStream()));
			BufferedReader stdError = new BufferedReader(new InputStreamReader(proc.getErrorStream()));
			
			String s = null;
			System.out.println(new Date() + " Standard output: ");
			// This loop ends only when sqlldr closes its output, so standard error is read after
			// that.
			while ((s = stdInput.readLine()) != null) {
				System.out.println(new Date() + " "+ s);
			}

			System.out.println(new Date() + " Standard error: ");
			while ((s = stdError.readLine()) != null) {
				System.out.println(new Date() + " "+ s);
			}
			System.out.println(new Date() + " SQLLDR Ended");
			Main.log.info("===========SQLLDR Ended");
			//end load file 
			
			//load to business
			load_business(fileload, type);
			return "OK";
		} catch (Exception e) {
			e.printStackTrace();
			return e.getMessage();
		} finally {
			try{
                if(stmt != null) stmt.close();
                if(con != null) con.close();
			}catch(Exception ex){
				ex.printStackTrace();
			}			
		}
	}

	/**
	 * Errors here are printed, not thrown, so doload still returns "OK" after them.
	 */
	private void load_business(String fileload, int type) {
		try {
			con = JDBCUtils.getConnection("oracle");
			// A negative type skips the load_file record but still runs both procedures.
			if(type >= 0){
				String sql = "insert into billing.load_file(file_name,load_date) values(?,sysdate)";
				PreparedStatement st = con.prepareStatement(sql);
				st.setString(1, fileload);
				st.executeUpdate();
				con.commit();
				st.close();
			}	
			
			// Duplicates are removed before ins_records runs with the same type.
			String sql = "{?= call get_file_khdn.del_duplicate_records(?)}";
			System.out.println(new Date() + " " + "sql del_duplicate_records: " + sql);	
			Main.log.info("===========Sql del_duplicate_records: " + sql);
			CallableStatement caSt = con.prepareCall(sql);
            caSt.registerOutParameter(1, Types.VARCHAR);
            caSt.setInt(2, type);
            caSt.execute();
            String result = (String)caSt.getObject(1);
    		System.out.println(new Date() + " " + "result del_duplicate_records: " + result);			
			
			
			sql = "{?= call get_file_khdn.ins_records(?)}";
			System.out.println(new Date() + " " + "sql insert record: " + sql);			
			Main.log.info("===========Sql insert record: " + sql);
			caSt = con.prepareCall(sql);
			caSt.registerOutParameter(1, Types.VARCHAR);
			caSt.setInt(2, type);
			caSt.execute();
			result = (String)caSt.getObject(1);
			System.out.println(new Date() + " " + "result insert record: " + result);
			caSt.close();
			
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try{
                if(stmt != null) stmt.close();
                if(con != null) con.close();
			}catch(Exception ex){
				ex.printStackTrace();
			}			
		}
	}
}
