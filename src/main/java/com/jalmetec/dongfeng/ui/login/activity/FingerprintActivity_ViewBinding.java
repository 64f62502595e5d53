/*
 * Connects FingerprintActivity's view fields to the views in its layout and releases them again.
 * The one-argument constructor searches the activity's decor view. The two-argument form looks up
 * each id in the given view and casts it, and fails if the view is missing or of another type.
 * unbind nulls the fields and the stored target, so it may be called only once.
 */
package com.jalmetec.dongfeng.ui.login.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.dongfeng.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FingerprintActivity_ViewBinding implements Unbinder {
  private FingerprintActivity target;

  @UiThread
  public FingerprintActivity_ViewBinding(FingerprintActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FingerprintActivity_ViewBinding(FingerprintActivity target, View source) {
    this.target = target;

    // The quoted field name is used only to describe the failure when the id is absent or the type
    // does not match.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mLayoutAccountLogin = Utils.findRequiredViewAsType(source, R.id.layout_account_login, "field 'mLayoutAccountLogin'", RelativeLayout.class);
    target.mLayoutGestureLogin = Utils.findRequiredViewAsType(source, R.id.layout_gesture_login, "field 'mLayoutGestureLogin'", RelativeLayout.class);
    target.mLayoutLogin = Utils.findRequiredViewAsType(source, R.id.layout_login, "field 'mLayoutLogin'", LinearLayout.class);
    target.mImageAvatar = Utils.findRequiredViewAsType(source, R.id.image_avatar, "field 'mImageAvatar'", CircleImageView.class);
    target.mImageFingerprint = Utils.findRequiredViewAsType(source, R.id.image_fingerprint, "field 'mImageFingerprint'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FingerprintActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of quietly repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mLayoutAccountLogin = null;
    target.mLayoutGestureLogin = null;
    target.mLayoutLogin = null;
    target.mImageAvatar = null;
    target.mImageFingerprint = null;
  }
}
