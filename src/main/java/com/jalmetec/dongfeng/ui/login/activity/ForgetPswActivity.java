/*
 * Resets a forgotten password in steps: choose an account type, enter a job account or phone
 * number, let the server look up the matching other value, request an SMS code, then submit the
 * new password with the code. The account type string ("1" job account, "2" phone) set by
 * applyAccountType decides which field is typed and which comes from the lookup, and every request
 * builds its parameters from it. mTvContent holds the looked-up value and is cleared whenever the
 * input changes, so check() blocks later steps until a fresh lookup succeeds. A successful code
 * request stores mUid, which the final commit sends back with the typed code.
 */
package com.jalmetec.dongfeng.ui.login.activity;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.iwgang.countdownview.CountdownView;

import com.hjq.toast.ToastUtils;
import com.jalmetec.dongfeng.R;
import com.jalmetec.dongfeng.base.BaseActivity;
import com.jalmetec.dongfeng.net.DFConfig;
import com.jalmetec.dongfeng.net.NetCallBack;
import com.jalmetec.dongfeng.net.NetTool;
import com.jalmetec.dongfeng.ui.login.model.CaptureCodeData;
import com.jalmetec.dongfeng.ui.login.model.CheckUerAccountBean;
import com.jalmetec.dongfeng.ui.login.model.SendCodeBean;
import com.jalmetec.dongfeng.ui.login.model.UserInfoBean;
import com.jalmetec.dongfeng.util.JsonUtils;
import com.jalmetec.dongfeng.util.StringUtils;
import com.jalmetec.dongfeng.util.Utils;
import com.jalmetec.dongfeng.view.popup.AccountTypePopup;

import java.util.HashMap;
import java.util.Map;

/**
 * 忘记密码
 */
public class ForgetPswActivity extends BaseActivity implements View.OnClickListener, CountdownView.OnCountdownEndListener {

    @BindView(R.id.layout_next)
    public LinearLayout mLayoutNext;
    @BindView(R.id.layout_account_type)
    public LinearLayout mLayoutAccountType;
    @BindView(R.id.layout_first)
    public LinearLayout mLayoutFirst;
    @BindView(R.id.layout_second)
    public LinearLayout mLayoutSecond;
    @BindView(R.id.layout_new_psw)
    public LinearLayout mLayoutNewPsw;
    @BindView(R.id.layout_sure_new_psw)
    public LinearLayout mLayoutSureNewPsw;
    @BindView(R.id.tv_account_type)
    public TextView mTvAccountType;
    @BindView(R.id.tv_type_one)
    public TextView mTvTypeOne;
    @BindView(R.id.tv_type_second)
    public TextView mTvTypeSecond;
    @BindView(R.id.tv_content)
    public TextView mTvContent;
    @BindView(R.id.et_new_psw)
    public EditText mEtNewPsw;
    @BindView(R.id.et_sure_new_psw)
    public EditText mEtSureNewPsw;
    @BindView(R.id.et_code)
    public EditText mEtCode;
    @BindView(R.id.et_content)
    public EditText mEtContent;
    @BindView(R.id.tv_get_code)
    public TextView mTvGetCode;
    @BindView(R.id.countdown)
    public CountdownView mCountdownView;
    //账号类别
    private String mAccountType;
    //验证码唯一标识
    private String mUid;

    @Override
    public int setLayout() {
        return R.layout.activity_forget_psw;
    }

    @Override
    public void initData() {
        // Losing focus is what triggers the account lookup, so the other value appears only after
        // the user leaves the field.
        mEtContent.setOnFocusChangeListener((v, hasFocus) -> onEtContentFocusChanged(v, hasFocus));
        // 改了账号，查到的对应信息作废，失去焦点后重新查询
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit, including the reset in applyAccountType, wipes the looked-up value so
                // a stale match cannot pass check().
                mTvContent.setText("");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void initView() {
        initTitle("忘记密码", true);
        mLayoutNext.setOnClickListener(this);
        mLayoutAccountType.setOnClickListener(this);
        mTvGetCode.setOnClickListener(this);
        mCountdownView.setOnCountdownEndListener(this);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layout_next) {
            //点击下一步
            if (check()) {
                // The code is required only for the final submit and not in check(), because
                // check() also guards the get-code request.
                if (StringUtils.isEmpty(mEtCode.getText().toString().trim())) {
                    ToastUtils.show("请输入验证码");
                    return;
                }
                getCommit();
            }
        } else if (id == R.id.layout_account_type) {
            //选择账号类别
            showAccountTypePop(v);
        } else if (id == R.id.tv_get_code) {
            //获取验证码之前校验参数
            if (check()) {
                // check() also requires both password fields, so the user must fill them in before
                // a code can be requested.
                getCodeData();
            }
        }
    }

    @Override
    public void onEnd(CountdownView cv) {
        // Called when the 60-second countdown started in getCodeData runs out; the button comes
        // back so a new code can be requested.
        mTvGetCode.setVisibility(View.VISIBLE);
        mCountdownView.setVisibility(View.INVISIBLE);
    }

