/*
 * Loads images from URLs into ImageViews with Glide. Four helpers differ only in the placeholder
 * and error drawable they choose: avatar, banner, news or plugin icon. The singleton and one
 * static RequestOptions are both created in the locked block of getInstance. getInstance must
 * therefore run before any helper reads mRequestOptions.
 */
package com.jalmetec.dongfeng.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalmetec.dongfeng.R;

/**
 * 自定义 Glide 下载图片工具类
 */
public class GlideUtils {
    private static GlideUtils mGlideUtils;
    /**
     * This options object is static and shared by all four helpers. Each helper overwrites its
     * placeholder and error drawable just before loading.
     */
    private static RequestOptions mRequestOptions;

    /**
     * 单例模式，一个应用只存在一个实例，节省资源
     *
     * @return GlideUtils对象
     */
    public static GlideUtils getInstance() {
        if (mGlideUtils == null) {
            //这边为什么要写成同步模式？
            //有可能2个线程会同时判断if语句
            //因此需要同步，同一时间只有1个线程能够判断
            synchronized (GlideUtils.class) {
                if (mGlideUtils == null) {
                    mGlideUtils = new GlideUtils();
                }
                // The options are built in the same locked block as the instance, so a caller that
                // got the instance here finds them ready.
                if (mRequestOptions == null) {
                    mRequestOptions = new RequestOptions();
                }
            }
        }
        return mGlideUtils;
    }

    /**
     * 普通加载头像
     * @param context   上下文
     * @param url       地址
     * @param imageView 视图
     */
    @SuppressLint("CheckResult")
    public void avatarImageHelper(Context context, String url, final ImageView imageView) {
        // The values returned by placeholder() and error() are ignored, which is why CheckResult
        // is suppressed. The settings are made on the shared options object itself.
        mRequestOptions.placeholder(R.drawable.default_avatar);
        mRequestOptions.error(R.drawable.default_avatar);
        // Glide.with(context) ties the request to that context's lifecycle. The same drawable
        // shows while loading and when the load fails.
        Glide.with(context).load(url).apply(mRequestOptions) .into(imageView);
    }

    /**
     * 加载banner
     * @param context   上下文
     * @param url       地址
     * @param imageView 视图
     */
    @SuppressLint("CheckResult")
    public  void bannerImageHelper(Context context,String url, ImageView imageView) {
        // The banner default replaces whatever drawable the previous helper call left on the
        // shared options.
        mRequestOptions.placeholder(R.drawable.default_banner);
        mRequestOptions.error(R.drawable.default_banner);
        Glide.with(context).load(url).apply(mRequestOptions) .into(imageView);
    }

    /**
     * 加载普通图片
     * @param context   上下文
     * @param url       地址
     * @param imageView 视图
     */
    @SuppressLint("CheckResult")
    public  void newsImageHelper(Context context,String url, ImageView imageView) {
        // News images use their own default for both the loading and the failed state.
        mRequestOptions.placeholder(R.drawable.default_news);
        mRequestOptions.error(R.drawable.default_news);
        Glide.with(context).load(url).apply(mRequestOptions) .into(imageView);
    }

    /**
     * 加载插件
     * @param context   上下文
     * @param url       地址
     * @param imageView 视图
     */
    @SuppressLint("CheckResult")
    public  void pluginImageHelper(Context context,String url, ImageView imageView) {
        // Plugin icons fall back to the generic default icon.
        mRequestOptions.placeholder(R.drawable.default_icon);
        mRequestOptions.error(R.drawable.default_icon);
        Glide.with(context).load(url).apply(mRequestOptions) .into(imageView);
    }
}
