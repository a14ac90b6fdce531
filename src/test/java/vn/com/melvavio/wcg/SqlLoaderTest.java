/*
 * Checks that SqlLoader.removeFirstLine rewrites the file in place without its header line.
 */
package vn.com.melvavio.wcg;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SqlLoaderTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void removeFirstLineKeepsTheRestAcrossBuffers() throws Exception {
		StringBuilder rest = new StringBuilder();
		// The rows C0 to C299 come to 3790 bytes: 10 rows of 11, 90 of 12 and 200 of 13.
		for (int i = 0; i < 300; i++) {
			rest.append("C").append(i).append(",Company\n");
		}
		File file = MainProcess.csv(tmp.getRoot(), "header.csv", "COMPANY_ID,COMPANY_NAME\n" + rest);

		SqlLoader.removeFirstLine(file.getPath());

		// Every byte after the first newline must survive unchanged.
		assertEquals(rest.toString(), new String(Files.readAllBytes(file.toPath()), "UTF-8"));
	}
}
