package vn.com.melvavio.wcg;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Date;

import vn.com.melvavio.lib.JDBCUtils;

/**
 * Oracle load: clears the staging tables, points the control file at the input file, runs sqlldr
 * into billing.load_tmp, then calls the get_file_khdn procedures.
 */
public class OracleLoader extends SqlLoader {

	public OracleLoader(String env) {
		this.env = env;
	}
	
	/**
	 * Returns "OK" on success; otherwise the result of firstLoad, sqlldr's exit code or the
	 * exception's message, which callers get instead of "OK".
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
			// The password is not in the command, so that other users can't see it; sqlldr asks for
			// it and reads it from standard input.
			String sqlldrCmd = "sqlldr "+ username + "@" + server + sid +" control="+ controlfile +" log=" + logfile + " bad=" + badfile +" rows=100000 direct=true";
			
			System.out.println(new Date() + " command: " + sqlldrCmd);
			System.out.println(new Date() + " SQLLDR Started");
			Main.log.info("===========SQLLDR Started");
			// Standard error goes into standard output, so a full error pipe can't stop sqlldr.
			Process proc = new ProcessBuilder(sqlldrCmd.split(" ")).redirectErrorStream(true).start();
			proc.getOutputStream().write((password + "\n").getBytes());
			proc.getOutputStream().close();

			// print sqlldr output and errors
			BufferedReader stdInput = new BufferedReader(new InputStreamReader(proc.getInputStream()));
			
			String s = null;
			System.out.println(new Date() + " Standard output and error: ");
			while ((s = stdInput.readLine()) != null) {
				System.out.println(new Date() + " "+ s);
			}
			// 0 is success; any other code means sqlldr failed or rejected rows.
			int exitCode = proc.waitFor();
			System.out.println(new Date() + " SQLLDR Ended, exit code: " + exitCode);
			Main.log.info("===========SQLLDR Ended, exit code: " + exitCode);
			if(exitCode != 0){
				return "SQLLDR exit code " + exitCode;
			}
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
	 * Errors here are thrown, so doload returns their message instead of "OK".
	 */
	private void load_business(String fileload, int type) throws SQLException {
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
			caSt.close();
			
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
