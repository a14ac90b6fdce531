/*
 * Tests UnZip.unZipFile on one good archive and two bad inputs. A good archive holding two entries
 * must give only the first entry's bytes, written beside the archive under its name with .csv in
 * place of .zip. A file that is not a zip, or a zip whose data is damaged, must give an empty name
 * and leave no .csv behind.
 */
package vn.com.melvavio.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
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
		// A folder name holding "zip" after any character must stay as it is.
		File zip = new File(tmp.newFolder("unzip"), "daily.zip");
		// Closing the stream writes the central directory, so the archive is only complete after
		// this block.
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
			out.putNextEntry(new ZipEntry("first.csv"));
			out.write("first entry".getBytes("UTF-8"));
			out.putNextEntry(new ZipEntry("second.csv"));
			out.write("second entry".getBytes("UTF-8"));
		}

		String extracted = UnZip.unZipFile(zip.getPath());

		// The output name comes from the archive's name, daily.zip, and not from either entry
		// name.
		assertEquals(new File(zip.getParentFile(), "daily.csv").getPath(), extracted);
		assertEquals("first entry", new String(Files.readAllBytes(new File(extracted).toPath()), "UTF-8"));
	}

	@Test
	public void notAZipOrADamagedOneGivesEmptyNameAndNoFile() throws Exception {
		File plain = new File(tmp.getRoot(), "plain.zip");
		Files.write(plain.toPath(), "not a zip".getBytes("UTF-8"));
		File damaged = new File(tmp.getRoot(), "damaged.zip");
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(damaged))) {
			out.putNextEntry(new ZipEntry("first.csv"));
			out.write("first entry".getBytes("UTF-8"));
		}
		// Zeroes the start of the entry's compressed data, after the 30-byte header, its name and
		// its extra field, so that reading it fails.
		byte[] bytes = Files.readAllBytes(damaged.toPath());
		// For first.csv the name adds 9 bytes after the 30-byte header. Only the low byte of each
		// two-byte length is read, which holds while name and extra field each stay under 256
		// bytes.
		int data = 30 + (bytes[26] & 0xff) + (bytes[28] & 0xff);
		Arrays.fill(bytes, data, data + 5, (byte) 0);
		Files.write(damaged.toPath(), bytes);

		assertEquals("", UnZip.unZipFile(plain.getPath()));
		assertEquals("", UnZip.unZipFile(damaged.getPath()));
		// A failed extraction must not leave a partial file behind.
		assertFalse(new File(tmp.getRoot(), "damaged.csv").exists());
	}
}
