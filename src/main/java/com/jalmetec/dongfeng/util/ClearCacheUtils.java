/*
 * Deletes cache contents child by child through FileUtil.deleteFolder, which removes plain files
 * as well as nested folders.
 */
package com.jalmetec.dongfeng.util;

import android.content.Context;

import java.io.File;

/**
 * 清除应用缓存
 */
public class ClearCacheUtils {

    /**
     * 清空内部缓存目录和外部缓存目录中的内容（目录本身保留）
     */
    public static void clearAllCache(Context context) {
        clearDir(context.getCacheDir());
        clearDir(context.getExternalCacheDir());
    }

    private static void clearDir(File dir) {
        // getExternalCacheDir returns null when external storage is unavailable, so that directory
        // is then skipped.
        if (dir == null) {
            return;
        }
        File[] children = dir.listFiles();
        // listFiles returns null on an I/O error or for a path that is not a directory.
        if (children != null) {
            for (File child : children) {
                FileUtil.deleteFolder(child.getAbsolutePath());
            }
        }
    }
}
