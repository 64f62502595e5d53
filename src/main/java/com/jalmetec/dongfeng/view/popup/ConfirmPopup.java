/*
 * Shows a full-screen, focusable PopupWindow built from pop_confirm, with the message given at
 * construction in tv_content and cancel and ok buttons. showPopup dims the host activity's window
 * to half alpha, and the dismiss listener sets it back to full. Every way of closing, including an
 * outside touch, therefore undoes the dimming. The ok button dismisses first and then calls the
 * StringCallBack with an empty string, so setCallBack has to run before the user can press ok. The
 * context must be an Activity, because the window is reached through a cast.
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
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalmetec.dongfeng.R;
import com.jalmetec.dongfeng.interfaces.StringCallBack;

/**
 * 确认框（提示语由子类给出），确定后通过 StringCallBack 通知调用方
 */
public class ConfirmPopup {
    private Context mContext;
    private PopupWindow mPopupWindow;
    /**
     * String resource id handed to TextView.setText, not literal text.
     */
    private final int mMessage;
    private StringCallBack mCallBack;

    public ConfirmPopup(Context context, int message) {
        mContext = context;
        mMessage = message;
    }

    public void setCallBack(StringCallBack callBack) {
        mCallBack = callBack;
    }

    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window behind the popup: 0.5 dims it and 1
        // restores it.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    public void cancelPopWindow() {
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * 是否正在显示；showPopup 之前为 false
     */
    public boolean getPopShowing() {
        return mPopupWindow != null && mPopupWindow.isShowing();
    }

    public void showPopup(View parent) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_confirm, null);
        ((TextView) contentView.findViewById(R.id.tv_content)).setText(mMessage);
        // MATCH_PARENT both ways, so the inflated layout itself covers the screen and places the
        // dialog.
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setContentView(contentView);
        // 设置点击外部关闭
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // On older Android releases, outside-touch dismissal needs a background on the
        // PopupWindow, hence the empty BitmapDrawable.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        TextView cancel = contentView.findViewById(R.id.tv_cancel);
        TextView okTv = contentView.findViewById(R.id.tv_ok);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelPopWindow();
            }
        });
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelPopWindow();
                // Dismisses before calling back. The data string is always empty, because the call
                // itself is the confirmation.
                mCallBack.getDataCallBack("");
            }
        });
        // Dims before showing; the onDismiss below is the only place that restores full alpha.
        backgroundAlpha(0.5f);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        // Centred in the window that parent belongs to; parent only supplies that window.
        mPopupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }
}
