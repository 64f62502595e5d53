/*
 * Shows a full-screen, dimmed dialog where the user picks one of two account types and confirms
 * it. The choice is held in mType as "1" for the job-account radio or "2" for the phone radio. The
 * constructor seeds it, the radio listeners overwrite it, and confirm hands it to the
 * StringCallBack and dismisses. showPopup must run before the other methods because it creates the
 * window and view they use, and setCallBack must run before confirm is tapped.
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
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.jalmetec.dongfeng.R;
import com.jalmetec.dongfeng.interfaces.StringCallBack;
import com.jalmetec.dongfeng.util.StringUtils;

/**
 * 账户类型选择
 */
public class AccountTypePopup implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private Context mContext;
    private PopupWindow mPopupWindow;
    /**
     * Holds "1", "2" or empty. Empty means no choice has been made and blocks confirm.
     */
    private String mType = "";
    private View mContentView;
    private StringCallBack mCallBack;

    public AccountTypePopup(Context context, String type) {
        mType = type;
        mContext = context;
    }

    /**
     * Runs after the content view is inflated. It pre-checks the radio that matches the seeded
     * type, so "2" opens with phone selected and any other value leaves both radios unchecked.
     */
    private void initView() {
        TextView cancelTv = mContentView.findViewById(R.id.tv_cancel);
        TextView sureTv = mContentView.findViewById(R.id.tv_sure);
        RadioButton jobAccountBtn = mContentView.findViewById(R.id.rbt_job_account);
        RadioButton phoneBtn = mContentView.findViewById(R.id.rbt_phone);
        cancelTv.setOnClickListener(this);
        sureTv.setOnClickListener(this);
        jobAccountBtn.setOnCheckedChangeListener(this);
        phoneBtn.setOnCheckedChangeListener(this);
        if ("1".equals(mType)) {
            jobAccountBtn.setChecked(true);
        } else if ("2".equals(mType)) {
            phoneBtn.setChecked(true);
        }
    }

    /**
     * The context must be an Activity, or this cast throws.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    /**
     * 关闭POP
     */
    public void cancelPopWindow() {
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * 回调选择结果
     */
    public void setCallBack(StringCallBack callBack) {
        mCallBack = callBack;
    }


    public void showPopup(View parent) {
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.pop_send_type, null);
        mPopupWindow = new PopupWindow(mContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setContentView(mContentView);
        // 设置点击外部关闭
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置背景色
        backgroundAlpha(0.5f);
        // Restores full brightness however the popup closes, including an outside touch.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        mPopupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        initView();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Only a check event writes; an uncheck leaves mType as it is. Example: opened with "2",
        // tapping the job radio sets "1", and confirm then passes "1".
        switch (compoundButton.getId()) {
            case R.id.rbt_job_account:
                if (isChecked) {
                    mType = "1";
                }
                break;
            case R.id.rbt_phone:
                if (isChecked) {
                    mType = "2";
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                // With an empty type, such as a seed of "" and no tap, only the toast appears and
                // the popup stays open.
                if (!StringUtils.isEmpty(mType)) {
                    mCallBack.getDataCallBack(mType);
                    cancelPopWindow();
                } else {
                    ToastUtils.show("请选择发送方式");
                }
                break;
            case R.id.tv_cancel:
                // Clearing the type means a later showPopup on this object opens with neither
                // radio checked.
                mType = "";
                cancelPopWindow();
                break;
        }
    }

}
