/*
 * Behaves exactly like BaseTipDialog; its nested listener interface adds no methods to the base
 * listener.
 */
package com.jalmetec.dongfeng.view.dialog;

import android.app.Activity;

/**
 * 活动劫持提示框，见 BaseTipDialog
 */
public class HijackActivityDialog extends BaseTipDialog {

    public HijackActivityDialog(Activity activity) {
        super(activity);
    }

    public interface OnClickBottomListener extends BaseTipDialog.OnClickBottomListener {
    }
}
