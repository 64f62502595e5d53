// Stand-in for the JsBridge library (com.github.lzyzsd:jsbridge): a WebView whose pages call
// registered Java handlers and get their answer back.
//
// Page side (put into the page when it has loaded, then the event "WebViewJavascriptBridgeReady"
// is fired on document):
//   window.WebViewJavascriptBridge.callHandler(name, data, function (response) { ... });
// Native side: the object added as "WebViewJavascriptBridgeNative"; its callHandler(name, data,
// callbackId) runs the handler registered under name on the main thread and hands the answer to
// the page's callback through evaluateJavascript.
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {

    static final String NATIVE_NAME = "WebViewJavascriptBridgeNative";

    private static final String BRIDGE_JS = "(function () {"
            + "if (window.WebViewJavascriptBridge) { return; }"
            + "var callbacks = {}; var uniqueId = 1;"
            + "window.WebViewJavascriptBridge = {"
            + "callHandler: function (name, data, callback) {"
            + "var id = '';"
            + "if (callback) { id = 'cb_' + (uniqueId++) + '_' + new Date().getTime(); callbacks[id] = callback; }"
            + "if (data === undefined || data === null) { data = ''; }"
            + "if (typeof data !== 'string') { data = JSON.stringify(data); }"
            + NATIVE_NAME + ".callHandler(name, data, id);"
            + "},"
            + "_handleResponse: function (id, data) {"
            + "var callback = callbacks[id];"
            + "if (callback) { delete callbacks[id]; callback(data); }"
            + "}"
            + "};"
            + "var event = document.createEvent('Events');"
            + "event.initEvent('WebViewJavascriptBridgeReady');"
            + "document.dispatchEvent(event);"
            + "})();";

    private final Map<String, BridgeHandler> mHandlers = new HashMap<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new NativeBridge(), NATIVE_NAME);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            mHandlers.put(handlerName, handler);
        }
    }

    /** Puts the page side of the bridge into the loaded page. */
    void injectBridge() {
        evaluateJavascript(BRIDGE_JS, null);
    }

    /** What the page reaches as window.WebViewJavascriptBridgeNative. */
    public class NativeBridge {

        @JavascriptInterface
        public void callHandler(final String handlerName, final String data, final String callbackId) {
            // JavaScript calls arrive on the WebView's own thread; handlers run on the main thread.
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    BridgeHandler handler = mHandlers.get(handlerName);
                    if (handler == null) {
                        return;
                    }
                    handler.handler(data, new CallBackFunction() {
                        @Override
                        public void onCallBack(final String response) {
                            if (callbackId == null || callbackId.isEmpty()) {
                                return;
                            }
                            final String js = "window.WebViewJavascriptBridge._handleResponse("
                                    + new Gson().toJson(callbackId) + ", " + new Gson().toJson(response) + ");";
                            mMainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    evaluateJavascript(js, null);
                                }
                            });
                        }
                    });
                }
            });
        }
    }
}
