/*
 * Connects ForgetPswActivity's sixteen view fields to the views in its layout and releases them.
 * The one-argument constructor searches the activity's decor view. The two-argument form finds
 * each id inside the given view and casts it to the field's type. unbind clears the target
 * reference and then every field, and it may run only once.
 */
package com.jalmetec.dongfeng.ui.login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.jalmetec.dongfeng.R;

public class ForgetPswActivity_ViewBinding implements Unbinder {
  private ForgetPswActivity target;

  @UiThread
  public ForgetPswActivity_ViewBinding(ForgetPswActivity target) {
    // The decor view is the window's root, so every id in the activity layout can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPswActivity_ViewBinding(ForgetPswActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field when the id is absent or
    // the view has another type. A layout change therefore shows up at bind time rather than as a
    // later null.
    target.mLayoutNext = Utils.findRequiredViewAsType(source, R.id.layout_next, "field 'mLayoutNext'", LinearLayout.class);
    target.mLayoutAccountType = Utils.findRequiredViewAsType(source, R.id.layout_account_type, "field 'mLayoutAccountType'", LinearLayout.class);
    target.mLayoutFirst = Utils.findRequiredViewAsType(source, R.id.layout_first, "field 'mLayoutFirst'", LinearLayout.class);
    target.mLayoutSecond = Utils.findRequiredViewAsType(source, R.id.layout_second, "field 'mLayoutSecond'", LinearLayout.class);
    target.mLayoutNewPsw = Utils.findRequiredViewAsType(source, R.id.layout_new_psw, "field 'mLayoutNewPsw'", LinearLayout.class);
    target.mLayoutSureNewPsw = Utils.findRequiredViewAsType(source, R.id.layout_sure_new_psw, "field 'mLayoutSureNewPsw'", LinearLayout.class);
    target.mTvAccountType = Utils.findRequiredViewAsType(source, R.id.tv_account_type, "field 'mTvAccountType'", TextView.class);
    target.mTvTypeOne = Utils.findRequiredViewAsType(source, R.id.tv_type_one, "field 'mTvTypeOne'", TextView.class);
    target.mTvTypeSecond = Utils.findRequiredViewAsType(source, R.id.tv_type_second, "field 'mTvTypeSecond'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mEtNewPsw = Utils.findRequiredViewAsType(source, R.id.et_new_psw, "field 'mEtNewPsw'", EditText.class);
    target.mEtSureNewPsw = Utils.findRequiredViewAsType(source, R.id.et_sure_new_psw, "field 'mEtSureNewPsw'", EditText.class);
    // mEtCode and mEtContent are both EditText, so binding the wrong id here would pass the type
    // check and mix up the code and the account input without any error.
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mTvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
    target.mCountdownView = Utils.findRequiredViewAsType(source, R.id.countdown, "field 'mCountdownView'", CountdownView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPswActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views once the bindings are
    // cleared.
    target.mLayoutNext = null;
    target.mLayoutAccountType = null;
    target.mLayoutFirst = null;
    target.mLayoutSecond = null;
    target.mLayoutNewPsw = null;
    target.mLayoutSureNewPsw = null;
    target.mTvAccountType = null;
    target.mTvTypeOne = null;
    target.mTvTypeSecond = null;
    target.mTvContent = null;
    target.mEtNewPsw = null;
    target.mEtSureNewPsw = null;
    target.mEtCode = null;
    target.mEtContent = null;
    target.mTvGetCode = null;
    target.mCountdownView = null;
  }
}
