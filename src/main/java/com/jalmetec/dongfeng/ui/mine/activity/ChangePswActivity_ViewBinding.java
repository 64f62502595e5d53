/*
 * Binds the five @BindView fields of ChangePswActivity to their views and clears them again, as a
 * ButterKnife Unbinder. Each lookup uses findRequiredViewAsType, which throws an exception naming
 * the field when the id is absent or the view has another type. The layout must therefore contain
 * all five ids with the declared classes.
 */
package com.jalmetec.dongfeng.ui.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.dongfeng.R;

public class ChangePswActivity_ViewBinding implements Unbinder {
    private ChangePswActivity target;

    @UiThread
    public ChangePswActivity_ViewBinding(ChangePswActivity target) {
        // Without an explicit source, the whole window's decor view is searched, so the content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangePswActivity_ViewBinding(ChangePswActivity target, View source) {
        this.target = target;

        target.mEtChangePassword = Utils.findRequiredViewAsType(source, R.id.et_change_password, "field 'mEtChangePassword'", EditText.class);
        target.mEtChangeNewPassword = Utils.findRequiredViewAsType(source, R.id.et_change_new_password, "field 'mEtChangeNewPassword'", EditText.class);
        target.mEtChangeAgainNewPassword = Utils.findRequiredViewAsType(source, R.id.et_change_again_new_password, "field 'mEtChangeAgainNewPassword'", EditText.class);
        target.mBtnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
        target.mLayoutPsw = Utils.findRequiredViewAsType(source, R.id.layout_psw, "field 'mLayoutPsw'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangePswActivity target = this.target;
        // Nulling target before clearing the fields makes a second unbind() throw instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtChangePassword = null;
        target.mEtChangeNewPassword = null;
        target.mEtChangeAgainNewPassword = null;
        target.mBtnCommit = null;
        target.mLayoutPsw = null;
    }
}
