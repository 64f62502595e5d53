/*
 * Links each @BindView field of ChangeGestureActivity to its view. The constructors look up every
 * id under a root view, by default the window's decor view, and store the typed result in the
 * activity. unbind clears those fields and drops the held activity.
 */
package com.jalmetec.dongfeng.ui.login.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.dongfeng.R;
import com.jalmetec.dongfeng.view.gestureLock.GestureLockViewGroup;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChangeGestureActivity_ViewBinding implements Unbinder {
  private ChangeGestureActivity target;

  @UiThread
  public ChangeGestureActivity_ViewBinding(ChangeGestureActivity target) {
    // Uses the decor view as the root, so the layout must already be set on the window when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeGestureActivity_ViewBinding(ChangeGestureActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error that names the given field when the id is missing or the
    // view has another type, so the layout must contain all five views.
    target.mGestureLockView = Utils.findRequiredViewAsType(source, R.id.gesture_lock_view, "field 'mGestureLockView'", GestureLockViewGroup.class);
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
    target.mLayoutBack = Utils.findRequiredViewAsType(source, R.id.layout_back, "field 'mLayoutBack'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mImageAvatar = Utils.findRequiredViewAsType(source, R.id.image_avatar, "field 'mImageAvatar'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeGestureActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGestureLockView = null;
    target.mTvState = null;
    target.mLayoutBack = null;
    target.mTvTitle = null;
    target.mImageAvatar = null;
  }
}
