/*
 * Binds the five views of a WebViewActivity layout to that activity's fields. The constructor
 * looks each id up under a root view, and unbind clears the fields again. The one-argument
 * constructor uses the window's decor view as that root, so it must run after the content view is
 * set.
 */
package com.jalmetec.dongfeng;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given type, and the quoted
    // text names the field in that error.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", BridgeWebView.class);
    target.mLayoutFinish = Utils.findRequiredViewAsType(source, R.id.layout_finish, "field 'mLayoutFinish'", RelativeLayout.class);
    target.mLayoutWebError = Utils.findRequiredViewAsType(source, R.id.layout_web_error, "field 'mLayoutWebError'", RelativeLayout.class);
    target.mLayoutReload = Utils.findRequiredViewAsType(source, R.id.layout_reload, "field 'mLayoutReload'", RelativeLayout.class);
    target.mLayoutWeb = Utils.findRequiredViewAsType(source, R.id.layout_web, "field 'mLayoutWeb'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    // A second unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mLayoutFinish = null;
    target.mLayoutWebError = null;
    target.mLayoutReload = null;
    target.mLayoutWeb = null;
  }
}
