/*
 * Looks up MessageFragment's list, refresh layout, empty-state layout and mark-read text view in
 * the given root view, assigns them to its public fields, and nulls them on unbind. Each lookup
 * goes through findRequiredViewAsType, which checks both that the view exists and its class. The
 * quoted field names label the error raised on failure.
 */
package com.jalmetec.dongfeng.ui.message.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.dongfeng.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  /**
   * Only a root-view constructor exists, so the caller must pass the fragment's inflated view.
   */
  @UiThread
  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    target.mMessage_Rv = Utils.findRequiredViewAsType(source, R.id.message_rv, "field 'mMessage_Rv'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLayoutNoneData = Utils.findRequiredViewAsType(source, R.id.layout_none_data, "field 'mLayoutNoneData'", RelativeLayout.class);
    target.tvMarkRead = Utils.findRequiredViewAsType(source, R.id.tv_mark_read, "field 'tvMarkRead'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the fragment without view references, so any later callback that
    // touches them will fail.
    target.mMessage_Rv = null;
    target.mRefreshLayout = null;
    target.mLayoutNoneData = null;
    target.tvMarkRead = null;
  }
}
