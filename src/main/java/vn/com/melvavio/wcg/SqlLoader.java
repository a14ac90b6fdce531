/*
 * Prepares a bulk load into billing tables. firstLoad empties the staging tables load_tmp and
 * company_information, and makeControlFile writes company_infor.ctl under approotpath with its
 * INFILE pointing at the data file; OracleLoader.doload calls them in that order before running
 * sqlldr. removeFirstLine strips a header line from a file in place. The static fields hold the
 * path and login shared by every loader, and con and stmt are per-instance handles that subclasses
 * also close.
 */
package vn.com.melvavio.wcg;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.sql.Connection;
import java.sql.Statement;
import java.util.Date;
import java.util.Vector;

import vn.com.melvavio.lib.JDBCUtils;

public class SqlLoader {

	/**
	 * Static, so all loader instances read the same folder for the control file, its backup and
	 * the sqlldr logs.
	 */
	protected static String approotpath;
	protected static String username;
	protected static String password;
	protected static String server;
	protected static String sid;	

	protected Connection con = null;
	protected Statement stmt = null;
	protected String env;

	public SqlLoader() {

	}
	public SqlLoader(String env) {
		this.env = env;
	}
	/**
	 * Returns "OK" only when both truncates succeed, otherwise the exception's message, and doload
	 * stops on anything but "OK".
	 */
	public String firstLoad(String dateprocess, String fileload, int type) throws FileNotFoundException {
		try {
			System.out.println(new Date() + " SQLLoader: " + fileload);
			
			con = JDBCUtils.getConnection(env);
			stmt = con.createStatement();
			String sql = "truncate table billing.load_tmp";
			stmt.executeUpdate(sql);
			System.out.println(new Date() + " truncate billing.load_tmp ok...");
			Main.log.info("===========Truncate billing.load_tmp ok...");
			sql = "truncate table billing.company_information"; // truncate bangr company_information
			stmt.executeUpdate(sql);
			System.out.println(new Date() + " truncate billing.company_information ok...");
			Main.log.info("===========Truncate billing.company_information ok...");
			
			try{
				if(stmt != null) stmt.close();
				if(con != null) con.close();
			}catch(Exception ex){
				ex.printStackTrace();
			}
			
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
		return "OK";
	}

	/**
	 * Keeps an existing control file and changes only its INFILE lines, or writes the default
	 * file. The old file is renamed to company_infor.ctl_bk first. Errors are thrown, so that no
	 * load runs with an old control file.
	 */
	protected static void makeControlFile(String fileLoad) throws IOException {
		try{
			boolean isExists=false;
			try{
				String filecontrol=approotpath + "/company_infor.ctl";
				System.out.println(new Date() + " " + "=============file control:" + filecontrol);
				File f = new File(filecontrol);
				if(f.exists()){	    			
					isExists=true;
				}
			}catch (Exception e) {
				isExists = false;
			}
			Vector<String> info=new Vector<String>();
			// Only lines starting with INFILE change, so "INFILE 'old.csv'" becomes "INFILE
			// 'new.csv'", and the table and column list stay as they were.
			if(isExists){
				BufferedReader r = new BufferedReader(new FileReader(approotpath + "/company_infor.ctl"));
				String line = "";
				while( (line= r.readLine()) != null ) {
					if( line.startsWith("INFILE")){
						line="INFILE '" + fileLoad + "'";
						info.add(line);
					}else{
						info.add(line);
					}
				}
				r.close();
			}else{
				// TRAILING NULLCOLS lets a row with fewer commas load, with its missing trailing
				// columns set to null.
				info.add("LOAD DATA");
				info.add("INFILE '" + fileLoad + "'");
				info.add("APPEND INTO TABLE billing.load_tmp");
				info.add("FIELDS TERMINATED BY \",\" TRAILING NULLCOLS");
				info.add("(");
				info.add(" COMPANY_ID,");
				info.add(" COMPANY_NAME,");
				info.add(" MVPN_USERS,");
				info.add(" MPBX_USERS,");
				info.add(" CONFERENCE_USERS,");
				info.add(" MPBX_MAIN_NUMBERS,");
				info.add(" BILLING_CYCLE_DAY,");
				info.add(" CREATED");
				info.add(")");

			}
			File f=new File(approotpath + "/company_infor.ctl");
			try {
				// A failed rename is not reported; the FileWriter below then overwrites the
				// control file with the new lines.
				f.renameTo(new File(approotpath + "/company_infor.ctl_bk"));
			} catch (Exception e) {
			}

			FileWriter w=new FileWriter(new File(approotpath + "/company_infor.ctl"));
			for(int i=0;i<info.size();i++){
				w.write(info.get(i));
				// Each line ends with CRLF whatever the platform.
				w.write("\r\n");
			}
			w.flush();
			w.close();
		
		}catch (Exception e) {
			throw e;
		}
	}

	public static void removeFirstLine(String fileName) throws IOException {
		System.out.println(new Date() + " remove FirstLine Of File: " + fileName);
        // Moves every byte after the first line toward the start in 1024-byte blocks. For example,
        // with a 10-byte first line "id,name\r\n", readPosition starts at 10 and writePosition at
        // 0. Both then advance by n per block, and setLength cuts the last 10 bytes.
        RandomAccessFile raf = new RandomAccessFile(fileName, "rw");
        long writePosition = raf.getFilePointer();
	    // Only the resulting file pointer is used; readLine stops after \n, \r or \r\n.
	    raf.readLine();
	    long readPosition = raf.getFilePointer();
	    byte[] buff = new byte[1024];
	    int n;
	    while (-1 != (n = raf.read(buff))) {
	    raf.seek(writePosition);
	    raf.write(buff, 0, n);
	    readPosition += n;
	    writePosition += n;
	    raf.seek(readPosition);
	    }
	    raf.setLength(writePosition);
	    raf.close();
    }	
		
}
