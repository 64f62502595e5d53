/*
 * Asks the user to confirm clearing cached data in a dimmed, centred dialog. OK runs
 * ClearCacheUtils.clearAllCache on the context, deletes the MyApp.CACHE_ROOT_DIR folder through
 * FileUtil, toasts and closes. Cancel only closes. showPopup must run before cancelPopupWindow or
 * getPopShowing, since only it creates the window.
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

import com.hjq.toast.ToastUtils;
import com.jalmetec.dongfeng.MyApp;
import com.jalmetec.dongfeng.R;
import com.jalmetec.dongfeng.util.ClearCacheUtils;
import com.jalmetec.dongfeng.util.FileUtil;

public class ClearCachePopup {
    private Context mContext;
    private PopupWindow mPopupWindow;

    public ClearCachePopup(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * The context must be an Activity, or this cast throws.
     */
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
     * Throws if called before showPopup, because the window is still null.
     */
    public boolean getPopShowing() {
        return mPopupWindow.isShowing();
    }

    public void showPopup(View parent) {
        View mContentView = LayoutInflater.from(mContext).inflate(R.layout.pop_clear_cache, null);
        mPopupWindow = new PopupWindow(mContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setContentView(mContentView);
        // 设置点击外部关闭
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        TextView cancel = mContentView.findViewById(R.id.tv_cancel);
        TextView okTv = mContentView.findViewById(R.id.tv_ok);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelPopupWindow();
            }
        });
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both clean-up calls run in order on the click thread, before the toast and the
                // dismissal.
                ClearCacheUtils.clearAllCache(mContext);
                FileUtil.deleteFolder(MyApp.CACHE_ROOT_DIR);
                ToastUtils.show("清除缓存成功");
                cancelPopupWindow();
            }
        });
        backgroundAlpha(0.5f);
        // Restores full brightness however the dialog closes, including an outside touch.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        mPopupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }
}
