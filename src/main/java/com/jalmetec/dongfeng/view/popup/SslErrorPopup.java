/*
 * Shows a centred two-button dialog and reports the answer through the StringCallBack: "0" for
 * cancel, "1" for continue. Each showPopup inflates a new layout and window and dims the host
 * Activity to half opacity; the dismiss listener restores full opacity. Closing by an outside tap
 * or the back key dismisses without any callback, so the caller gets no answer then.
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

public class SslErrorPopup {

    private Context mContext;
    private PopupWindow mPopupWindow;
    private StringCallBack mCallBack;

    public SslErrorPopup(Context context) {
        mContext = context;
    }

    public void setCallBack(StringCallBack callBack) {
        mCallBack = callBack;
    }

    public void backgroundAlpha(float bgAlpha)
    {
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    /**
     * Needs a prior showPopup, since mPopupWindow is null until then.
     */
    public void cancelPopWindow() {
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public void showPopup(View view) {
        View  contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_ssl_error, null);
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setContentView(contentView);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // Without a background, older platform versions ignore outside taps and the back key.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        TextView tvCancel = contentView.findViewById(R.id.tv_cancel);
        TextView tvContinue = contentView.findViewById(R.id.tv_continue);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The window is dismissed and the background restored before the callback runs;
                // mCallBack must already be set or the call throws.
                cancelPopWindow();
                mCallBack.getDataCallBack("0");
            }
        });
        tvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelPopWindow();
                mCallBack.getDataCallBack("1");
            }
        });
        //设置背景变暗
        backgroundAlpha(0.5F);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //窗口关闭时，将背景变亮
                backgroundAlpha(1F);
            }
        });
        mPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

}
