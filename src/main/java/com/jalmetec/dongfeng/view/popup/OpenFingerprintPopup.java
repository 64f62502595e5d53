/*
 * Shows a full-screen PopupWindow from pop_open_fingerprint, dimming the host window to half alpha
 * while it is shown and restoring full alpha from the dismiss listener. Both buttons dismiss the
 * popup and then finish the host activity. The ok button also starts FingerprintActivity with the
 * extra type "0" before finishing, so the fingerprint screen takes the host's place. The context
 * must be an Activity, because the window attributes and finish are reached through casts.
 */
package com.jalmetec.dongfeng.view.popup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalmetec.dongfeng.R;
import com.jalmetec.dongfeng.ui.login.activity.FingerprintActivity;

/**
 * 强制修改密码成功后询问是否开启指纹登录；开启进入指纹设置（type "0"），两种选择都会关闭修改密码页
 */
public class OpenFingerprintPopup {
    private Context mContext;
    private PopupWindow mPopupWindow;

    public OpenFingerprintPopup(Context context) {
        mContext = context;
    }

    public void backgroundAlpha(float bgAlpha) {
        // Alters the host activity window's alpha, which dims everything behind the popup.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    public void cancelPopWindow() {
        // mPopupWindow is only created in showPopup, so this needs showPopup to have run first.
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public void showPopup(View parent) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_open_fingerprint, null);
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setContentView(contentView);
        // 设置点击外部关闭
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        TextView cancel = contentView.findViewById(R.id.tv_cancel);
        TextView okTv = contentView.findViewById(R.id.tv_ok);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Declining still finishes the host, so the user leaves that screen either way.
                cancelPopWindow();
                ((Activity) mContext).finish();
            }
        });
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelPopWindow();
                Intent intent = new Intent(mContext, FingerprintActivity.class);
                intent.putExtra("type", "0");//设置
                // Started from the still-live activity before finish is called on it.
                mContext.startActivity(intent);
                ((Activity) mContext).finish();
            }
        });
        // Dimmed here; the onDismiss below is the only place full alpha comes back.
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