    /**
     * 内容失去焦点
     */
    private void onEtContentFocusChanged(View v, boolean hasFocus) {
        // A lookup runs only when the field loses focus with non-blank text; gaining focus or
        // leaving it blank sends nothing.
        if (!hasFocus && !StringUtils.isEmpty(mEtContent.getText().toString().trim())) {
            getPhoneOrUserAccount();
        }
    }

    /**
     * 选择账号类别
     */
    private void showAccountTypePop(View v) {
        // The popup gets the current type and reports the chosen one to applyAccountType.
        AccountTypePopup pop = new AccountTypePopup(this, mAccountType);
        pop.setCallBack(type -> applyAccountType(type));
        pop.showPopup(v);
    }

    /**
     * 切换布局
     */
    private void applyAccountType(String type) {
        mAccountType = type;
        // Switching type clears both the input and the looked-up value and refocuses the input, so
        // values from the other type never carry over.
        mLayoutFirst.setVisibility(View.VISIBLE);
        mLayoutSecond.setVisibility(View.VISIBLE);
        mTvContent.setText("");
        mEtContent.setText("");
        setEtFocusable(mEtContent);
        // For type "1" the user types a job account and the lookup fills in the phone; type "2"
        // swaps the two labels and the hint.
        if ("1".equals(type)) {
            mTvAccountType.setText(R.string.job_account);
            mTvTypeOne.setText(R.string.job_account);
            mTvTypeSecond.setText(R.string.phone);
            mEtContent.setHint(R.string.please_input_job_account);
        }
        if ("2".equals(type)) {
            mTvAccountType.setText(R.string.phone);
            mTvTypeOne.setText(R.string.phone);
            mTvTypeSecond.setText(R.string.job_account);
            mEtContent.setHint(R.string.input_phone);
        }
    }

    /**
     * 按钮点击前判断参数不为空
     */
    public boolean check() {
        if (StringUtils.isEmpty(mAccountType)) {
            ToastUtils.show("请选择账号类别");
            return false;
        }
        // The second check in each branch means a lookup must have returned a value; if it is
        // empty, the toast tells the user no counterpart is on file.
        if ("1".equals(mAccountType)) {
            if (StringUtils.isEmpty(mEtContent.getText().toString())) {
                ToastUtils.show("请输入员工号");
                return false;
            }
            if (StringUtils.isEmpty(mTvContent.getText().toString())) {
                ToastUtils.show("暂无可用手机号,请联系单位管理员");
                return false;
            }
        } else if ("2".equals(mAccountType)) {
            if (StringUtils.isEmpty(mEtContent.getText().toString())) {
                ToastUtils.show("请输入手机号");
                return false;
            }
            if (StringUtils.isEmpty(mTvContent.getText().toString())) {
                ToastUtils.show("暂无可用员工号,请联系单位管理员");
                return false;
            }
        }
        if (StringUtils.isEmpty(mEtNewPsw.getText().toString().trim())) {
            ToastUtils.show("请输入新密码");
            return false;
        }
        if (StringUtils.isEmpty(mEtSureNewPsw.getText().toString().trim())) {
            ToastUtils.show("确认新密码不能为空");
            return false;
        }
        return true;
    }

    /**
     * 通过手机号码或员工号获取员工信息
     */
    public void getPhoneOrUserAccount() {
        showClipLoading();
        Map<String, String> params = new HashMap<>();
        // The account is trimmed and passed through Utils.StringToBase64 before sending; flag
        // tells the server whether it is a job account or a phone.
        params.put("userAccount", Utils.StringToBase64(mEtContent.getText().toString().trim()));
        params.put("flag", mAccountType);
        NetTool.getInstance().startPostRequest(this, DFConfig.getPhoneOrUserAccount, params, UserInfoBean.class, new NetCallBack<UserInfoBean>() {
            @Override
            public void onError(String msg) {
                dismissLoadingAfterAccountLookupError(ForgetPswActivity.this);
                ToastUtils.show(msg);
                // On failure the looked-up value stays empty, so check() keeps blocking the next
                // steps.
                mTvContent.setText("");
            }

            @Override
            public void onSuccess(UserInfoBean userInfoBean) {
                dismissLoadingAfterAccountLookup(ForgetPswActivity.this);
                // Type "1" puts the response's data.updateBy into mTvContent and type "2" its
                // data.createBy. That text is later sent as the mobile or as the job account.
                if ("1".equals(mAccountType)) {
                    mTvContent.setText(userInfoBean.getData().getUpdateBy());
                } else if ("2".equals(mAccountType)) {
                    mTvContent.setText(userInfoBean.getData().getCreateBy());
                }
            }
        });
    }

