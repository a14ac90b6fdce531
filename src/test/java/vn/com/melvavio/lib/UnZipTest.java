package vn.com.melvavio.lib;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UnZipTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void extractsOnlyTheFirstEntry() throws Exception {
		File zip = new File(tmp.getRoot(), "daily.zip");
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
			out.putNextEntry(new ZipEntry("first.csv"));
			out.write("first entry".getBytes("UTF-8"));
			out.putNextEntry(new ZipEntry("second.csv"));
			out.write("second entry".getBytes("UTF-8"));
		}

		String extracted = UnZip.unZipFile(zip.getPath());

		assertEquals(new File(tmp.getRoot(), "daily.txt").getPath(), extracted);
		assertEquals("first entry", new String(Files.readAllBytes(new File(extracted).toPath()), "UTF-8"));
	}

	@Test
	public void notAZipGivesEmptyName() throws Exception {
		File plain = new File(tmp.getRoot(), "plain.zip");
		Files.write(plain.toPath(), "not a zip".getBytes("UTF-8"));

		assertEquals("", UnZip.unZipFile(plain.getPath()));
	}
}
