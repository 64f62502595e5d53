/*
 * Connects MineFragment's view fields to the views found by id under the given root view, and
 * clears those fields again on unbind. For each id, findRequiredViewAsType throws if the view is
 * missing or of another type, and the field name in the message identifies which binding failed.
 * unbind works once only: it nulls target before clearing the fields, so a second call throws
 * IllegalStateException.
 */
package com.jalmetec.dongfeng.ui.mine.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.dongfeng.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are bound. It is set to null on unbind, which marks the bindings as
   * cleared.
   */
  private MineFragment target;

  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // Each id here must match the @BindView id on the same field in MineFragment.
    target.mImgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'mImgAvatar'", CircleImageView.class);
    target.mTvOrgName = Utils.findRequiredViewAsType(source, R.id.tv_org_name, "field 'mTvOrgName'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'mTvDepartment'", TextView.class);
    target.mLayoutChangePsw = Utils.findRequiredViewAsType(source, R.id.layout_change_psw, "field 'mLayoutChangePsw'", RelativeLayout.class);
    target.mLayoutLoginOut = Utils.findRequiredViewAsType(source, R.id.layout_login_out, "field 'mLayoutLoginOut'", RelativeLayout.class);
    target.mLayoutSafeCenter = Utils.findRequiredViewAsType(source, R.id.layout_safe_center, "field 'mLayoutSafeCenter'", RelativeLayout.class);
    target.mLayoutClearCache = Utils.findRequiredViewAsType(source, R.id.layout_clear_cache, "field 'mLayoutClearCache'", RelativeLayout.class);
    target.mLayoutVersion = Utils.findRequiredViewAsType(source, R.id.layout_version, "field 'mLayoutVersion'", RelativeLayout.class);
    target.mLayoutPositionName = Utils.findRequiredViewAsType(source, R.id.layout_position_name, "field 'mLayoutPositionName'", RelativeLayout.class);
    target.mLayoutOrgName = Utils.findRequiredViewAsType(source, R.id.layout_orgName, "field 'mLayoutOrgName'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes any later unbind fail fast instead of
    // clearing twice.
    this.target = null;

    // Releasing the view references keeps the fragment from holding views after its layout is
    // gone.
    target.mImgAvatar = null;
    target.mTvOrgName = null;
    target.mTvName = null;
    target.mTvDepartment = null;
    target.mLayoutChangePsw = null;
    target.mLayoutLoginOut = null;
    target.mLayoutSafeCenter = null;
    target.mLayoutClearCache = null;
    target.mLayoutVersion = null;
    target.mLayoutPositionName = null;
    target.mLayoutOrgName = null;
  }
}
