/*
 * Fills the activity's seven view fields by id from a root view and clears them again on unbind;
 * the one-argument constructor uses the activity's decor view as that root.
 */
package com.jalmetec.dongfeng.ui.login.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.dongfeng.R;

public class NextStepForgetPswActivity_ViewBinding implements Unbinder {
  private NextStepForgetPswActivity target;

  @UiThread
  public NextStepForgetPswActivity_ViewBinding(NextStepForgetPswActivity target) {
    // Needs the content view already set, because the lookup searches the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NextStepForgetPswActivity_ViewBinding(NextStepForgetPswActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, so layout
    // ids and field types must match.
    target.mTvTypeData = Utils.findRequiredViewAsType(source, R.id.tv_type_data, "field 'mTvTypeData'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mBtnDownTime = Utils.findRequiredViewAsType(source, R.id.btn_down_time, "field 'mBtnDownTime'", Button.class);
    target.mLayoutSendType = Utils.findRequiredViewAsType(source, R.id.layout_send_type, "field 'mLayoutSendType'", LinearLayout.class);
    target.mEtVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'mEtVerificationCode'", EditText.class);
    target.mLayoutNext = Utils.findRequiredViewAsType(source, R.id.layout_next, "field 'mLayoutNext'", LinearLayout.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NextStepForgetPswActivity target = this.target;
    // unbind works once: target is cleared before the fields, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.mTvTypeData = null;
    target.mTvType = null;
    target.mBtnDownTime = null;
    target.mLayoutSendType = null;
    target.mEtVerificationCode = null;
    target.mLayoutNext = null;
    target.mTvTip = null;
  }
}
