/*
 * Runs Main's Oracle path for one cycle and reads the Oracle tables afterwards. On this path a
 * control file under approotpath names the input file, and sqlldr, found first on the child's PATH
 * in stubs/, loads it. One test checks a normal load, one checks that a failing sqlldr records
 * nothing, and one calls SqlLoader.makeControlFile directly to see how an existing control file is
 * rewritten.
 */
package vn.com.melvavio.wcg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Needs the Oracle stand-in (stubs/oracle-server) running; stubs/sqlldr is put on the child's PATH.
 */
public class OracleLoadTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File in;
	private File approot;

	/**
	 * Points the cycle at the in folder and at approot, where the control file is written and
	 * read.
	 */
	private void runOneCycle() throws Exception {
		Properties settings = new Properties();
		settings.setProperty("isFTP", "0");
		settings.setProperty("IdentifyDB", "oracle");
		settings.setProperty("getFileForder", in.getPath() + "/");
		settings.setProperty("approotpath", approot.getPath());
		MainProcess.runOneCycle(tmp.getRoot(), settings);
	}

	@Before
	public void folders() throws Exception {
		in = tmp.newFolder("in");
		// Creates approot/logsqlloader in one call; getParentFile yields approot, so the subfolder
		// exists before Main runs.
		approot = tmp.newFolder("approot", "logsqlloader").getParentFile();
	}

	@Test
	public void loadsTodaysFileWithSqlldr() throws Exception {
		File fresh = MainProcess.csv(in, "company_" + MainProcess.today() + ".csv", "O1,One\nO2,Two\nO1,One again\n");

		runOneCycle();

		assertEquals(Arrays.asList("O1", "O2"), MainProcess.column("oracle", "select COMPANY_ID from company_information order by 1"));
		assertEquals(Arrays.asList(fresh.getPath()), MainProcess.column("oracle", "select file_name from load_file where file_name = ?", fresh.getPath()));
		List<String> control = Files.readAllLines(new File(approot, "company_infor.ctl").toPath());
		// The INFILE line must carry the full path of today's file, quoted.
		assertTrue(control.toString(), control.contains("INFILE '" + fresh.getPath() + "'"));
	}

	@Test
	public void failedSqlldrRecordsNothing() throws Exception {
		File fresh = MainProcess.csv(in, "company_" + MainProcess.today() + ".csv", "O1,One\n");
		// The control file targets a table that does not exist, so the sqlldr run fails.
		Files.write(new File(approot, "company_infor.ctl").toPath(), Arrays.asList("LOAD DATA", "INFILE 'old.csv'",
				"APPEND INTO TABLE billing.no_such_table", "FIELDS TERMINATED BY \",\"", "(COMPANY_ID, COMPANY_NAME)"));

		runOneCycle();

		assertEquals(Arrays.asList("0"), MainProcess.column("oracle", "select count(1) from load_file where file_name = ?", fresh.getPath()));
	}

	@Test
	public void existingControlFileKeepsAllButInfile() throws Exception {
		// makeControlFile runs in this JVM, so the static path is set directly rather than through
		// the child's config.
		SqlLoader.approotpath = tmp.getRoot().getPath();
		File control = new File(tmp.getRoot(), "company_infor.ctl");
		List<String> old = Arrays.asList("LOAD DATA", "INFILE 'old.csv'", "INTO TABLE billing.load_tmp", "FIELDS TERMINATED BY \";\"", "(A, B)");
		Files.write(control.toPath(), old);

		SqlLoader.makeControlFile("/in/new.csv");

		// Only the INFILE line changes; the table, the semicolon delimiter and the column list are
		// kept.
		assertEquals(Arrays.asList("LOAD DATA", "INFILE '/in/new.csv'", "INTO TABLE billing.load_tmp", "FIELDS TERMINATED BY \";\"", "(A, B)"),
				Files.readAllLines(control.toPath()));
		// The previous control file is kept unchanged under the _bk suffix.
		assertEquals(old, Files.readAllLines(new File(tmp.getRoot(), "company_infor.ctl_bk").toPath()));
	}
}
