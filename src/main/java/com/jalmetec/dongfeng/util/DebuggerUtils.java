/*
 * Ends the process when Utils.isApkInDebug returns true while the DEBUG_MODEL constant marks a
 * release build. With DEBUG_MODEL set to true, the check is skipped entirely.
 */
package com.jalmetec.dongfeng.util;

import android.content.Context;
import android.os.Process;

/**
 * 反调试检测
 */
public class DebuggerUtils {

    /**
     * 本应用是否按调试版构建。应用只以非调试版（manifest 不声明 android:debuggable）发布，
     * 故为 false；只有自己打调试包时才改为 true
     */
    private static final boolean DEBUG_MODEL = false;

    /**
     * 非调试版构建的安装包却是可调试的（被重打包），直接结束进程
     */
    public static void checkDebuggableInNotDebugModel(Context context) {
        if (!DEBUG_MODEL && Utils.isApkInDebug(context)) {
            Process.killProcess(Process.myPid());
        }
    }
}
