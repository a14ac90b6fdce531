/*
 * Polls on a fixed interval for files whose names carry the current date in yyyy-MM-dd form, and
 * loads each one into Oracle or MySQL unless billing.load_file already lists it. Files come either
 * from an FTP server, downloaded into a local folder, or straight from a local folder. main calls
 * init, which reads conf/config.properties into the fields and into static settings of JDBCUtils
 * and SqlLoader, and then starts the thread. Each run cycle picks the FTP path or the folder path.
 * Both paths check a .zip under the name of the .csv it unzips to, extract it with UnZip, and hand
 * the .csv to loadLocalFile. Exceptions are printed and swallowed, so the loop keeps running.
 */
package vn.com.melvavio.wcg;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Properties;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPFileFilter;
import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

import vn.com.melvavio.lib.JDBCUtils;
import vn.com.melvavio.lib.UnZip;

public class Main extends Thread {

	/**
	 * Hours between two cycles of run. The default of 1 stays in force when init returns early
	 * because the config file is missing.
	 */
	private int duration_checkftp = 1; 		// gio
	private String hostname;
	private int port;
	private String username;
	private String password;
	private String localDir;				 // thu muc ca file luu ve
	private String remoteDir;			// thu muc chua file, hoac thu muc chua ten file dc lay ve
	private int timeout_minute; 			//phut
	/**
	 * "1" selects the FTP path. Any other value selects the local folder path, and it also decides
	 * which property init reads into localDir.
	 */
	private String mode;
	/**
	 * Static and set only by init. checkFileIsLoad and loadLocalFile call toLowerCase on it, so
	 * both throw if it is still null. The nine-argument constructor never sets it.
	 */
	private static String IdentifyDB; // oracle/mysql
	/**
	 * "1" makes loadLocalFile pass load type 1 to the loader; any other value passes 0. The
	 * nine-argument constructor leaves it null.
	 */
	private String iCheck;
	protected final static Logger log = Logger.getLogger(Main.class.getName());

	/**
	 * Used by main, which calls init to fill every field before start.
	 */
	public Main() {

	}

	// Constructor
	public Main(String hostname, int port, String remotedir, String username, String password, String localdir,
			String duration_checkftp, String timeout_minute, String mode)
	{

		// Copies the arguments into the fields. IdentifyDB and iCheck are not set here, so this
		// instance still needs them set elsewhere before a load.
		this.hostname 			= hostname;
		this.port 				= port;
		this.username 			= username;
		this.password 			= password;
		this.remoteDir 			= remotedir; // thu muc chua file
		this.localDir 			= localdir ; // thu muc luu file tren local
		// Both numeric settings are parsed here. A non-numeric string throws NumberFormatException
		// and no object is created.
		this.duration_checkftp 	= Integer.parseInt(duration_checkftp);
		this.timeout_minute 	= Integer.parseInt(timeout_minute);
		this.mode 				= mode;   // 1 = get ftp, khac = lay file tu thu muc local
	}

