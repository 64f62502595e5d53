/*
 * Sets up process-wide services when the application is created: it stores itself as a static
 * context, creates three cache folders, and starts the file downloader and toast utility. It then
 * creates the notification channel and registers with the cloud push service, with vendor channels
 * added, and finally runs a debuggable check. The static removeAlias and setPushAlias use
 * mPushService, which is assigned only inside initCloudChannel, so they rely on onCreate having
 * run first. mPushAlias is chosen from the build type so debug and release devices get different
 * alias names.
 */
package com.jalmetec.dongfeng;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.huawei.HuaWeiRegister;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.register.MiPushRegister;
import com.hjq.toast.ToastUtils;
import com.liulishuo.filedownloader.FileDownloader;
import com.jalmetec.dongfeng.util.DebuggerUtils;
import com.jalmetec.dongfeng.util.Utils;

import java.io.File;

public class MyApp extends Application {

    private static final String TAG = "Init";
    /**
     * Cache paths nest under CACHE_ROOT_DIR; buildCacheDir creates them parent first.
     */
    public static final String CACHE_ROOT_DIR = Constant.EXT_STORAGE_ROOT + File.separator +
            "SampleCorpVUE"; // 缓存文件根目录
    public static final String CACHE_PIC_ROOT_DIR = CACHE_ROOT_DIR + File.separator + "SampleCorp";
    public static final String CACHE_ROOT_CACHE_DIR = CACHE_ROOT_DIR + File.separator + "cache"; // 缓存文件存放目录
    public static CloudPushService mPushService;
    private static Context mContext;
    /**
     * Prefix put in front of every alias in setPushAlias; initCloudChannel sets it to "dev_" for
     * debug builds and to empty otherwise.
     */
    public static String mPushAlias = "";

    /**
     * Uses mkdir, which creates only the last path element, so the root must be made before the
     * two folders inside it; folders that already exist are left alone.
     */
    public static void buildCacheDir() {
        File rootDir = new File(CACHE_ROOT_DIR);
        if (!rootDir.exists()) {
            rootDir.mkdir();
        }
        File cacheDir = new File(CACHE_ROOT_CACHE_DIR);
        if (!cacheDir.exists()) {
            cacheDir.mkdir();
        }
        File picDir = new File(CACHE_PIC_ROOT_DIR);
        if (!picDir.exists()) {
            picDir.mkdir();
        }
    }

    private void createNotificationChannel() {
        // 8.0以上需要创建通知渠道，设置灯光、震动等
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // 创建通知渠道
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Notifications must name this id to get the channel's lights and vibration.
            String id = "DF";
            CharSequence name = "SampleCorp通知";
            String description = "notification description";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(id, name, importance);
            mChannel.setDescription(description);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.enableVibration(true);
            // In Android's vibration pattern the first value is the delay before vibrating, then
            // entries alternate on and off durations in milliseconds.
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            mNotificationManager.createNotificationChannel(mChannel);
        }
    }

    public static Context getContext() {
        // Null until onCreate assigns it.
        return mContext;
    }

    /**
     * 初始化云推送通道
     *
     * @param applicationContext 用于注册推送的上下文
     */
    private void initCloudChannel(final Context applicationContext) {
        // 创建 NotificationChannel
        createNotificationChannel();
        // Reads mContext, which onCreate sets before calling this method.
        if (Utils.isApkInDebug(mContext)) {
            mPushAlias = "dev_";
        } else {
            mPushAlias = "";
        }
        // The factory is initialised before getCloudPushService is called; until this line runs,
        // mPushService is null.
        PushServiceFactory.init(applicationContext);
        mPushService = PushServiceFactory.getCloudPushService();
        mPushService.register(applicationContext, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                Log.d(TAG, "init cloudchannel success");
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Log.d(TAG, "init cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
            }
        });
        //FIXME 填入小米参数
        MiPushRegister.register(applicationContext, "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY");
        //FIXME 添加华为通道参数
        HuaWeiRegister.register(this);

    }

    public static void removeAlias() {
        // Results are only logged, so callers are not told whether removal succeeded.
        mPushService.removeAlias("", new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                Log.d(TAG, s);
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Log.d(TAG, errorCode);
                Log.d(TAG, errorMessage);
            }
        });
    }

    public static void setPushAlias(String pushAlias) {
        // Example: setPushAlias("42") registers "dev_42" in a debug build and "42" in a release
        // build; results are only logged.
        mPushService.addAlias(mPushAlias + pushAlias, new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                Log.d(TAG, s);
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Log.d(TAG, errorCode);
                Log.d(TAG, errorMessage);
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first because initCloudChannel and the debuggable check below read the static
        // context.
        mContext = this;
        buildCacheDir();
        //初始化FileDownloader
        FileDownloader.init(this);
        //初始化吐司工具类
        ToastUtils.init(this);
        //初始化云推送通道
        initCloudChannel(this);
        DebuggerUtils.checkDebuggableInNotDebugModel(getContext());
    }
}
