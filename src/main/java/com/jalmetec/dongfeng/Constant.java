package com.jalmetec.dongfeng;

import android.os.Environment;

/**
 * 全局常量
 */
public class Constant {

    // 外部存储根目录，MyApp 的缓存目录建在其下
    public static final String EXT_STORAGE_ROOT = Environment.getExternalStorageDirectory().getAbsolutePath();
}
