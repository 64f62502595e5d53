/*
 * Shows a dimmed, centred tip about changing the password, with wording chosen by the user flag.
 * Cancel only closes it; OK closes it and then fires the DataCallBack. showPopup must run before
 * getPopShowing or cancelPopupWindow, since the window exists only after it. setDataCallBack must
 * run before OK is tapped.
 */
package com.jalmetec.dongfeng.view.popup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalmetec.dongfeng.R;
import com.jalmetec.dongfeng.interfaces.DataCallBack;

public class ChangePswTipPopup {
    private Context mContext;
    private PopupWindow mPopupWindow;
    private DataCallBack mDataCallBack;
    /**
     * Compared with "iam" to choose the tip text. Any other value, null included, gets the general
     * tip.
     */
    private String mUserFlag;

    public ChangePswTipPopup(Context context, String userFlag) {
        mUserFlag = userFlag;
        mContext = context;
    }

    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    public void cancelPopupWindow() {
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * There is no null check here, so calling this before showPopup throws.
     */
    public boolean getPopShowing() {
        return mPopupWindow.isShowing();
    }

    public void setDataCallBack(DataCallBack dataCallBack) {
        mDataCallBack = dataCallBack;
    }

    @SuppressLint("SetTextI18n")
    public void showPopup(View parent) {
        View mContentView = LayoutInflater.from(mContext).inflate(R.layout.pop_change_psw_tpi, null);
        mPopupWindow = new PopupWindow(mContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setContentView(mContentView);
        // 设置点击外部关闭
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        TextView cancel = mContentView.findViewById(R.id.tv_cancel);
        TextView okTv = mContentView.findViewById(R.id.tv_ok);
        TextView contentTv = mContentView.findViewById(R.id.tv_tpi);
        // Calling equals on the literal keeps a null flag from throwing and sends it to the else
        // branch.
        if ("iam".equals(mUserFlag)) {
            contentTv.setText(mContext.getString(R.string.iam_tip));
        } else {
            contentTv.setText(mContext.getString(R.string.change_psw_tip));
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelPopupWindow();
            }
        });
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing first lets the dismiss listener restore the window alpha before the
                // callback runs.
                cancelPopupWindow();
                mDataCallBack.getDataCallBack();
            }
        });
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
