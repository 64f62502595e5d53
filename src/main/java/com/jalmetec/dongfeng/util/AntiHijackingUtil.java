/*
 * Three independent checks of whether the app has left the screen. checkActivity looks for this
 * package's process at foreground importance. isHome matches the top task's package against every
 * app that answers the home intent. isReflectScreen reports a locked or non-interactive screen.
 * None of them keeps state; each queries system services on every call.
 */
package com.jalmetec.dongfeng.util;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.PowerManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 界面劫持检测：BaseActivity.onStop 时三项都为 false 才提示
 */
public class AntiHijackingUtil {

    /**
     * 本应用进程是否在前台
     */
    public static boolean checkActivity(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // getRunningAppProcesses can return null, and that case is treated as not in the
        // foreground.
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            // Matches only a process whose name equals the package name, so a process running
            // under another name, such as one with a ":" suffix, is not counted.
            if (context.getPackageName().equals(info.processName)
                    && info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * 当前最上层是否为桌面（launcher）
     */
    @SuppressWarnings("deprecation")
    public static boolean isHome(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the single top task is requested. On newer Android versions getRunningTasks may
        // report only the caller's own tasks, so this can return false even when a launcher is on
        // top.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) {
            return false;
        }
        return getHomes(context).contains(tasks.get(0).topActivity.getPackageName());
    }

    /**
     * 是否息屏或处于锁屏
     */
    @SuppressWarnings("deprecation")
    public static boolean isReflectScreen(Context context) {
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // Either a locked keyguard or a screen that is not interactive is enough for true.
        return km.inKeyguardRestrictedInputMode() || !pm.isInteractive();
    }

    /**
     * 所有桌面应用的包名
     */
    private static List<String> getHomes(Context context) {
        List<String> names = new ArrayList<>();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        // Every activity matching MAIN plus HOME is listed, so a device with several launchers
        // contributes all of them. A duplicate package does not affect contains().
        intent.addCategory(Intent.CATEGORY_HOME);
        List<ResolveInfo> resolveInfos = context.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo ri : resolveInfos) {
            names.add(ri.activityInfo.packageName);
        }
        return names;
    }
}
