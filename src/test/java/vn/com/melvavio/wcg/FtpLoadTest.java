/*
 * Runs Main for one cycle in a child JVM against an in-process fake FTP server, then checks which
 * files reached the local folder and what MySQL's billing tables hold. The server starts with
 * today's company file and an older dated one. Setup passes the port the server chose into the
 * settings, so the child connects to it. Each test may change the server's files before the cycle
 * runs.
 */
package vn.com.melvavio.wcg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Arrays;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.mockftpserver.fake.FakeFtpServer;
import org.mockftpserver.fake.UserAccount;
import org.mockftpserver.fake.filesystem.DirectoryEntry;
import org.mockftpserver.fake.filesystem.FileEntry;
import org.mockftpserver.fake.filesystem.UnixFakeFileSystem;

public class FtpLoadTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private FakeFtpServer server = new FakeFtpServer();
	/**
	 * Dated with the current day as yyyy-MM-dd, while the second server file carries a past date
	 * that must not be fetched.
	 */
	private String todays = "company_" + MainProcess.today() + ".csv";
	private File local;
	private Properties settings = new Properties();

	@Before
	public void startServer() throws Exception {
		UnixFakeFileSystem files = new UnixFakeFileSystem();
		files.add(new DirectoryEntry("/upload"));
		files.add(new FileEntry("/upload/" + todays, "F1,Ftp one\nF2,Ftp two\n"));
		files.add(new FileEntry("/upload/company_2020-01-01.csv", "OLD,Old\n"));
		server.setFileSystem(files);
		server.addUserAccount(new UserAccount("billing", "secret", "/upload"));
		// Port 0 lets the server pick a free port, which can only be read back after start, so the
		// ftpport setting is filled in after this.
		server.setServerControlPort(0);
		server.start();

		local = tmp.newFolder("local");
		settings.setProperty("isFTP", "1");
		settings.setProperty("IdentifyDB", "mysql");
		settings.setProperty("ftphost", "localhost");
		settings.setProperty("ftpport", String.valueOf(server.getServerControlPort()));
		settings.setProperty("ftpuser", "billing");
		settings.setProperty("ftppass", "secret");
		settings.setProperty("ftpdir", "/upload");
		settings.setProperty("localdir", local.getPath() + "/");
	}

	@After
	public void stopServer() {
		// Stopping the server frees its port and file system before the next test builds a fresh
		// one.
		server.stop();
	}

	@Test
	public void fetchesAndLoadsTodaysFile() throws Exception {
		// runOneCycle returns only after Main logs its first sleep, so fetching and loading are
		// finished when the checks run.
		MainProcess.runOneCycle(tmp.getRoot(), settings);

		assertTrue(new File(local, todays).exists());
		assertFalse(new File(local, "company_2020-01-01.csv").exists());
		// Only today's rows are loaded; OLD from the past-dated file is absent.
		assertEquals(Arrays.asList("F1", "F2"), MainProcess.column("mysql", "select COMPANY_ID from billing.company_information order by 1"));
	}

	@Test
	public void todaysArchiveIsLoadedAndAFailedDownloadIsNotKept() throws Exception {
		server.getFileSystem().delete("/upload/" + todays);
		// The file has no read permission, so its download fails, and the check below requires
		// that nothing is kept locally.
		FileEntry unreadable = new FileEntry("/upload/" + todays, "F1,Ftp one\n");
		unreadable.setPermissionsFromString("-wx-wx-wx");
		server.getFileSystem().add(unreadable);
		ByteArrayOutputStream zip = new ByteArrayOutputStream();
		try (ZipOutputStream out = new ZipOutputStream(zip)) {
			out.putNextEntry(new ZipEntry("inner.csv"));
			out.write("Z1,Zip one\n".getBytes("UTF-8"));
		}
		// An archive dated today; the check below expects its unzipped daily_<today>.csv path, not
		// the .zip, to be recorded in load_file.
		FileEntry archive = new FileEntry("/upload/daily_" + MainProcess.today() + ".zip");
		archive.setContents(zip.toByteArray());
		server.getFileSystem().add(archive);

		MainProcess.runOneCycle(tmp.getRoot(), settings);

		assertFalse(new File(local, todays).exists());
		// Only Z1, from the archive's entry, reaches company_information; the unreadable CSV
		// contributes no row.
		assertEquals(Arrays.asList("Z1"), MainProcess.column("mysql", "select COMPANY_ID from billing.company_information"));
		assertEquals(Arrays.asList(new File(local, "daily_" + MainProcess.today() + ".csv").getPath()),
				MainProcess.column("mysql", "select file_name from billing.load_file where file_name like ?", local.getPath() + "/%"));
	}

	@Test
	public void todaysLocalFileMeansNothingIsFetched() throws Exception {
		// Today's file is already in the local folder before the cycle starts.
		File kept = MainProcess.csv(local, "kept_" + MainProcess.today() + ".csv", "L1,Local\n");

		MainProcess.runOneCycle(tmp.getRoot(), settings);

		// Today's FTP file was not fetched, and the local file was the one loaded and recorded.
		assertFalse(new File(local, todays).exists());
		assertEquals(Arrays.asList(kept.getPath()),
				MainProcess.column("mysql", "select file_name from billing.load_file where file_name like ?", local.getPath() + "/%"));
	}
}
