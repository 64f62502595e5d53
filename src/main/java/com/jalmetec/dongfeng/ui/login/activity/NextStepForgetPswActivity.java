/*
 * Runs a step of password recovery: it reads account, email and phone from the Intent, shows which
 * contact will receive a verification code, and lets the user switch contact through a popup. It
 * then requests the code and submits what the user typed. mType ("1" email, "2" phone) is shared
 * by every step and decides both the label shown and the request parameters. mUid is set only by a
 * successful code request and is sent with the typed code, so a code must be requested first.
 * Success opens CommitPswActivity.
 */
package com.jalmetec.dongfeng.ui.login.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.jalmetec.dongfeng.R;
import com.jalmetec.dongfeng.base.BaseActivity;
import com.jalmetec.dongfeng.net.DFConfig;
import com.jalmetec.dongfeng.net.NetCallBack;
import com.jalmetec.dongfeng.net.NetTool;
import com.jalmetec.dongfeng.ui.login.model.CaptureCodeData;
import com.jalmetec.dongfeng.ui.login.model.SendCodeBean;
import com.jalmetec.dongfeng.util.CountDownTimerUtil;
import com.jalmetec.dongfeng.util.JsonUtils;
import com.jalmetec.dongfeng.util.StringUtils;
import com.jalmetec.dongfeng.util.Utils;
import com.jalmetec.dongfeng.view.popup.SelectTypePopup;

import java.util.HashMap;
import java.util.Map;

/**
 * Description 忘记密码之下一步
 */

public class NextStepForgetPswActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Written by NextStepForgetPswActivity_ViewBinding, so these fields must stay non-private.
     */
    @BindView(R.id.tv_type_data)
    public TextView mTvTypeData;
    @BindView(R.id.tv_type)
    public TextView mTvType;
    @BindView(R.id.btn_down_time)
    public Button mBtnDownTime;
    @BindView(R.id.layout_send_type)
    public LinearLayout mLayoutSendType;
    @BindView(R.id.et_verification_code)
    public EditText mEtVerificationCode;
    @BindView(R.id.layout_next)
    public LinearLayout mLayoutNext;
    @BindView(R.id.tv_tip)
    public TextView mTvTip;

    private String mType, mUid, mEmail, mPhone, mUserAccount;
    private CountDownTimerUtil mCountDown;

    @Override
    public int setLayout() {
        return R.layout.activity_my_forget_psw;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Email wins whenever it is non-empty; otherwise phone is chosen even if it is empty too, so
     * email "" with a phone present starts on phone with mType "2".
     */
    @Override
    public void initData() {
        mEmail = getIntent().getStringExtra("email");
        mPhone = getIntent().getStringExtra("phone");
        mUserAccount = getIntent().getStringExtra("userAccount");
        if (!StringUtils.isEmpty(mEmail)) {
            //有邮箱默认邮箱
            mTvTypeData.setText(mEmail);
            mTvType.setText(R.string.email);
            mType = "1";
        } else {
            mTvTypeData.setText(mPhone);
            mTvType.setText(R.string.phone);
            mType = "2";
        }
    }

    @Override
    public void initView() {
        initTitle("忘记密码", true);
        mBtnDownTime.setOnClickListener(this);
        mLayoutSendType.setOnClickListener(this);
        mLayoutNext.setOnClickListener(this);

        mTvTip.setText(Utils.getTextTips());
    }

    @Override
    public void onClick(View v) {
        // initData always sets mType, so this empty check only catches an empty type reported back
        // by the popup.
        if (v.getId() == R.id.btn_down_time) {//发送验证码
            if (StringUtils.isEmpty(mType)) {
                ToastUtils.show(getString(R.string.change_verificationcode));
            } else
                getCodeData();
        }

        if (v.getId() == R.id.layout_send_type) {//选择发送方式
            // The popup's choice flows back through updateSendType, keeping the label and mType in
            // step.
            SelectTypePopup selectTypePopup = new SelectTypePopup(this, mType, mEmail, mPhone);
            selectTypePopup.setCallBack(type -> {
                updateSendType(type);
            });
            selectTypePopup.showPopup(v);
        }

        if (v.getId() == R.id.layout_next) {
            if (check()) getNextData();
        }
    }

    /**
     * Any value is stored and later sent as flag, but the labels change only for "1" and "2".
     */
    private void updateSendType(String type) {
        mType = type;
        if ("1".equals(type)) {//邮箱
            mTvTypeData.setText(mEmail);
            mTvType.setText(R.string.email);
        } else if ("2".equals(type)) {//手机号
            mTvTypeData.setText(mPhone);
            mTvType.setText(R.string.phone);
        }
    }

    /**
     * One of email or mobile carries the value and the other goes as an empty string; any other
     * mType sends only flag.
     */
    private void getCodeData() {
        showClipLoading();
        Map<String, String> params = new HashMap<>();
        if ("1".equals(mType)) {
            params.put("email", mEmail);//邮箱
            params.put("mobile", "");
        } else if ("2".equals(mType)) {
            params.put("email", "");
            params.put("mobile", mPhone);
        }
        params.put("flag", mType);
        NetTool.getInstance().startPostRequest(this, DFConfig.getCode, params, SendCodeBean.class, new NetCallBack<SendCodeBean>() {
            @Override
            public void onError(String msg) {
                // Loading is dismissed on both outcomes before the message is shown.
                dismissClipLoading();
                ToastUtils.show(msg);
            }

            @Override
            public void onSuccess(SendCodeBean data) {
                dismissClipLoading();
                // getNextData sends this uid back together with the typed code.
                mUid = data.getData().getUid();
                // A fresh timer on each success drives mBtnDownTime for 60000 ms in 1000 ms ticks,
                // sixty ticks in all.
                mCountDown = new CountDownTimerUtil(mBtnDownTime, 60000L, 1000L, NextStepForgetPswActivity.this);
                mCountDown.start();
                ToastUtils.show(getString(R.string.send_verificationcode));
            }
        });
    }

    /**
     * captureCode is the JSON of CaptureCodeData; for example uid "u1" with input " 1234 " gives
     * code "1234".
     */
    private void getNextData() {
        showClipLoading();
        Map<String, String> params = new HashMap<>();
        params.put("flag", mType);//邮箱 手机
        params.put("captureCode",
                JsonUtils.toJson(new CaptureCodeData(mUid, mEtVerificationCode.getText().toString().trim())));

        NetTool.getInstance().startPostRequest(this, DFConfig.getSecondNextStep, params, SendCodeBean.class, new NetCallBack<SendCodeBean>() {
            @Override
            public void onError(String msg) {
                dismissClipLoading();
                ToastUtils.show(msg);
            }

            @Override
            public void onSuccess(SendCodeBean data) {
                dismissClipLoading();
                // Forwards type, account and phone; the email is not passed on.
                Intent intent = new Intent(NextStepForgetPswActivity.this, CommitPswActivity.class);
                intent.putExtra("type", mType);
                intent.putExtra("userAccount", mUserAccount);
                intent.putExtra("phone", mPhone);
                startActivity(intent);
            }
        });
    }

    /**
     * Trims first, so input of only spaces counts as empty, shows a toast and returns false.
     */
    public boolean check() {
        if (StringUtils.isEmpty(mEtVerificationCode.getText().toString().trim())) {
            ToastUtils.show(getString(R.string.please_input_verificationcode));
            return false;
        }
        return true;
    }

}
