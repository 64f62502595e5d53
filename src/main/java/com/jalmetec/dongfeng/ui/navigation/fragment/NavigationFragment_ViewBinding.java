/*
 * Butter Knife binding that fills NavigationFragment's two @BindView fields from the inflated view
 * and later clears them. The constructor looks up each id and checks its type. unbind nulls the
 * fields and drops the target, so a second unbind throws IllegalStateException.
 */
package com.jalmetec.dongfeng.ui.navigation.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.dongfeng.R;

public class NavigationFragment_ViewBinding implements Unbinder {
  private NavigationFragment target;

  @UiThread
  public NavigationFragment_ViewBinding(NavigationFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, so the
    // layout and the field type must agree.
    target.mCallPhone = Utils.findRequiredViewAsType(source, R.id.image_call_phone, "field 'mCallPhone'", ImageView.class);
    target.mNavigationRv = Utils.findRequiredViewAsType(source, R.id.navigation_rv, "field 'mNavigationRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NavigationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCallPhone = null;
    target.mNavigationRv = null;
  }
}
