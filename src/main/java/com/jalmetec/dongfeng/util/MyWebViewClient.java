/*
 * Connects a BridgeWebView's load failures and certificate errors to the host activity's UI. A
 * main-frame load error goes to the bridge client first. Then, only when the activity is a
 * WebViewActivity, it switches that activity to its error layout. A certificate error opens an
 * SslErrorPopup, and the popup's string callback decides whether loading continues.
 */
package com.jalmetec.dongfeng.util;

import android.app.Activity;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.jalmetec.dongfeng.WebViewActivity;
import com.jalmetec.dongfeng.interfaces.StringCallBack;
import com.jalmetec.dongfeng.view.popup.SslErrorPopup;

/**
 * 加载失败显示错误页，证书错误由用户选择是否继续
 */
public class MyWebViewClient extends BridgeWebViewClient {

    private Activity mActivity;

    public MyWebViewClient(BridgeWebView webView, Activity activity) {
        super(webView);
        mActivity = activity;
    }

    /**
     * 主页面加载失败（新版 onReceivedError 对主页面也会调用这里）
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (mActivity instanceof WebViewActivity) {
            ((WebViewActivity) mActivity).setLayoutWebError();
        }
    }

    @Override
    public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
        SslErrorPopup popup = new SslErrorPopup(mActivity);
        popup.setCallBack(new StringCallBack() {
            @Override
            public void getDataCallBack(String data) {
                // Only the exact string "1" lets the load proceed; null, an empty string or any
                // other value cancels it.
                if ("1".equals(data)) {
                    handler.proceed();
                } else {
                    handler.cancel();
                }
            }
        });
        popup.showPopup(view);
    }
}
