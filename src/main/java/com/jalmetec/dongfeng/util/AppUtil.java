/*
 * A singleton enum holding a stack of activities. addActivity first prunes finished or destroyed
 * entries and then pushes the new one, isActivityAlive searches the stack by class, and
 * finishAllActivity finishes every entry and empties the stack. appExit and LoginOut both build on
 * finishAllActivity, and LoginOut first clears the stored session data and starts the login page.
 * All stack access is synchronized on the enum instance.
 */
package com.jalmetec.dongfeng.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.jalmetec.dongfeng.MyApp;
import com.jalmetec.dongfeng.ui.login.activity.LoginActivity;

import java.util.Iterator;
import java.util.Stack;

/**
 * 应用级工具：Activity 栈管理、退出应用、退出登录。以 AppUtil.INSTANCE 使用
 */
public enum AppUtil {
    INSTANCE;

    // 应用中打开过的 Activity；没有 removeActivity，已结束的在下次 addActivity 时清掉
    private final Stack<Activity> mActivityStack = new Stack<>();

    /**
     * 记录 Activity
     */
    public synchronized void addActivity(Activity activity) {
        // The iterator's own remove is used because removing through the stack while looping over
        // it would throw ConcurrentModificationException.
        Iterator<Activity> iterator = mActivityStack.iterator();
        while (iterator.hasNext()) {
            Activity item = iterator.next();
            if (item.isFinishing() || item.isDestroyed()) {
                iterator.remove();
            }
        }
        mActivityStack.add(activity);
    }

    /**
     * 栈中是否有该类未结束的 Activity
     */
    public synchronized boolean isActivityAlive(Class<? extends Activity> cls) {
        for (Activity activity : mActivityStack) {
            // cls.isInstance also matches subclasses of cls.
            if (cls.isInstance(activity) && !activity.isFinishing() && !activity.isDestroyed()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 结束所有 Activity
     */
    public synchronized void finishAllActivity() {
        for (Activity activity : mActivityStack) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        mActivityStack.clear();
    }

    /**
     * 退出应用：结束所有 Activity 并结束进程
     */
    public void appExit() {
        finishAllActivity();
        Process.killProcess(Process.myPid());
    }

    /**
     * 退出登录：清除 token 和用户数据，解绑推送别名，结束所有页面并打开登录页
     */
    public void LoginOut(Context context) {
        SpUtils.clearToken(context);
        SpUtils.clearUserInfo(context);
        SpUtils.clearAvatarUrl(context);
        SpUtils.clearPluginList(context);
        SpUtils.clearPluginVersion(context);
        MyApp.removeAlias();
        Intent intent = new Intent(context, LoginActivity.class);
        // A context that is not an activity, such as the application, needs FLAG_ACTIVITY_NEW_TASK
        // to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The login page is started before the others are finished, so the task still has a page
        // to show.
        context.startActivity(intent);
        finishAllActivity();
    }
}
