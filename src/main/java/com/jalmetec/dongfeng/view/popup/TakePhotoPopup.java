/*
 * Shows a menu anchored at the bottom with take-photo, choose-from-album and cancel entries.
 * Take-photo reports "0" and choose-from-album "1" through the StringCallBack; cancel reports
 * nothing. Each showPopup builds a new layout and window, keeps the three text views in fields,
 * dims the host Activity to half opacity and restores it on dismissal. getPopShowing and
 * cancelPopWindow read mPopupWindow, so showPopup must have run first.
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

public class TakePhotoPopup {

    private Context mContext;
    private PopupWindow mPopupWindow;
    private StringCallBack mCallBack;
    private TextView mTvCancel, mTvTakePhoto,mTvChoose;

    public TakePhotoPopup(Context context) {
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
     * Tells whether the last shown window is still visible; throws a NullPointerException if
     * showPopup has never run.
     */
    public boolean getPopShowing() {
        return mPopupWindow.isShowing();
    }

    public void cancelPopWindow() {
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public void showPopup(View view) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_take_photo, null);
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setContentView(contentView);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // Without a background, older platform versions ignore outside taps and the back key.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mTvCancel = contentView.findViewById(R.id.tv_cancel);
        mTvTakePhoto = contentView.findViewById(R.id.tv_take_photo);
        mTvChoose = contentView.findViewById(R.id.tv_choose_album);
        mTvTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismissal, so the caller handles the choice while the
                // window is still shown and the background still dimmed.
                mCallBack.getDataCallBack("0");
                cancelPopWindow();
            }
        });
        mTvChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCallBack.getDataCallBack("1");
                cancelPopWindow();
            }
        });
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the menu; the caller is not told.
                cancelPopWindow();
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

        // Unlike the other popups, which centre their window, this one is anchored at the bottom.
        mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }
}
