/*
 * Binds CompletedFragment's three view fields to views found by id under the given root and clears
 * them in unbind. Utils.findRequiredViewAsType throws if a view is missing or has the wrong type,
 * so a layout without these ids fails at binding time.
 */
package com.jalmetec.dongfeng.ui.home.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.dongfeng.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CompletedFragment_ViewBinding implements Unbinder {
  private CompletedFragment target;

  @UiThread
  public CompletedFragment_ViewBinding(CompletedFragment target, View source) {
    // Keeps the target so unbind can null the same fields later.
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_upcoming_process, "field 'mRv'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLayoutNoneData = Utils.findRequiredViewAsType(source, R.id.layout_none_data, "field 'mLayoutNoneData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompletedFragment target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mRefreshLayout = null;
    target.mLayoutNoneData = null;
  }
}
