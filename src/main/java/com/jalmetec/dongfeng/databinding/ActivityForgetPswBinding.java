/*
 * Data-binding base class for layout activity_forget_psw. It holds one final reference per view
 * with an id, and its static methods either inflate that layout or bind a view that is already
 * inflated. The overloads without a component argument pass DataBindingUtil's default component to
 * the deprecated overloads that take one. Those overloads call ViewDataBinding with
 * R.layout.activity_forget_psw, and a concrete subclass hands the views to the constructor.
 */
package com.jalmetec.dongfeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.iwgang.countdownview.CountdownView;

import com.jalmetec.dongfeng.R;

/**
 * Abstract, so instances come from the inflate and bind methods below rather than from new.
 */
public abstract class ActivityForgetPswBinding extends ViewDataBinding {
  @NonNull
  public final CountdownView countdown;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etNewPsw;

  @NonNull
  public final EditText etSureNewPsw;

  @NonNull
  public final LinearLayout layoutAccountType;

  @NonNull
  public final LinearLayout layoutFirst;

  @NonNull
  public final RelativeLayout layoutGetCode;

  @NonNull
  public final LinearLayout layoutNewPsw;

  @NonNull
  public final LinearLayout layoutNext;

  @NonNull
  public final LinearLayout layoutSecond;

  @NonNull
  public final LinearLayout layoutSureNewPsw;

  @NonNull
  public final TextView tvAccountType;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvTypeOne;

  @NonNull
  public final TextView tvTypeSecond;

  /**
   * Stores each view argument in its field by position, so a subclass's super call must pass the
   * views in exactly this order; _localFieldCount goes straight to ViewDataBinding.
   */
  public ActivityForgetPswBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CountdownView countdown, EditText etCode, EditText etContent, EditText etNewPsw,
      EditText etSureNewPsw, LinearLayout layoutAccountType, LinearLayout layoutFirst,
      RelativeLayout layoutGetCode, LinearLayout layoutNewPsw, LinearLayout layoutNext,
      LinearLayout layoutSecond, LinearLayout layoutSureNewPsw, TextView tvAccountType,
      TextView tvContent, TextView tvGetCode, TextView tvTypeOne, TextView tvTypeSecond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countdown = countdown;
    this.etCode = etCode;
    this.etContent = etContent;
    this.etNewPsw = etNewPsw;
    this.etSureNewPsw = etSureNewPsw;
    this.layoutAccountType = layoutAccountType;
    this.layoutFirst = layoutFirst;
    this.layoutGetCode = layoutGetCode;
    this.layoutNewPsw = layoutNewPsw;
    this.layoutNext = layoutNext;
    this.layoutSecond = layoutSecond;
    this.layoutSureNewPsw = layoutSureNewPsw;
    this.tvAccountType = tvAccountType;
    this.tvContent = tvContent;
    this.tvGetCode = tvGetCode;
    this.tvTypeOne = tvTypeOne;
    this.tvTypeSecond = tvTypeSecond;
  }

  /**
   * Shortcut that supplies DataBindingUtil's default component; root may be null, and then there
   * is no parent to attach to even when attachToRoot is true.
   */
  @NonNull
  public static ActivityForgetPswBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityForgetPswBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityForgetPswBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityForgetPswBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_forget_psw through ViewDataBinding, and the explicit type argument types
    // the returned binding.
    return ViewDataBinding.<ActivityForgetPswBinding>inflateInternal(inflater, R.layout.activity_forget_psw, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityForgetPswBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the inflated view comes back detached and the
    // caller must add it to a hierarchy.
    return ViewDataBinding.<ActivityForgetPswBinding>inflateInternal(inflater, R.layout.activity_forget_psw, null, false, component);
  }

  @Deprecated
  public static ActivityForgetPswBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout id and narrows the result with a cast.
    return (ActivityForgetPswBinding)bind(component, view, R.layout.activity_forget_psw);
  }
}
