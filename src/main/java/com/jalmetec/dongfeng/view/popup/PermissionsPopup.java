/*
 * Shows a full-screen dialog that either opens the system's app details settings screen or just
 * closes. Its window and layout are built once in the constructor and reused on every show. Each
 * showPopup call wires the two buttons, dims the host Activity window to half opacity and centres
 * the window over the anchor. The dismiss listener restores full opacity, so any way of closing
 * undoes the dimming.
 */
package com.jalmetec.dongfeng.view.popup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalmetec.dongfeng.R;

public class PermissionsPopup {

    private Context mContext;
    private final View mContentView;
    private PopupWindow mPopupWindow;

    public PermissionsPopup(Context context) {
        mContext = context;
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.pop_permissions, null);
        // Full-screen size means the inflated layout alone decides where the visible dialog sits.
        mPopupWindow = new PopupWindow(mContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setContentView(mContentView);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // An empty background drawable lets outside taps and the back key dismiss the window;
        // without any background, older platform versions ignore both.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    /**
     * Changes the alpha of the host window; mContext must be an Activity or the cast throws
     * ClassCastException.
     */
    public void backgroundAlpha(float bgAlpha)
    {
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    public boolean isShowPop() {
        return mPopupWindow != null && mPopupWindow.isShowing();
    }

    public void cancelPopWindow() {
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }
    public void showPopup(View view) {
        TextView tvCancel = mContentView.findViewById(R.id.tv_cancel);
        TextView tvSure = mContentView.findViewById(R.id.tv_set);
        // Listeners are reattached on each showPopup, replacing the previous ones on the shared
        // content view.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelPopWindow();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing first restores the background before the settings screen for the
                // package named in the URI starts.
                cancelPopWindow();
                Uri packageURI = Uri.parse("package:com.jalmetec.dongfeng");
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                mContext.startActivity(intent);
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
