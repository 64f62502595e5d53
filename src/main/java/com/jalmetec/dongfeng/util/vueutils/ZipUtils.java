/*
 * Streams a zip archive entry by entry into a target folder. Folders are created as needed and
 * files of the same name are overwritten.
 */
package com.jalmetec.dongfeng.util.vueutils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 解压 H5 离线包
 */
public class ZipUtils {

    /**
     * 把 zipFileString 解压到目录 outPathString
     */
    public static void UnZipFolder(String zipFileString, String outPathString) throws IOException {
        File outDir = new File(outPathString);
        // The trailing separator makes the prefix test exact: with target /a/dist, a sibling path
        // such as /a/dist2/x would otherwise pass.
        String outDirPath = outDir.getCanonicalPath() + File.separator;
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipFileString))) {
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = in.getNextEntry()) != null) {
                File file = new File(outDir, entry.getName());
                // 不解压到目标目录之外（../）
                if (!file.getCanonicalPath().startsWith(outDirPath)) {
                    // Entries that resolve outside the folder are skipped silently; extraction
                    // continues.
                    continue;
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    int len;
                    // read returns -1 at the end of the current entry, not the whole archive, so
                    // each file gets only its own bytes.
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                }
            }
        }
    }
}
