/*
 * A thin subclass of BaseTipDialog that takes an Activity, plus a listener interface that only
 * re-extends BaseTipDialog's listener so callers can name it through this class.
 */
package com.jalmetec.dongfeng.view.popup;

import android.app.Activity;

import com.jalmetec.dongfeng.view.dialog.BaseTipDialog;

/**
 * 无权限提示框，见 BaseTipDialog
 */
public class PermissionsDialog extends BaseTipDialog {

    public PermissionsDialog(Activity activity) {
        super(activity);
    }

    public interface OnClickBottomListener extends BaseTipDialog.OnClickBottomListener {
    }
}
