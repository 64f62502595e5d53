/*
 * Prompts for the login password in a dimmed, centred dialog and passes the trimmed entry to a
 * StringCallBack. Continue does not close the dialog, so the caller decides when to call
 * cancelPopWindow, for example after checking the password. Cancel closes it without any callback.
 * setCallBack must run before continue is tapped.
 */
package com.jalmetec.dongfeng.view.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.jalmetec.dongfeng.R;
import com.jalmetec.dongfeng.interfaces.StringCallBack;
import com.jalmetec.dongfeng.util.StringUtils;

public class CheckPswPopup {
    private PopupWindow mPopupWindow;
    private Context mContext;
    private StringCallBack mCallBack;

    public CheckPswPopup(Context context) {
        this.mContext = context;
    }

    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    public void cancelPopWindow() {
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public void setCallBack(StringCallBack callBack) {
        mCallBack = callBack;
    }

    public void showPopup(View parent) {
        View mContentView = LayoutInflater.from(mContext).inflate(R.layout.pop_check_psw, null);
        mPopupWindow = new PopupWindow(mContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setContentView(mContentView);
        // 设置点击外部关闭
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // 设置背景色
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        TextView cancel = mContentView.findViewById(R.id.tv_cancel);
        TextView okTv = mContentView.findViewById(R.id.tv_continue);
        // Read only inside the continue listener, so the text is taken at the moment of the tap.
        EditText pswEdit = mContentView.findViewById(R.id.et_psw);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelPopWindow();
            }
        });

        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is trimmed before the check, so an entry of only spaces counts as empty
                // and shows the toast. An entry of " abc " reaches the callback as "abc".
                if (!StringUtils.isEmpty(pswEdit.getText().toString().trim())) {
                    mCallBack.getDataCallBack(pswEdit.getText().toString().trim());
                } else {
                    ToastUtils.show("请输入登录密码");
                }
            }
        });
        // Dims the host window to half alpha; the dismiss listener sets it back to 1.
        backgroundAlpha(0.5f);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        mPopupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }
}
