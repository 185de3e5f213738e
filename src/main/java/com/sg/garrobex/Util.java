/*
 * Provides helpers for the client: Base64 encoding for query strings, and zip extraction into a
 * directory. Extraction checks each entry's resolved path against the destination before writing
 * anything for it.
 */
package com.sg.garrobex;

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
     * Base64 output can contain '+', which query decoding reads as a space, so it is escaped to
     * %2B; other Base64 characters pass through unchanged.
     */
    public static String encode(String data) {
        return Base64.encode(data, "UTF-8").replace("+", "%2B");
    }

    /**
     * 解压文件
     * 
     * @param in
     *            压缩文件
     * @param destFile
     *            解压路径
     */
    public static void unZipFiles(File in, String destFile) throws IOException {
        File dir = new File(destFile);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        ZipFile zf = new ZipFile(in);

        try {
            for (Enumeration<?extends ZipEntry> en = zf.entries(); en.hasMoreElements();) {
                ZipEntry entry = en.nextElement();
                String entryName = entry.getName();

                // Entry names are appended to destFile as plain text, so destFile needs a trailing
                // slash for entries to land inside it; any '*' becomes '/'.
                String outPath = (destFile + entryName).replaceAll("\\*", "/");
                // Stops the whole extraction at the first entry whose canonical path leaves the
                // base, such as ../x; files already written stay on disk.
                if (!isInsideDestination(dir, destFile, outPath)) {
                    throw new IOException("Zip entry is outside of the target dir: " + entryName);
                }
                InputStream in_ = zf.getInputStream(entry);
                // 判断路径是否存在,不存在则创建文件路径
                File file = new File(outPath.substring(0, outPath.lastIndexOf('/')));
                if (!file.exists()) {
                    file.mkdirs();
                }

                file = new File(outPath);
                // Directory entries such as sub/ end in '/', so the mkdirs above has already
                // created them and nothing is written.
                if (file.isDirectory()) {
                    in_.close();
                    continue;
                }
                System.out.println(outPath);
                OutputStream out = new FileOutputStream(outPath);
                try {
                    byte[] buf1 = new byte[1024];
                    int len;
                    while ((len = in_.read(buf1)) > 0) {
                        out.write(buf1, 0, len);
                    }
                } finally {
                    in_.close();
                    out.close();
                }
            }
        } finally {
            zf.close();
        }
        System.out.println("******************解压完毕********************");
    }

    /**
     * When destFile lacks a trailing separator, names attach to its last segment, so the base
     * widens to the parent. For destFile /data/out and entry a.txt, the target /data/outa.txt is
     * accepted as inside /data/.
     */
    private static boolean isInsideDestination(File dir, String destFile, String outPath) throws IOException {
        File base = dir.getCanonicalFile();
        if (!destFile.isEmpty() && !destFile.endsWith("/") && !destFile.endsWith(File.separator)
                && base.getParentFile() != null) {
            base = base.getParentFile();
        }
        String basePath = base.getPath();
        // The trailing separator stops a sibling such as /data2 from matching the base /data.
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        String targetPath = new File(outPath).getCanonicalPath();
        return targetPath.startsWith(basePath);
    }

    public static void unZipFiles(String src, String destFile) throws IOException {
        unZipFiles(new File(src), destFile);
    }
}
