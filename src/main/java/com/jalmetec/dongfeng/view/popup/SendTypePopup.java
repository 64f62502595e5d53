/*
 * Shows a full-screen popup for choosing a send mode, either "1" from the job-account radio button
 * or "2" from the phone radio button, and hands the chosen string to a StringCallBack when the
 * user confirms. The constructor stores the starting mode. setCallBack must be called before the
 * user confirms. showPopup inflates the layout, dims the activity, shows the window and then calls
 * initView to bind listeners. mType is shared by the radio listener, the buttons and the callback.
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
 * 信息处理选择类
 */
public class SendTypePopup implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private PopupWindow mPopupWindow;
    private Context mContext;
    //视图
    private View mContentView;
    //发送方式
    private String mType;
    /**
     * The context must be an Activity because backgroundAlpha casts it. A type of "1" or "2"
     * preselects the matching button, and any other value leaves both unchecked.
     */
    public SendTypePopup(Context context,String type) {
        mType=type;
        mContext = context;
    }

    private void initView() {
        //初始化控件
        TextView mCancel = mContentView.findViewById(R.id.tv_cancel);
        TextView mSure = mContentView.findViewById(R.id.tv_sure);
        //发送方式 作业帐号 短信
        RadioButton mJobAccount=mContentView.findViewById(R.id.rbt_job_account);
        RadioButton mPhone=mContentView.findViewById(R.id.rbt_phone);

        //设置事件
        mCancel.setOnClickListener(this);
        mSure.setOnClickListener(this);
        mJobAccount.setOnCheckedChangeListener(this);
        mPhone.setOnCheckedChangeListener(this);

        // The listeners are already set here, so checking a button also fires onCheckedChanged,
        // which writes the same value back into mType.
        if("1".equals(mType)){
            mJobAccount.setChecked(true);
        }else if("2".equals(mType)){
            mPhone.setChecked(true);

        }
    }
    /**
     * Sets the activity window's alpha: 0.5f dims it while the popup is shown, and 1f restores it
     * on dismiss.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow()
                .getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    /**
     * Requires showPopup to have run, since that call creates mPopupWindow.
     */
    public void cancelPopWindow() {
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (compoundButton.getId()){
            case R.id.rbt_job_account:
                // Events for a button being unchecked are ignored, so only the newly checked
                // button sets the mode.
                if(isChecked){
                    mType="1";
                }
                break;
            case R.id.rbt_phone:
                if(isChecked){
                    mType="2";
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_cancel:
                // Cancelling clears the mode, so reopening this same instance starts with nothing
                // preselected.
                mType="";
                cancelPopWindow();
                break;
            case R.id.tv_sure:
                // Confirming with no choice shows a toast and keeps the popup open.
                if(!StringUtils.isEmpty(mType)){
                    mCallBack.getDataCallBack(mType);
                    cancelPopWindow();
                }else{
                    ToastUtils.show("请选择发送方式");
                }
                break;
        }
    }
    /**
     * 添加监听器
     */
    private StringCallBack mCallBack;
    public void setCallBack(StringCallBack callBack) {
        mCallBack = callBack;
    }

    /**
     *展示弹框
     */
    public void showPopup(View parentView) {
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.pop_send_type, null);
        // 处理popWindow 显示内容
        mPopupWindow = new PopupWindow(mContentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setContentView(mContentView);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        backgroundAlpha(0.5f);

        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full opacity on every dismissal, whether from cancel, confirm or an
                // outside touch.
                backgroundAlpha(1f);
            }
        });
        // 设置好参数之后再show
        mPopupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
        // Runs after showing because each call inflates a new content view, so its buttons need
        // fresh listeners.
        initView();
    }
}
