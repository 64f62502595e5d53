/*
 * A BaseTipDialog with no added behavior; its nested listener extends the base one without adding
 * methods.
 */
package com.jalmetec.dongfeng.view.dialog;

import android.app.Activity;

/**
 * 修改密码提示框，见 BaseTipDialog
 */
public class ChangePswDialog extends BaseTipDialog {

    public ChangePswDialog(Activity activity) {
        super(activity);
    }

    public interface OnClickBottomListener extends BaseTipDialog.OnClickBottomListener {
    }
}
