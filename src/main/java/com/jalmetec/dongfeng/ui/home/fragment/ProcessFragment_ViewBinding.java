/*
 * Connects the three view fields of ProcessFragment to views found by id in the inflated layout,
 * and clears them again on unbind. The constructor must run before the fragment touches those
 * fields, and unbind may be called only once per binding.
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

public class ProcessFragment_ViewBinding implements Unbinder {
  private ProcessFragment target;

  @UiThread
  public ProcessFragment_ViewBinding(ProcessFragment target, View source) {
    this.target = target;

    // The required lookup fails at once if the id is missing from source or the view has a
    // different type, naming the field in the message.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_upcoming_process, "field 'mRv'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLayoutNoneData = Utils.findRequiredViewAsType(source, R.id.layout_none_data, "field 'mLayoutNoneData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProcessFragment target = this.target;
    // A second unbind throws, because the first one already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mRefreshLayout = null;
    target.mLayoutNoneData = null;
  }
}
