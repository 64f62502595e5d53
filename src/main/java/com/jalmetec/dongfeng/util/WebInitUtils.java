/*
 * Sets up WebView settings for two kinds of pages and, on bridge pages, answers the page's
 * getWebData call. initBridgeWebView registers a handler. On every call, the handler builds a
 * fresh WebData from SpUtils values and the host activity's intent extras and returns it as Gson
 * JSON. initWebView only changes settings.
 */
package com.jalmetec.dongfeng.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.jalmetec.dongfeng.ui.home.model.WebData;

/**
 * WebView 设置
 */
public class WebInitUtils {

    /**
     * 页面通过 window.WebViewJavascriptBridge.callHandler("getWebData", "", callback) 取得 WebData 的 JSON
     */
    public static final String GET_WEB_DATA = "getWebData";

    /**
     * Has no fields, so the singleton only groups the methods.
     */
    private static final WebInitUtils INSTANCE = new WebInitUtils();

    private WebInitUtils() {
    }

    public static WebInitUtils getInstance() {
        return INSTANCE;
    }

    /**
     * 插件/待办页面：开启 JS、DOM 存储、本地文件访问（离线包从 file: 加载），并注册取用户数据的桥接方法
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void initBridgeWebView(final Activity activity, BridgeWebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(true);
        // The page's argument is ignored. The reply is rebuilt on each call, so stored values that
        // change after setup are still picked up.
        webView.registerHandler(GET_WEB_DATA, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                function.onCallBack(new Gson().toJson(getWebData(activity)));
            }
        });
    }

    /**
     * 新闻详情、PDF 页面
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void initWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        // assets/pdf.html 从 file: 页面读取网络上的 PDF
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setAllowUniversalAccessFromFileURLs(true);
    }

    private WebData getWebData(Activity activity) {
        WebData webData = new WebData();
        webData.setToken(SpUtils.getToken(activity));
        webData.setUserAccount(SpUtils.getUserAccount(activity));
        webData.setUserName(SpUtils.getUserName(activity));
        webData.setMobilePhone(SpUtils.getMobilePhone(activity));
        webData.setNationalIdentifier(SpUtils.getNationalIdentifier(activity));
        webData.setHeadPictureUrl(SpUtils.getAvatarUrl(activity));
        // 待办页面带流水号，插件页面带插件名（标题）
        webData.setPendNumber(activity.getIntent().getStringExtra("PENDNUMBER"));
        webData.setPluginName(activity.getIntent().getStringExtra("WEBTITLE"));
        // 页面用 CSS 像素（dp）
        float density = activity.getResources().getDisplayMetrics().density;
        // Pixels to dp, rounded to the nearest value: 126 px at density 3 is 42.0 + 0.5, which
        // gives 42.
        webData.setNavigationBarHeight((int) (ImmersionBar.getNavigationBarHeight(activity) / density + 0.5f));
        return webData;
    }
}
