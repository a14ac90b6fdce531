/*
 * Checks two things. Main's local-folder path with MySQL loads only files dated today that
 * load_file does not already list. MySQLLoader.doload, called in this JVM on a missing file,
 * reports a failure and records nothing.
 */
package vn.com.melvavio.wcg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.io.File;
import java.util.Arrays;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import vn.com.melvavio.lib.JDBCUtils;

public class LocalFolderLoadTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void loadsOnlyTodaysFileNotYetLoaded() throws Exception {
		// A folder name holding "zip" after any character must not change the name looked up.
		File in = tmp.newFolder("unzip");
		String today = MainProcess.today();
		File fresh = MainProcess.csv(in, "company_" + today + ".csv", "C1,One\nC2,Two\nC1,One again\n");
		MainProcess.csv(in, "company_2020-01-01.csv", "OLD,Old\n");
		File loaded = MainProcess.csv(in, "loaded_" + today + ".csv", "DONE,Done\n");
		// Recording this file first means the cycle must skip it; column returns an empty list for
		// a statement that gives no result set.
		MainProcess.column("mysql", "insert into billing.load_file(file_name,load_date) values(?,now())", loaded.getPath());

		Properties settings = new Properties();
		settings.setProperty("isFTP", "0");
		settings.setProperty("IdentifyDB", "mysql");
		settings.setProperty("getFileForder", in.getPath() + "/");
		MainProcess.runOneCycle(tmp.getRoot(), settings);

		// C1 appears once, though the file holds it twice, and OLD from the past-dated file is
		// absent.
		assertEquals(Arrays.asList("C1", "C2"), MainProcess.column("mysql", "select COMPANY_ID from billing.company_information order by 1"));
		// Sorted by path, company_ comes before loaded_; the loaded_ row is the one the test
		// inserted.
		assertEquals(Arrays.asList(fresh.getPath(), loaded.getPath()),
				MainProcess.column("mysql", "select file_name from billing.load_file where file_name like ? order by 1", in.getPath() + "/%"));
	}

	@Test
	public void failedLoadIsReportedAndNotRecorded() throws Exception {
		Properties conf = MainProcess.conf();
		// doload runs in this JVM, where Main never set these fields, so they are filled from the
		// same config the child would read.
		JDBCUtils.url = conf.getProperty("MYSQL_DB_URL");
		JDBCUtils.username = conf.getProperty("MYSQL_DB_USERNAME");
		JDBCUtils.password = conf.getProperty("MYSQL_DB_PASSWORD");
		String missing = tmp.getRoot().getPath() + "/missing_" + MainProcess.today() + ".csv";

		// LOAD DATA LOCAL INFILE cannot read a missing file, so the result is an error message,
		// not OK.
		assertNotEquals("OK", new MySQLLoader("mysql").doload(MainProcess.today(), missing, 0));
		// The count comes back as the string "0". load_file is only written after LOAD DATA
		// succeeds.
		assertEquals(Arrays.asList("0"), MainProcess.column("mysql", "select count(1) from billing.load_file where file_name=?", missing));
	}
}