    /**
     * 获取验证码
     */
    private void getCodeData() {
        showClipLoading();
        Map<String, String> params = new HashMap<>();
        // The code always goes to a phone number: the looked-up one for type "1", the typed one
        // for type "2". flag is fixed at "2" here.
        if ("1".equals(mAccountType)) {
            params.put("mobile", mTvContent.getText().toString().trim());
        } else if ("2".equals(mAccountType)) {
            params.put("mobile", mEtContent.getText().toString().trim());
        }
        params.put("flag", "2");
        NetTool.getInstance().startPostRequest(this, DFConfig.getCode, params, SendCodeBean.class, new NetCallBack<SendCodeBean>() {
            @Override
            public void onError(String msg) {
                dismissLoadingAfterCodeError(ForgetPswActivity.this);
                ToastUtils.show(msg);
            }

            @Override
            public void onSuccess(SendCodeBean sendCodeBean) {
                dismissLoadingAfterCodeSent(ForgetPswActivity.this);
                // Keeps the uid from the response; getCommit pairs it with the typed code. It
                // stays null until a code request succeeds.
                setUid(ForgetPswActivity.this, sendCodeBean.getData().getUid());
                ToastUtils.show(getString(R.string.send_verificationcode));
                mTvGetCode.setVisibility(View.INVISIBLE);
                mCountdownView.setVisibility(View.VISIBLE);
                // 60000 ms is 60 s, and during that time the get-code text is hidden behind the
                // countdown.
                mCountdownView.start(60000L);
            }
        });
    }

    /**
     * 点击下一步
     */
    private void getCommit() {
        showClipLoading();
        Map<String, String> params = new HashMap<>();
        // This is the same role swap as in getCodeData. Phone and job account come from either the
        // input or the lookup, and only the job account is encoded with Utils.StringToBase64.
        if ("1".equals(mAccountType)) {
            params.put("mobile", mTvContent.getText().toString().trim());
            params.put("userAccount", Utils.StringToBase64(mEtContent.getText().toString().trim()));
        } else if ("2".equals(mAccountType)) {
            params.put("mobile", mEtContent.getText().toString().trim());
            params.put("userAccount", Utils.StringToBase64(mTvContent.getText().toString().trim()));
        }
        params.put("flag", "2");
        params.put("confirmPassword", mEtSureNewPsw.getText().toString().trim());
        params.put("password", mEtNewPsw.getText().toString().trim());
        // The uid and the trimmed code are wrapped in CaptureCodeData and sent as one JSON string
        // under emailOrPhoneCode.
        CaptureCodeData data = new CaptureCodeData(mUid, mEtCode.getText().toString().trim());
        params.put("emailOrPhoneCode", JsonUtils.toJson(data));
        NetTool.getInstance().startPostRequest(this, DFConfig.getGetForgetPassword, params, CheckUerAccountBean.class, new NetCallBack<CheckUerAccountBean>() {
            @Override
            public void onError(String msg) {
                dismissLoadingAfterCommitError(ForgetPswActivity.this);
                ToastUtils.show(msg);
            }

            @Override
            public void onSuccess(CheckUerAccountBean checkUerAccountBean) {
                dismissLoadingAfterCommit(ForgetPswActivity.this);
                ToastUtils.show("密码修改成功");
                // The activity closes only after the server accepts the change; on error the user
                // stays on the screen to correct the input.
                finish();
            }
        });
    }

    //查到数据后关闭对话框
    public static void dismissLoadingAfterAccountLookup(ForgetPswActivity activity) {
        // Every network callback closes the loading view through one of these helpers, and each
        // helper calls dismissClipLoading, so each showClipLoading is matched on both success and
        // error.
        activity.dismissClipLoading();
    }

    //查询数据异常后关闭对话框
    public static void dismissLoadingAfterAccountLookupError(ForgetPswActivity activity) {
        activity.dismissClipLoading();
    }

    //提交成功后关闭对话框
    public static void dismissLoadingAfterCommit(ForgetPswActivity activity) {
        activity.dismissClipLoading();
    }

    //提交数据时异常后关闭对话框
    public static void dismissLoadingAfterCommitError(ForgetPswActivity activity) {
        activity.dismissClipLoading();
    }

    //获取验证码后关闭对话框
    public static void dismissLoadingAfterCodeSent(ForgetPswActivity activity) {
        activity.dismissClipLoading();
    }

    //设置uid
    public static String setUid(ForgetPswActivity activity, String uid) {
        // This method is static but writes the instance field directly, and it returns the uid it
        // stored.
        activity.mUid = uid;
        return uid;
    }

    //获取验证码数据异常后关闭对话框
    public static void dismissLoadingAfterCodeError(ForgetPswActivity activity) {
        activity.dismissClipLoading();
    }

    //获取账号类别
    public static String getAccountType(ForgetPswActivity activity) {
        return activity.mAccountType;
    }

    /**
     * 设置焦点
     */
    public void setEtFocusable(EditText et) {
        // In touch mode, requestFocus only succeeds when the view is focusable in touch mode, so
        // both flags are set first.
        et.setFocusableInTouchMode(true);
        et.setFocusable(true);
        et.requestFocus();
    }

}
