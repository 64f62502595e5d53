/*
 * Behaves exactly like BaseTipDialog; the nested listener is a marker extension with no extra
 * methods.
 */
package com.jalmetec.dongfeng.view.dialog;

import android.app.Activity;

/**
 * 登录过期（顶号）提示框，见 BaseTipDialog
 */
public class TokenFailureDialog extends BaseTipDialog {

    public TokenFailureDialog(Activity activity) {
        super(activity);
    }

    public interface OnClickBottomListener extends BaseTipDialog.OnClickBottomListener {
    }
}
