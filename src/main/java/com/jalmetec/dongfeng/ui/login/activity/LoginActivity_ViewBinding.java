/*
 * Butter Knife binding for LoginActivity. The constructor finds each of the eight annotated views
 * by id in the source view and assigns them to the activity's public fields, and unbind nulls
 * those fields again. When no source is given, the window's decor view is used, so the content
 * view must already be set. findRequiredViewAsType throws when an id is missing or its view has
 * another type, with the field name in the message. LoginActivity's onClick and onResume read
 * these fields, so they must be bound before any listener fires.
 */
package com.jalmetec.dongfeng.ui.login.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.dongfeng.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.mEtUser = Utils.findRequiredViewAsType(source, R.id.et_login_user, "field 'mEtUser'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'mEtPassword'", EditText.class);
    target.mBtnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    target.mTvForgetPsw = Utils.findRequiredViewAsType(source, R.id.tv_forget_psw, "field 'mTvForgetPsw'", TextView.class);
    target.mLayoutClear = Utils.findRequiredViewAsType(source, R.id.layout_clear, "field 'mLayoutClear'", RelativeLayout.class);
    target.mLoginFingerprint = Utils.findRequiredViewAsType(source, R.id.login_fingerprint, "field 'mLoginFingerprint'", ImageView.class);
    target.mLoginGesture = Utils.findRequiredViewAsType(source, R.id.login_gesture, "field 'mLoginGesture'", ImageView.class);
    target.mLayoutMoreLogin = Utils.findRequiredViewAsType(source, R.id.layout_more_login, "field 'mLayoutMoreLogin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind finds target null and throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference first, then clears each field it assigned.
    this.target = null;

    target.mEtUser = null;
    target.mEtPassword = null;
    target.mBtnLogin = null;
    target.mTvForgetPsw = null;
    target.mLayoutClear = null;
    target.mLoginFingerprint = null;
    target.mLoginGesture = null;
    target.mLayoutMoreLogin = null;
  }
}
