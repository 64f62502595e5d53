/*
 * Looks up five views of a NewsDetailActivity (time, author, title and page-view text views plus a
 * WebView) under one root view and stores them in the activity's fields, then nulls those fields
 * on unbind. The one-argument constructor uses the activity's decor view as that root, so it can
 * only find the views after the content view has been set.
 */
package com.jalmetec.dongfeng.ui.home.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.dongfeng.R;

public class NewsDetailActivity_ViewBinding implements Unbinder {
  private NewsDetailActivity target;

  @UiThread
  public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsDetailActivity_ViewBinding(NewsDetailActivity target, View source) {
    this.target = target;

    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'mTvAuthor'", TextView.class);
    target.mNewsWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mNewsWebView'", WebView.class);
    target.mTvNewsTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_title, "field 'mTvNewsTitle'", TextView.class);
    target.mTvPageView = Utils.findRequiredViewAsType(source, R.id.tv_page_view, "field 'mTvPageView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailActivity target = this.target;
    // Clearing target first makes a second unbind call hit this check and throw, so each binding
    // is cleared at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTime = null;
    target.mTvAuthor = null;
    target.mNewsWebView = null;
    target.mTvNewsTitle = null;
    target.mTvPageView = null;
  }
}
