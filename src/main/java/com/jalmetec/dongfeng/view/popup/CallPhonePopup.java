/*
 * Shows a dimmed bottom panel with one phone number. Tapping the number opens the dialer prefilled
 * with it; tapping cancel just closes the panel. The number is fixed at construction. showPopup
 * must run before any click arrives, since it creates the window the handlers dismiss.
 */
package com.jalmetec.dongfeng.view.popup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalmetec.dongfeng.R;

public class CallPhonePopup implements View.OnClickListener {
    private Context mContext;
    private PopupWindow mPopupWindow;
    private String mPhoneNum;

    public CallPhonePopup(Context context, String num) {
        this.mContext = context;
        this.mPhoneNum = num;
    }

    /**
     * The context must be an Activity, or the cast throws.
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    private void cancelPopWindow() {
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public void showPopup(View parent) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_call_phone, null);
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setContentView(contentView);
        // 设置点击外部关闭
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // 设置背景色
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        TextView cancelTv = contentView.findViewById(R.id.tv_cancel);
        TextView sureTv = contentView.findViewById(R.id.tv_phone_num);
        sureTv.setText(mPhoneNum);
        sureTv.setOnClickListener(this);
        cancelTv.setOnClickListener(this);
        backgroundAlpha(0.5f);
        // Restores full brightness on every dismissal path, including outside touches.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        mPopupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_phone_num:
                // ACTION_DIAL only fills the number into the dialer, and the user still places the
                // call, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + mPhoneNum);
                intent.setData(data);
                mContext.startActivity(intent);
                // Dismissed after starting the dialer, so the dim is cleared when the user comes
                // back.
                cancelPopWindow();
                break;
            case R.id.tv_cancel:
                cancelPopWindow();
                break;
        }
    }
}
