/*
 * Lets the user pick between an email address and a phone number, reporting "1" for email and "2"
 * for phone through the StringCallBack. Each showPopup inflates a new layout and window, dims the
 * host Activity to half opacity, shows the window centred and then calls initView. initView labels
 * the radio buttons with the given values, hides a button whose value is empty, and preselects
 * from mType. The radio listener keeps mType current, and confirm passes it on only when it is
 * non-empty. setCallBack must come before a confirm click, and cancelPopWindow needs a prior
 * showPopup.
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

public class SelectTypePopup implements View.OnClickListener, RadioButton.OnCheckedChangeListener {
    private Context mContext;
    private View mContentView;
    private PopupWindow mPopupWindow;
    private StringCallBack mCallBack;
    /**
     * Current choice: "1" for email, "2" for phone, or empty or null for none.
     */
    private String mType;
    private String mEmail;
    private String mPhone;

    public SelectTypePopup(Context context, String type, String email, String phone) {
        mPhone = phone;
        mEmail = email;
        mType = type;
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

    public void cancelPopWindow() {
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public void showPopup(View view) {
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.pop_select_type, null);
        mPopupWindow = new PopupWindow(mContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setContentView(mContentView);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // Without a background, older platform versions ignore outside taps and the back key.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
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
        // initView reads the freshly inflated mContentView, so it must follow the inflation above.
        initView();
    }

    //初始化控件
    private void initView() {
        TextView tvCancel = mContentView.findViewById(R.id.tv_cancel);
        TextView tvSure = mContentView.findViewById(R.id.tv_sure);
        RadioButton rbtEmail = mContentView.findViewById(R.id.rbt_email);
        RadioButton rbtPhone = mContentView.findViewById(R.id.rbt_phone);
        tvCancel.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        rbtEmail.setOnCheckedChangeListener(this);
        rbtPhone.setOnCheckedChangeListener(this);
        // The email check comes first, so the phone check runs only when an email is present. An
        // empty email hides the email button; an email with an empty phone hides the phone button.
        if (StringUtils.isEmpty(mEmail)) {
            rbtEmail.setVisibility(View.GONE);
        } else if (StringUtils.isEmpty(mPhone)) {
            rbtPhone.setVisibility(View.GONE);
        }
        // Each button's label is the contact value itself, set even when the button is hidden.
        rbtEmail.setText(mEmail);
        rbtPhone.setText(mPhone);

        // The listener is already attached, so setChecked triggers onCheckedChanged, which writes
        // the same value back into mType.
        if ("1".equals(mType)) {
            rbtEmail.setChecked(true);
        } else if ("2".equals(mType)) {
            rbtPhone.setChecked(true);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (compoundButton.getId()) {
            case R.id.rbt_email:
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
            case R.id.tv_cancel:
                // Cancel keeps mType, so reopening this instance preselects the last button
                // checked, even if it was never confirmed.
                cancelPopWindow();
                break;
            case R.id.tv_sure:
                // An empty choice keeps the dialog open and shows a toast prompt instead of
                // calling back.
                if (!StringUtils.isEmpty(mType)) {
                    mCallBack.getDataCallBack(mType);
                    cancelPopWindow();
                } else {
                    ToastUtils.show("请选择发送方式");
                }
                break;
        }
    }
}
