/*
 * Password login screen that also offers fingerprint and gesture login. A login tap validates both
 * fields, then posts the Base64-encoded account and password plus a platform marker to
 * DFConfig.getLogin. On success it stores the returned token and user profile through SpUtils and
 * hands off to MainActivity via AppUtil's finishAllActivity. onResume shows the alternative-login
 * row only while a token is stored. The fingerprint and gesture buttons open their screens in mode
 * "2" only when their saved flags allow it.
 */
package com.jalmetec.dongfeng.ui.login.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.jalmetec.dongfeng.MainActivity;
import com.jalmetec.dongfeng.MyApp;
import com.jalmetec.dongfeng.R;
import com.jalmetec.dongfeng.base.BaseActivity;
import com.jalmetec.dongfeng.net.DFConfig;
import com.jalmetec.dongfeng.net.NetCallBack;
import com.jalmetec.dongfeng.net.NetTool;
import com.jalmetec.dongfeng.ui.login.model.LoginBean;
import com.jalmetec.dongfeng.util.AppUtil;
import com.jalmetec.dongfeng.util.SpUtils;
import com.jalmetec.dongfeng.util.StringUtils;
import com.jalmetec.dongfeng.util.Utils;
import com.wei.android.lib.fingerprintidentify.FingerprintIdentify;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity implements View.OnClickListener{


    /**
     * Assigned by LoginActivity_ViewBinding, so these fields must not be private.
     */
    @BindView(R.id.et_login_user)
    public EditText mEtUser;
    @BindView(R.id.et_login_password)
    public EditText mEtPassword;
    @BindView(R.id.btn_login)
    public Button mBtnLogin;
    @BindView(R.id.tv_forget_psw)
    public TextView mTvForgetPsw;
    @BindView(R.id.layout_clear)
    public RelativeLayout mLayoutClear;
    @BindView(R.id.login_fingerprint)
    public ImageView mLoginFingerprint;
    @BindView(R.id.login_gesture)
    public ImageView mLoginGesture;
    @BindView(R.id.layout_more_login)
    public LinearLayout mLayoutMoreLogin;

    /**
     * Set in getLogin, so onSuccess saves exactly the trimmed account that was sent.
     */
    private String mUserAccount;
    private FingerprintIdentify mFingerprintIdentify;
    @Override
    public int setLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void initData() {
        mFingerprintIdentify = new FingerprintIdentify(this);
        mFingerprintIdentify.init();
        // Prefills the account saved by the last successful login in getLogin; it stays blank
        // until one has succeeded.
        mEtUser.setText(SpUtils.getLoginNum(this));
    }

    @Override
    public void initView() {
        mBtnLogin.setOnClickListener(this);
        mTvForgetPsw.setOnClickListener(this);
        mLayoutClear.setOnClickListener(this);
        mLoginFingerprint.setOnClickListener(this);
        mLoginGesture.setOnClickListener(this);
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_forget_psw:
                startActivity(new Intent(LoginActivity.this,ForgetPswActivity.class));

                break;
            case R.id.btn_login:
                // The keyboard closes on every login tap, even when validation then fails.
                Utils.closeSoftKeyboard(this);
                if(LoginCheck()){
                    getLogin();
                }
                break;
            case R.id.layout_clear:
                // Clears only the password field and leaves the account.
                mEtPassword.setText("");
                break;
            case R.id.login_fingerprint:
                // Unlike the fingerprint link in GestureLockActivity, this check ignores the
                // stored token. The whole row is hidden in onResume when no token is stored.
                if(SpUtils.getIsSetFingerprint(this)
                        && mFingerprintIdentify.isRegisteredFingerprint()){
                    Intent intent = new Intent(this,FingerprintActivity.class);
                    intent.putExtra("type","2");
                    startActivity(intent);
                }else{
                    ToastUtils.show("当前指纹登录未开启");
                }

                break;
            case R.id.login_gesture:
                // The is-set flag is written by GestureLockActivity's setup success and cleared by
                // its removal and change modes.
                if(SpUtils.getIsSetGesture(this)){
                    Intent intent = new Intent(this,GestureLockActivity.class);
                    intent.putExtra("type","2");
                    startActivity(intent);
                }else{
                    ToastUtils.show("当前手势登录未开启");
                }

                break;

        }
    }

    /**
     * 检测输入的账号和密码
     */
    public boolean LoginCheck() {
        // Every check uses trimmed text, so input of only spaces counts as empty. When both fields
        // are empty, a single combined message comes before the per-field cases.
        if(StringUtils.isEmpty(mEtUser.getText().toString().trim())&&StringUtils.isEmpty(mEtPassword.getText().toString().trim())){
            ToastUtils.show("请输入账号及密码");
            return false;
        }else if(StringUtils.isEmpty(mEtUser.getText().toString().trim())){
            ToastUtils.show("请输入账号");
            return false;
        }else if(StringUtils.isEmpty(mEtPassword.getText().toString().trim())){
            ToastUtils.show("请输入密码");
            return false;
        }else{
            return true;
        }
    }
    private void getLogin() {
        mUserAccount = mEtUser.getText().toString().trim();
        String password = mEtPassword.getText().toString().trim();
        Map<String,String> params = new HashMap<>();
        // Encoded with Utils.StringToBase64, as the password check in GestureLockActivity does.
        // markFlag is the literal "android".
        params.put("userAccount", Utils.StringToBase64(mUserAccount));
        params.put("password",Utils.StringToBase64(password));
        params.put("markFlag","android");
        showClipLoading();
        NetTool.getInstance().startPostRequest(this, DFConfig.getLogin, params, LoginBean.class, new NetCallBack<LoginBean>() {
            @Override
            public void onError(String error) {
                hideLoadingAfterError();
                ToastUtils.show(error);
            }

            @Override
            public void onSuccess(LoginBean model) {
                hideLoadingAfterSuccess();

                //设置推送别名
                MyApp.setPushAlias(model.getData().getUserInfo().getUserAccount());

                // The typed account is saved as the login number, which prefills the field next
                // time. Every other saved value comes from the response's data and userInfo.
                SpUtils.saveLoginNum(LoginActivity.this,mUserAccount);
                SpUtils.saveToken(LoginActivity.this,model.getData().getToken());
                SpUtils.saveUserName(LoginActivity.this,model.getData().getUserInfo().getUserName());
                SpUtils.saveUserAccount(LoginActivity.this,model.getData().getUserInfo().getUserAccount());
                // The response's isFirstLogin value is stored as the must-change-password setting.
                SpUtils.saveMustChangePsw(LoginActivity.this,model.getData().getUserInfo().getIsFirstLogin());
                SpUtils.saveNationalIdentifier(LoginActivity.this,model.getData().getUserInfo().getNationalIdentifier());
                SpUtils.saveMobilePhone(LoginActivity.this,model.getData().getUserInfo().getMobilePhone());
                SpUtils.saveUserFlag(LoginActivity.this,model.getData().getUserInfo().getUserFlag());
                SpUtils.saveEmail(LoginActivity.this,model.getData().getUserInfo().getEmail());
                goToMainActivity();
            }
        });

    }

    public void goToMainActivity() {
        Intent intent = new Intent(this,MainActivity.class);
        startActivity(intent);
        // MainActivity is started before finishAllActivity runs; GestureLockActivity's login mode
        // uses the same order.
        AppUtil.INSTANCE.finishAllActivity();
    }

    private void hideLoadingAfterError() {
        dismissClipLoading();
    }

    private void hideLoadingAfterSuccess() {
        dismissClipLoading();

    }
    @Override
    public void onResume() {
        super.onResume();
        // Checked on each resume rather than once, so the row reflects a token saved or cleared
        // while this screen was in the background.
        if(!StringUtils.isEmpty(SpUtils.getToken(this))){
            mLayoutMoreLogin.setVisibility(View.VISIBLE);
        }else{
            mLayoutMoreLogin.setVisibility(View.GONE);
        }
    }

}
