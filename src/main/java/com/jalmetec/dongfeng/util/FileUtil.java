/*
 * Deletes files and folder trees with java.io.File and ignores each delete result, so a failure
 * silently leaves the item in place.
 */
package com.jalmetec.dongfeng.util;

import java.io.File;

/**
 * 文件工具类
 */
public class FileUtil {

    /**
     * 删除单个文件，不存在时不做处理
     */
    public static void deleteFile(String path) {
        File file = new File(path);
        if (file.isFile()) {
            //noinspection ResultOfMethodCallIgnored
            file.delete();
        }
    }

    /**
     * 删除文件夹及其中的所有内容，不存在时不做处理
     */
    public static void deleteFolder(String path) {
        deleteRecursive(new File(path));
    }

    private static void deleteRecursive(File file) {
        // listFiles returns null for a plain file or a missing path, which ends the recursion.
        // Children are deleted first because File.delete cannot remove a directory that is not
        // empty.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursive(child);
            }
        }
        //noinspection ResultOfMethodCallIgnored
        file.delete();
    }
}
