/*
 * Binds the nine views of the UpcomingActivity layout into its public fields, from the window's
 * decor view by default or from a given root. No click listeners are set; UpcomingActivity adds
 * its own in initView. unbind nulls every field and throws if it is called twice.
 */
package com.jalmetec.dongfeng.ui.home.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.dongfeng.R;

public class UpcomingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it and uses null to detect a repeat call.
   */
  private UpcomingActivity target;

  @UiThread
  public UpcomingActivity_ViewBinding(UpcomingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpcomingActivity_ViewBinding(UpcomingActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws here, at bind time.
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    target.mRbtProcess = Utils.findRequiredViewAsType(source, R.id.rbt_process, "field 'mRbtProcess'", RadioButton.class);
    target.mRbtCompleted = Utils.findRequiredViewAsType(source, R.id.rbt_completed, "field 'mRbtCompleted'", RadioButton.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_upcoming_count, "field 'mTvCount'", TextView.class);
    target.mLayoutCount = Utils.findRequiredViewAsType(source, R.id.layout_count, "field 'mLayoutCount'", RelativeLayout.class);
    // The two indicator fields are plain View, so they need no type check or cast, only a check
    // that the view exists.
    target.mViewProcess = Utils.findRequiredView(source, R.id.view_process, "field 'mViewProcess'");
    target.mViewCompleted = Utils.findRequiredView(source, R.id.view_completed, "field 'mViewCompleted'");
    target.mLayoutProcess = Utils.findRequiredViewAsType(source, R.id.layout_process, "field 'mLayoutProcess'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpcomingActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any later use of them by the activity
    // fails.
    target.mViewpager = null;
    target.mRbtProcess = null;
    target.mRbtCompleted = null;
    target.mRadioGroup = null;
    target.mTvCount = null;
    target.mLayoutCount = null;
    target.mViewProcess = null;
    target.mViewCompleted = null;
    target.mLayoutProcess = null;
  }
}
