/*
 * Fills the three @BindView fields of CommitPswActivity from a root view, by default the window's
 * decor view, and clears them again in unbind.
 */
package com.jalmetec.dongfeng.ui.login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.dongfeng.R;

public class CommitPswActivity_ViewBinding implements Unbinder {
  private CommitPswActivity target;

  @UiThread
  public CommitPswActivity_ViewBinding(CommitPswActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommitPswActivity_ViewBinding(CommitPswActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error that names the field if the id is absent or the view is not
    // the expected type, so the layout must contain all three views.
    target.mEtNewPsw = Utils.findRequiredViewAsType(source, R.id.et_new_psw, "field 'mEtNewPsw'", EditText.class);
    target.mEtSureNewPsw = Utils.findRequiredViewAsType(source, R.id.et_sure_new_psw, "field 'mEtSureNewPsw'", EditText.class);
    target.mLayoutCommit = Utils.findRequiredViewAsType(source, R.id.layout_commit, "field 'mLayoutCommit'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommitPswActivity target = this.target;
    // Throws on a second call, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtNewPsw = null;
    target.mEtSureNewPsw = null;
    target.mLayoutCommit = null;
  }
}
