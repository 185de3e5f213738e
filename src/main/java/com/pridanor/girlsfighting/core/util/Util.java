/*
 * Base64-encodes strings for use in URLs and extracts zip archives into a directory. unZipFiles
 * rejects any entry whose canonical path leaves the target directory. It creates missing parent
 * folders, skips directory entries and copies file bytes in 1 KB chunks. The archive is closed in
 * a finally block whether extraction ends normally or by exception.
 */
package com.pridanor.girlsfighting.core.util;

import it.sauronsoftware.base64.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class Util {

	/**
	 * url在编码时，会将"+"识别为空格" "
	 */
	public static String encode(String spend) {
		return Base64.encode(spend, "UTF-8").replace("+", "%2B");
	}

	/**
	 * 解压文件
	 *
	 * @param zipFile
	 *            需要解压的zip文件对象
	 * @param descDir
	 *            压缩文件存放路径
	 */
	@SuppressWarnings("rawtypes")
	public static void unZipFiles(File zipFile, String descDir)
			throws IOException {

		File pathFile = new File(descDir);
		if (!pathFile.exists()) {
			pathFile.mkdirs();
		}
		String basePath = pathFile.getCanonicalPath();
		ZipFile zip = new ZipFile(zipFile);
		try {
			for (Enumeration entries = zip.entries(); entries.hasMoreElements();) {
				ZipEntry entry = (ZipEntry) entries.nextElement();
				String zipEntryName = entry.getName();
				InputStream in = zip.getInputStream(entry);
				// descDir is joined to the entry name as text, so it needs a trailing separator,
				// e.g. "out/" + "a/b.txt" gives "out/a/b.txt"; asterisks become slashes.
				String outPath = (descDir + zipEntryName)
						.replaceAll("\\*", "/");
				if (!isInside(basePath, new File(outPath))) {
					in.close();
					zip.close();
					throw new IOException("Zip entry outside target directory: "
							+ zipEntryName);
				}
				// 判断路径是否存在,不存在则创建文件路径
				File file = new File(outPath.substring(0, outPath.lastIndexOf('/')));
				if (!file.exists()) {
					file.mkdirs();
				}
				// 判断文件全路径是否为文件夹,如果是上面已经创建,不需要解压
				if (new File(outPath).isDirectory()) {
					in.close();
					continue;
				}

				// 输出文件路径信息
				System.out.println(outPath);

				OutputStream out = new FileOutputStream(outPath);
				try {
					byte[] buf1 = new byte[1024];
					int len;
					// Copies until read reports no more bytes; both streams close in the finally
					// even if a write fails.
					while ((len = in.read(buf1)) > 0) {
						out.write(buf1, 0, len);
					}
				} finally {
					in.close();
					out.close();
				}
			}
		} finally {
			zip.close();
		}
		System.out.println("******************解压完毕********************");

	}

	public static void unZipFiles(String zipPath, String descDir)
			throws IOException {
		unZipFiles(new File(zipPath), descDir);
	}

	private static boolean isInside(String basePath, File file)
			throws IOException {
		String path = file.getCanonicalPath();
		// The trailing separator keeps a sibling such as "/data/outside" from matching base
		// "/data/out"; the base itself also counts as inside.
		String prefix = basePath.endsWith(File.separator) ? basePath
				: basePath + File.separator;
		return path.equals(basePath) || path.startsWith(prefix);
	}

}
