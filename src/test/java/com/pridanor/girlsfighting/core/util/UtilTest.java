/*
 * Checks both unzip and query-encoding helpers against zip files made in a temporary folder. zip
 * writes each file entry with its own name as content, so an extracted file can be checked just by
 * reading it. openHandles counts this process's descriptors on a file through /proc/self/fd, to
 * catch a zip left open after an unzip that works or one that throws.
 */
package com.pridanor.girlsfighting.core.util;

import static org.junit.Assert.*;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Both copies of the unzip and query encoding: this package's and the network client's.
 */
public class UtilTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Each file entry holds its own name.
	 */
	private File zip(String... names) throws IOException {
		File zip = tmp.newFile();
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
			for (String name : names) {
				out.putNextEntry(new ZipEntry(name));
				// A name ending in "/" is a directory entry and gets no bytes.
				out.write(name.endsWith("/") ? new byte[0] : name.getBytes());
			}
		}
		return zip;
	}

	private static String read(File file) throws IOException {
		// Decodes with the platform charset, the same one getBytes used when writing.
		return new String(Files.readAllBytes(file.toPath()));
	}

	/**
	 * How many of this process's file descriptors are open on the file (Linux).
	 */
	private static int openHandles(File file) throws IOException {
		int open = 0;
		for (File fd : new File("/proc/self/fd").listFiles()) {
			// A descriptor may close between listing and reading its link; such entries are
			// skipped.
			try {
				// The links hold absolute paths, so the file's path is made absolute before
				// comparing.
				open += Files.readSymbolicLink(fd.toPath()).equals(file.toPath().toAbsolutePath()) ? 1 : 0;
			} catch (IOException closedMeanwhile) {
			}
		}
		return open;
	}

	@Test
	public void unzipsIntoTheTargetRefusesEscapesAndEncodes() throws Exception {
		File out = new File(tmp.getRoot(), "out");
		// The target ends with "/", so entries go below out, creating a/b and d.
		Util.unZipFiles(zip("a/b/c.txt", "d/", "top.txt"), out.getPath() + "/");
		assertEquals("a/b/c.txt", read(new File(out, "a/b/c.txt")));
		assertEquals("top.txt", read(new File(out, "top.txt")));
		assertTrue(new File(out, "d").isDirectory());
		try {
			// An entry that climbs out of the target must throw IOException.
			Util.unZipFiles(zip("../x.txt"), out.getPath() + "/");
			fail();
		} catch (IOException expected) {
		}
		// Nothing was written outside before the throw.
		assertFalse(new File(tmp.getRoot(), "x.txt").exists());
		// Base64 then percent-encoding: ">>>" gives "Pj4+", and "+" becomes "%2B".
		assertEquals("Pj4%2B", Util.encode(">>>"));
		// Non-ASCII text is encoded from its UTF-8 bytes.
		assertEquals("5bCR5aWz", Util.encode("少女"));
	}

	@Test
	public void clientCopyUnzipsBesideATargetWithoutSeparator() throws Exception {
		File out = new File(tmp.getRoot(), "out");
		File zip = zip("a/b/c.txt", "d/");
		com.sg.garrobex.Util.unZipFiles(zip, out.getPath() + "/");
		// No descriptor on the zip stays open after a successful unzip.
		assertEquals(0, openHandles(zip));
		assertEquals("a/b/c.txt", read(new File(out, "a/b/c.txt")));
		assertTrue(new File(out, "d").isDirectory());
		// "out" + "x.txt": checked against the parent, so it lands beside the folder
		com.sg.garrobex.Util.unZipFiles(zip("x.txt"), out.getPath());
		assertEquals("x.txt", read(new File(tmp.getRoot(), "outx.txt")));
		try {
			// Two levels up escapes the parent as well, so this entry is refused.
			com.sg.garrobex.Util.unZipFiles(zip = zip("../../y.txt"), out.getPath() + "/");
			fail();
		} catch (IOException expected) {
		}
		// The zip is closed even when the unzip throws.
		assertEquals(0, openHandles(zip));
		// Nothing landed two levels up.
		assertFalse(new File(tmp.getRoot().getParentFile(), "y.txt").exists());
		assertEquals("Pj4%2B", com.sg.garrobex.Util.encode(">>>"));
	}
}