	/**
	 * Returns true when billing.load_file already has at least one row whose file_name equals the
	 * given path exactly. Callers pass localDir plus the file name, so the stored key has to use
	 * the same directory string.
	 */
	public boolean checkFileIsLoad(String fileName) throws SQLException {
		String sql = "select count(1) from billing.load_file where file_name=?";
		System.out.println(new Date() + " " + "sqlcheck:" + sql + " [" + fileName + "]");
		Connection con = null;
			// Chooses the connection by the static IdentifyDB. Any value other than "oracle",
			// ignoring case, goes to MySQL.
			if ( IdentifyDB.toLowerCase().equals("oracle") ) {
				con = JDBCUtils.getConnection("oracle");
			} else {
				con = JDBCUtils.getConnection("mysql");
			}
		PreparedStatement st = con.prepareStatement(sql);
		st.setString(1, fileName);
		ResultSet rsResultSet = st.executeQuery();
		int count = 0;
		if (rsResultSet.next()) {
			count = rsResultSet.getInt(1);
		}
		rsResultSet.close();
		st.close();
		con.close();
		if (count > 0) {
			System.out.println(new Date() + " File "+fileName+" da duoc load vao he thong");
			log.info("===========File "+fileName+" da duoc load vao he thong");
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void run() {
			// Converts hours to milliseconds, 3600000 ms per hour. For example, duration_checkftp
			// = 2 gives 7200000 ms between cycles.
			int sleep_time = 3600000 * duration_checkftp;
			log.info("===========Bat dau chay ham run");

			while(true) {

				try {

					// The date is recomputed on every pass, so a process that runs past midnight
					// starts looking for the new day's files.
					Calendar cal = Calendar.getInstance();

					DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

					String curDate = dateFormat.format(cal.getTime());

					// A null mode, left by an init that found no config file, throws here. The
					// catch below then logs it and sleeps the full interval, and the cycle
					// repeats.
					if (mode.equals("1")) getFtpFilesAndCallProcess(curDate);
					else  getFileForderAndCallProcess(curDate);
					log.info("===========Sleep " + duration_checkftp + " gio");
					Thread.sleep(sleep_time);

				} catch (Exception ex) {
					ex.printStackTrace();
					// Sleeps after a failure too, so a persistent error retries once per interval
					// instead of spinning.
					try {
						log.error("===========ERROR AT:" + String.valueOf(ex.getMessage()).toUpperCase());
						Thread.sleep(sleep_time);
					} catch(Exception e) {
						e.printStackTrace();
					}
				}
			}
	}

	/**
	 * Loads every not-yet-loaded .csv in localDir whose name contains enddate, and each such .zip
	 * through the .csv it is unzipped to. Failures are printed and followed by a 10 s pause instead
	 * of being thrown.
	 */
	public void processLoadCSV(String enddate) {
		// Called only from getFtpFilesAndCallProcess, after the download step, whether or not that
		// step succeeded.
		log.info("===========Start processLoadFile from: " + enddate);
		String filename = "";
		try {
			DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			// Parsing and then formatting back normalises the date string. The default lenient
			// parser rolls an out-of-range day into the next month, and an unparseable string
			// lands in the outer catch.
			Date endDate = dateFormat.parse(enddate);
			log.info("===========START PROCESS");
			try {
				Calendar c = Calendar.getInstance();
				c.setTime(endDate);
				String dateprocess = dateFormat.format(c.getTime());

				log.info("===========Forder ftp get file: " + localDir);


				File localFile	= new File(localDir);
				final String processDatef = dateprocess;
				FileFilter lfilter = new FileFilter() {
				  @Override
				  public boolean accept(File file) {
				    if (file.getName().contains(processDatef) && (file.getName().endsWith(".csv") || file.getName().endsWith(".zip"))) {
				      return true;
				    } else {
				      return false;
				    }
				  }
				};

				// listFiles returns null if localDir is not a readable directory, which throws into
				// the catch below.
				File[] listFiles = localFile.listFiles(lfilter);
				log.info("===========START SEARCH FILE");
				for (File listFile : listFiles) {

					// Repeats the extension and date test of the filter and also rejects names
					// containing ".tmp".
					if((listFile.getName().endsWith(".zip") || listFile.getName().endsWith(".csv")) && !listFile.getName().contains(".tmp") && listFile.getName().contains(dateprocess)){

						// Plain concatenation, so localDir has to end with a path separator for
						// the path to point inside the folder.
						filename=localDir+listFile.getName();

						// kiểm tra xem file đã được load chưa
						if(!checkFileIsLoad(filename.replaceAll("\\.zip$",".csv"))){

							//unzip
							if (filename.endsWith(".zip")) {
								// UnZip returns an empty string on failure. The date test below
								// then fails and the archive is skipped without loading.
								String str = UnZip.unZipFile(filename);
								System.out.println(new Date() + " unzip file: " + str);
								filename = str;
							}

							// dateprocess holds only digits and dashes, so lowering the case of
							// the path only affects other characters and never changes the match.
							if (filename.toLowerCase().indexOf(dateprocess) >=0 ) {
								System.out.println(new Date() + " " + "name file: " + filename);
								if (filename.endsWith(".csv")) {
								// goi lenh loadtxt vao db
									System.out.println(new Date() + " " + "LoadDate: " + dateprocess + ", LoadTXTFile : "+ filename);
									// Only .csv paths reach the loader. A .zip whose extraction
									// did not give a .csv is dropped silently.
									loadLocalFile(dateprocess, filename);
								}
							}
						}else{
						   System.out.println(new Date() + " file "+filename+" was loaded.");
						   log.warn("===========File " + filename + " was loaded.");
						}
					}
				}
				// This 2 s pause runs on success. After a failure the catch below waits 10 s
				// instead.
				Thread.sleep(2000);
			} catch(Exception e) {
				e.printStackTrace();
				try {
					Thread.sleep(10000);
				} catch(Exception ex) {
					ex.printStackTrace();
				}
			}

		} catch(Exception io) {
			io.printStackTrace();
		}

		System.out.println(new Date() + " " + "--------------Finish processLoadFile ----------- " + enddate);
		log.info("===========Finish processLoadFile");
	}

	/**
	 * Local-folder mode: same selection and load as processLoadCSV, reading from the folder set by
	 * getFileForder. Logs and does nothing when no matching .csv or .zip exists.
	 */
	public void getFileForderAndCallProcess(String enddate ){
		String filename = "";
		try {
			DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			Date endDate = dateFormat.parse(enddate);

			System.out.println(new Date() + " " + "----start get files---from : " + enddate);
			log.info("===========Start get files");
			Calendar cal = Calendar.getInstance();
			cal.setTime(endDate);
			// Normalises enddate in the same way as processLoadCSV.
			String processDate = dateFormat.format(cal.getTime());
			System.out.println(new Date() + " "+processDate);
			System.out.println(new Date() + " " + "=========================================");
			System.out.println(new Date() + " " + "Start PROCESS");
			System.out.println(new Date() + " " + "=========================================");

			try {
				final String processDatef_ = processDate;
				System.out.println(new Date() + " " + "===========processDatef_=" + processDatef_+"============================");

				System.out.println(new Date() + "================" + "Bat dau tim file!!!!!");
				log.info("===========Bat dau tim file!!!!!");
				File localdir_f = new File(localDir);

				// Selects names containing the date and ending in .csv or .zip. Unlike the FTP
				// path, .zip files are taken from this folder directly.
				FilenameFilter localFileFilter = new FilenameFilter() {

					@Override
					public boolean accept(File dir, String name) {
						if (name.contains(processDatef_) && (name.endsWith(".csv") || name.endsWith(".zip"))) {
							return true;
						}
						else
							return false;
					}
				};

				// A null result, when localDir is not a readable directory, throws on length below
				// and is only printed by the catch.
				String fileList[] = localdir_f.list(localFileFilter);

				System.out.println(new Date() + "================" + "Bat dau check file!!!!!");
				log.info("===========Bat dau check file!!!!!");
				if(fileList.length == 0) {
					System.out.println(new Date()+" "+"===============Khong co file moi==========================");
					log.warn("===========Khong co file moi");
				} else {
					System.out.println(new Date() + "================" + "Co file ---bat dau check ten file");

					// The folder is listed a second time with the same filter. This listing, not
					// the first one, drives the loop.
					File[] listFiles = localdir_f.listFiles(localFileFilter);

					for (File listFile : listFiles) {

						System.out.println(new Date() + "================" + "Co file ---bat dau check ten file vong for");
						if((listFile.getName().endsWith(".zip") || listFile.getName().endsWith(".csv")) && !listFile.getName().contains(".tmp") && listFile.getName().contains(processDatef_)){

							filename=localDir+listFile.getName();
							System.out.println(new Date() + "================" + "Bat dau check file " + filename);
							log.info("===========Check file " + filename);
							// kiểm tra xem file đã được load chưa
							if(!checkFileIsLoad(filename.replaceAll("\\.zip$",".csv"))){

								System.out.println(new Date() + "================" + "Co file thoa man (chua load)");
								log.info("===========Co file thoa man (chua load)");
								//unzip
								if (filename.endsWith(".zip")) {
									String str = UnZip.unZipFile(filename);
									System.out.println(new Date() + " unzip file: " + str);
									filename = str;
								}

								if (filename.toLowerCase().indexOf(processDatef_) >=0 ) {
									System.out.println(new Date() + " " + "========name file: " + filename);
									if (filename.endsWith(".csv")) {
										// goi lenh loadtxt vao db
										System.out.println(new Date() + " " + "LoadDate: " + processDatef_ + ", LoadTXTFile : "+ filename);
										// Loads with processDate, the same normalised date that
										// was used to select the file.
										loadLocalFile(processDate, filename);
									}
								}
							}else{
							   System.out.println(new Date() + " " + "===============File da load===" + filename+"=======================");
							   log.warn("=========== File da duoc load : " + filename);
							}
						}
					}
				}
			} catch(Exception e) {
				e.printStackTrace();
			}
		} catch(Exception io) {
			io.printStackTrace();
		}

	}

	public void getFtpFilesAndCallProcess(String enddate ){
		String filename = "";

		try {

			DateFormat dateFormat    = new SimpleDateFormat("yyyy-MM-dd");
			Date endDate 			  = dateFormat.parse(enddate);


			System.out.println(new Date() + " " + "----start get ftp files date: "+enddate);
			log.info("===========Start get ftp files");

			System.out.println(new Date() + " " + "=========================================");
			System.out.println(new Date() + " " + "Start process get file ftp");
			System.out.println(new Date() + " " + "=========================================");

			FTPClient client = new FTPClient();
			try {
				FTPFile[] ftpFiles;
				Calendar c = Calendar.getInstance();
				c.setTime(endDate);

				String processDate = dateFormat.format(c.getTime());
				System.out.println(new Date() + " " + processDate);

				FileOutputStream fos = null;
				// The connect and default timeouts are set before connect. Each one is
				// timeout_minute converted to milliseconds, so 5 minutes gives 300000 ms.
				client.setConnectTimeout(timeout_minute * 60 * 1000);
				client.setDefaultTimeout(timeout_minute * 60 * 1000);

				client.connect(hostname, port);


				// These two are set only after connect, because the socket timeout is applied to
				// the open socket.
				client.setDataTimeout(timeout_minute * 60 * 1000);
				client.setSoTimeout(timeout_minute * 60 * 1000);

				client.login(username, password);

				System.out.println(new Date() + "========== FTP connected!");
				System.out.println(new Date() + "========== remote Dir:" + remoteDir);
				// Later listFiles is given remoteDir again, while retrieveFile uses bare names,
				// which resolve against this working directory.
				client.changeWorkingDirectory(remoteDir);

				final String processDatef = processDate;
				System.out.println(new Date() + "========== localDir ======:" + localDir);

				File localdir_f 		= new File(localDir);

				FilenameFilter localFileFilter = new FilenameFilter() {
					@Override
					public boolean accept(File dir, String name) {
						if (name.contains(processDatef) && name.endsWith(".csv")) {
						  return true;
						} else {
						  return false;
						}
					}
				};

				// Looks only for a local .csv of the date. If even one exists, nothing is
				// downloaded for that date, though processLoadCSV below still runs.
				String fileList[] 		= localdir_f.list(localFileFilter);
				if(fileList.length == 0) {


					// Uses contains(".zip") where the loop uses endsWith, so the loop condition is
					// the stricter test for archives.
					FTPFileFilter FtpFilefilter = new FTPFileFilter() {
			            public boolean accept(FTPFile ftpFile) {
			                String ftp_filename = ftpFile.getName();
			                // nếu chứa mà ngày hiện tại
			                if(ftp_filename.contains(".zip") || ftp_filename.endsWith(".csv")){
			                	if ( ftp_filename.contains(processDatef)) {
			                		return true;
			                	}
			                	else {
			                		return false;	
			                	}

			                }else{
			                    return false;
			                }
			            }
					};
					ftpFiles = client.listFiles(remoteDir,FtpFilefilter);

					for (FTPFile ftpFile : ftpFiles) {
					  String ftp_filename=ftpFile.getName();

					  // isPlainFileName keeps a server-supplied name from adding directory parts,
					  // so the download stays directly inside localDir.
					  if((ftp_filename.endsWith(".zip") || ftp_filename.endsWith(".csv")) && ftp_filename.contains(processDate) && !ftp_filename.contains(".tmp") && isPlainFileName(ftp_filename)){
						  filename=localDir+ftpFile.getName();
						  System.out.println(new Date()+" "+"ftp file to LocalFile: "+filename);
						  log.info("===========Ftp file to LocalFile: " + filename);
						  // Opening the stream creates or truncates the local file before the
						  // transfer starts.
						  fos = new FileOutputStream(filename);

						  // download file theo mode Binary hoac Text
						  // if download file .zip theo mode Binary
						  if (ftpFile.getName().endsWith(".zip")) client.setFileType(FTPClient.BINARY_FILE_TYPE);
						  // neu khong thi theo mode Text
						  else client.setFileType(FTPClient.ASCII_FILE_TYPE);

						  // A failed or cut off download is removed, so that no part of a file is loaded
						  // or stops the next fetch.
						  boolean retrieved = false;
						  try {
							  retrieved = client.retrieveFile(ftpFile.getName(), fos);
							  fos.flush();
						  } finally {
							  fos.close();
							  if (!retrieved) new File(filename).delete();
						  }
					  }
					} // end for

				} else {
					System.out.println(new Date()+" "+"----------file of date: "+ processDate + " is exists on local");
					log.info("===========File of date: "+ processDate + " is exists on local");
				}
				// Reached only when every step succeeded. Otherwise the catch disconnects and
				// pauses 10 s.
				client.disconnect();
				Thread.sleep(2000);
			} catch(Exception e) {
				e.printStackTrace();
				try
				{
					client.disconnect();
					Thread.sleep(10000);
				}
				catch(Exception ex)
				{
					ex.printStackTrace();
				}
			}

			System.out.println(new Date() + " " + "--------------end get ftp files---------------from: " + enddate);
			log.info("===========End get ftp files");

			System.out.println(new Date() + " " + "--------------start call Process file---------------- ");
			log.info("===========Start call Process file");
			// Runs after the FTP step whether it succeeded or not, and loads whatever dated files
			// localDir now holds.
			processLoadCSV(enddate);

		} catch(Exception io) {
			io.printStackTrace();
		}
	}

	/**
	 * False for any name containing '/' or '\' and for "." and "..". Every other name, including
	 * an empty one, passes.
	 */
	private static boolean isPlainFileName(String name) {
		return name.indexOf('/') < 0 && name.indexOf('\\') < 0
				&& !name.equals(".") && !name.equals("..");
	}

	/**
	 * Does nothing beyond logging unless the path contains dateprocess. A loader result other than
	 * "OK" is logged as an error, not thrown.
	 */
	public void loadLocalFile(String dateprocess, String filename) {

		System.out.println(new Date() + " " + "---------LOADFile-------FileName: " + filename);
		String result="";
		try {
			if (filename.toLowerCase().contains(dateprocess)) {

						System.out.println(new Date() + " " + "Read file " + filename);
						int type = 0;
						// iCheck is read without a null check. A null value throws, and the catch
						// below prints the exception so no load happens.
						if (iCheck.equals("1"))
							type = 1;

						if ( IdentifyDB.toLowerCase().equals("oracle") ) {
							OracleLoader sqlldr = new OracleLoader("oracle");
							result=sqlldr.doload(dateprocess, filename, type);

							if(!result.equals("OK"))
							{
								System.out.println("Da co loi xay ra "+result);
								log.error("===========Da xay ra loi " + result.toUpperCase());
							}
						} else {
							MySQLLoader mysqlloader = new MySQLLoader("mysql");
							result=mysqlloader.doload(dateprocess, filename, type);
							if(!result.equals("OK"))
							{
								System.out.println("Da co loi xay ra "+result);
								log.error("===========DA XAY RA LOI " + result.toUpperCase());
							}
						}
					} else {
						System.out.println(new Date() + " " + "===========DONE !==============");
						log.info("===========DONE !");
				}
		}catch(Exception e) {
			e.printStackTrace();
		}
	}

	// doc file properties
	public static Properties readProperties(String path) throws IOException {
		// On failure, prints the IOException and rethrows it to the caller. The stream is closed
		// in every case.
		Properties prop = new Properties();
		InputStream input = null;

		try {
			input = new FileInputStream(path);
			// load a properties file
			prop.load(input);
			System.out.println("----------" + new Date() + "=====Load properties file" );
			log.info("===========Load properties file");

			return prop;
		} catch (IOException ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private void init () {

		Properties myprop;
		// Logging is configured first, so the log calls made while reading the config already go
		// to the log4j setup.
		PropertyConfigurator.configure("conf/log4j.properties");
		try
		{
				// A missing file makes init return at once, leaving hostname, mode and IdentifyDB
				// null and the numeric fields at their defaults.
				myprop = readProperties("conf/config.properties");

		} catch(IOException e1)
		{
			e1.printStackTrace();
			System.out.println("Khong co file conf/config.properties");
			return;
		}

		this.hostname 			= myprop.getProperty("ftphost"); // ip ftp
		// A missing or non-numeric ftpport throws NumberFormatException out of init and main, so the
		// thread never starts.
		this.port 				= Integer.parseInt(myprop.getProperty("ftpport")); // port
		this.username 			= myprop.getProperty("ftpuser"); // username
		this.password 			= myprop.getProperty("ftppass"); // password
		this.remoteDir 			= myprop.getProperty("ftpdir"); // folder txt file
		// Stored in duration_checkftp, which run treats as hours.
		this.duration_checkftp 	= Integer.parseInt(myprop.getProperty("duration_checkftp.day"));
		this.timeout_minute 	= Integer.parseInt(myprop.getProperty("timeout"));
		this.mode 				= myprop.getProperty("isFTP"); // 1 = get ftp & process, khac = lay file tu thu muc local
		IdentifyDB			    = myprop.getProperty("IdentifyDB"); // oracle/mysql
		iCheck = myprop.getProperty("isCheck");

		// Writes the connection settings into static fields of JDBCUtils and SqlLoader. They are
		// shared by every Main and every loader in the process, and the Oracle branch also sets
		// sid and server.
		if ( IdentifyDB.toLowerCase().equals("oracle") ) {
			JDBCUtils.url = myprop.getProperty("ORACLE_DB_URL");
			JDBCUtils.username = myprop.getProperty("ORACLE_DB_USER");
			JDBCUtils.password = myprop.getProperty("ORACLE_DB_PASS");
			SqlLoader.approotpath 	= myprop.getProperty("approotpath");
			SqlLoader.username = myprop.getProperty("ORACLE_DB_USER");
			SqlLoader.password = myprop.getProperty("ORACLE_DB_PASS");
			SqlLoader.sid = myprop.getProperty("ORACLE_SID");
			SqlLoader.server = myprop.getProperty("dbserver");
		} else {
			JDBCUtils.url = myprop.getProperty("MYSQL_DB_URL");
			JDBCUtils.username = myprop.getProperty("MYSQL_DB_USERNAME");
			JDBCUtils.password = myprop.getProperty("MYSQL_DB_PASSWORD");
			SqlLoader.approotpath 	= myprop.getProperty("approotpath");
			SqlLoader.username = myprop.getProperty("MYSQL_DB_USERNAME");
			SqlLoader.password = myprop.getProperty("MYSQL_DB_PASSWORD");
		}
		// localDir is read last, from "localdir" in FTP mode or "getFileForder" otherwise, because
		// the choice depends on mode. A missing isFTP throws here.
		if (mode.equals("1"))
			this.localDir 			= myprop.getProperty("localdir"); 	// folder save tren local
		else
			this.localDir 			= myprop.getProperty("getFileForder"); 	// folder get file tren local
	}

	/**
	 * init must finish before start so that run sees the loaded fields. An exception from init
	 * ends main before the thread starts.
	 */
	public static void main (String args [])	{
		System.out.println("==========bat dau chay================");
		Main load = new Main();
		load.init();
		load.start();
  	}
}
