/*
 * Butter Knife binding for GestureLockActivity. The constructor looks up each annotated view by id
 * in the source view and writes it into the activity's public fields, and unbind sets those fields
 * to null. The one-argument constructor uses the window's decor view as the source, so it needs
 * the content view to be set already. findRequiredViewAsType throws if an id is missing or has the
 * wrong type, naming the field in the message.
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

public class GestureLockActivity_ViewBinding implements Unbinder {
  private GestureLockActivity target;

  @UiThread
  public GestureLockActivity_ViewBinding(GestureLockActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GestureLockActivity_ViewBinding(GestureLockActivity target, View source) {
    this.target = target;

    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
    target.mGestureLockView = Utils.findRequiredViewAsType(source, R.id.gesture_lock_view, "field 'mGestureLockView'", GestureLockViewGroup.class);
    target.mLayoutReset = Utils.findRequiredViewAsType(source, R.id.layout_reset, "field 'mLayoutReset'", RelativeLayout.class);
    target.mTvPswLogin = Utils.findRequiredViewAsType(source, R.id.tv_psw_login, "field 'mTvPswLogin'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvFingerLogin = Utils.findRequiredViewAsType(source, R.id.tv_finger_login, "field 'mTvFingerLogin'", TextView.class);
    target.mImageAvatar = Utils.findRequiredViewAsType(source, R.id.image_avatar, "field 'mImageAvatar'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GestureLockActivity target = this.target;
    // Unbinding is one-shot: a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the field clears, so the binding no longer holds the
    // activity.
    this.target = null;

    target.mTvState = null;
    target.mGestureLockView = null;
    target.mLayoutReset = null;
    target.mTvPswLogin = null;
    target.mTvName = null;
    target.mTvFingerLogin = null;
    target.mImageAvatar = null;
  }
}
