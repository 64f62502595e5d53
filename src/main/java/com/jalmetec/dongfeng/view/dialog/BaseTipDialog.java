/*
 * Builds a tip dialog from dialog_tip and offers chained setters for the title, the message,
 * single-button mode and the button listener.
 */
package com.jalmetec.dongfeng.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.jalmetec.dongfeng.R;

/**
 * 通用提示框：标题、内容、确定/取消按钮。ChangePswDialog、TokenFailureDialog、HijackActivityDialog
 * 和 PermissionsDialog 都只是它的命名子类，各自声明自己的 OnClickBottomListener。
 */
public class BaseTipDialog extends Dialog {
    private TextView mTvTitle, mTvMessage, mTvCancel;
    private View mLine;
    private OnClickBottomListener mListener;

    public BaseTipDialog(Activity activity) {
        super(activity, R.style.ViewsDialog);
        setOwnerActivity(activity);
        setContentView(R.layout.dialog_tip);
        // Only the buttons close it; callers block the back key themselves.
        setCanceledOnTouchOutside(false);
        // Every id looked up here must exist in dialog_tip; otherwise the constructor fails on a
        // null view.
        mTvTitle = findViewById(R.id.tv_dialog_title);
        mTvMessage = findViewById(R.id.tv_dialog_message);
        mTvCancel = findViewById(R.id.tv_dialog_cancel);
        mLine = findViewById(R.id.view_dialog_line);
        // The buttons only notify the listener and neither one dismisses the dialog, so the
        // listener must call dismiss itself. Without a listener, a click does nothing.
        mTvCancel.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onCancelClick();
            }
        });
        findViewById(R.id.tv_dialog_sure).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onSureClick();
            }
        });
    }

    /**
     * This String overload sets the layout's title text, not the window title that
     * Dialog.setTitle(CharSequence) would set. A String argument selects this overload.
     */
    public BaseTipDialog setTitle(String title) {
        mTvTitle.setText(title);
        return this;
    }

    public BaseTipDialog setMessage(String message) {
        mTvMessage.setText(message);
        return this;
    }

    /**
     * true: 只显示确定按钮
     */
    public BaseTipDialog setSingle(boolean single) {
        mTvCancel.setVisibility(single ? View.GONE : View.VISIBLE);
        mLine.setVisibility(single ? View.GONE : View.VISIBLE);
        return this;
    }

    /**
     * Each setter returns this, so calls can be chained before show().
     */
    public BaseTipDialog setOnClickBottomListener(OnClickBottomListener listener) {
        mListener = listener;
        return this;
    }

    public interface OnClickBottomListener {
        void onCancelClick();

        void onSureClick();
    }
}
