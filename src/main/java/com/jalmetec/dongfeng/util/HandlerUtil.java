/*
 * Runs the runnable on the main thread whatever thread calls it. The Handler is not kept, so the
 * post cannot be removed later.
 */
package com.jalmetec.dongfeng.util;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程 Handler 工具类
 */
public class HandlerUtil {

    /**
     * 延迟 delayMillis 毫秒后在主线程执行
     */
    public static void postDelayedRunnOnUI(Runnable runnable, int delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }
}
