/*
 * Groups unrelated static helpers: Base64 encoding, hiding the keyboard, package info, unit
 * conversion, HTML wrapping, time formatting and a file check. None of them keeps state.
 */
package com.jalmetec.dongfeng.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.jalmetec.dongfeng.MainActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;

/**
 * 常用工具类
 */
public class Utils {

    /**
     * 字符串转 Base64（UTF-8，不换行），用于上送账号和密码
     */
    public static String StringToBase64(String str) {
        // NO_WRAP keeps the result on one line with no trailing newline; a null str throws
        // NullPointerException from getBytes.
        return Base64.encodeToString(str.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /**
     * 关闭软键盘
     */
    public static void closeSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With no focused view there is no window token to pass, so the keyboard is left as it is.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 获取版本号
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // 0 means the package info could not be read.
            return 0;
        }
    }

    /**
     * 获取版本名
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Returns an empty string rather than null on failure.
            return "";
        }
    }

    /**
     * 当前安装包是否可调试（debuggable）
     */
    public static boolean isApkInDebug(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * MainActivity 是否还在（未结束），用于再次启动时跳过指纹/手势解锁
     */
    public static boolean isExistMainActivity(Context context) {
        // The context argument is not used; the answer comes entirely from AppUtil.
        return AppUtil.INSTANCE.isActivityAlive(MainActivity.class);
    }

    /**
     * px 转 dp
     */
    public static int px2dip(Context context, int pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest value: 32 px at density 3 gives 10.67
        // + 0.5 = 11.17, so 11, while 31 px gives 10.83, so 10.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 把 HTML 正文包成完整页面：按屏幕宽度显示，图片不超出屏幕
     */
    public static String getHtmlData(String bodyHTML) {
        String head = "<head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0, user-scalable=no\"> "
                + "<style>img{max-width: 100%; width:auto; height:auto;}</style>"
                + "</head>";
        // bodyHTML is inserted between the body tags exactly as given, without escaping.
        return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
    }

    /**
     * 毫秒时间戳转 "yyyy-MM-dd HH:mm"
     */
    public static String timedate(String time) {
        // time must be decimal milliseconds; null or non-numeric text makes Long.parseLong throw
        // NumberFormatException.
        return TimeUtils.getDate2String(Long.parseLong(time), "yyyy-MM-dd HH:mm");
    }

    /**
     * 忘记密码页的温馨提示
     */
    public static CharSequence getTextTips() {
        return "温馨提示：验证码将发送到您选择的邮箱或手机号，如未收到，请确认后重新发送。";
    }

    /**
     * 解压目录中是否已有 index 文件（dist/index.html）
     */
    public static boolean checkFile(String path) {
        return new File(path, "dist/index.html").exists();
    }
}
