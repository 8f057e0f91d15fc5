/*
 * Streams each zip entry through an 8 KB buffer into files below the target directory, creating
 * parent directories as needed.
 */
package com.zenverex.gtouch.sdk.ota.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** Unpacks a zip archive. */
public class ZipUtils {
    /** Extracts every entry of the archive under the target directory, replacing files that exist. */
    public static void unzip(String zipFilePath, String targetDir) throws IOException {
        File target = new File(targetDir);
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipFilePath))) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File out = new File(target, entry.getName());
                // Canonical paths resolve '..' and links, so an entry such as '../x' lands outside
                // target and aborts with IOException; entries written before it stay on disk.
                if (!out.getCanonicalPath().startsWith(target.getCanonicalPath() + File.separator)) {
                    throw new IOException("entry outside the target directory: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                } else {
                    // Parents are made first because zip entries may list a file before its
                    // directory.
                    out.getParentFile().mkdirs();
                    try (OutputStream os = new FileOutputStream(out)) {
                        copy(zip, os);
                    }
                }
            }
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int count;
        // read on a ZipInputStream returns -1 at the end of the current entry, so the loop copies
        // one entry only.
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
    }
}
