/*
 * Screen for changing the login password, with two paths chosen by the must-change flag stored in
 * SpUtils. On commit, check() validates the three fields. When the flag is "no", a
 * ChangePswTipPopup is shown first, and its callback runs changePassword(): that sends the old,
 * new and repeated password and, on success, logs the user out. Any other flag value goes straight
 * to mustChangePsw(): that sends only the new password twice, stores the first-login value from
 * the reply and opens the fingerprint popup. Each request shows a loading indicator, which each of
 * its callbacks dismisses through the static helpers.
 */
package com.jalmetec.dongfeng.ui.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.jalmetec.dongfeng.MyApp;
import com.jalmetec.dongfeng.R;
import com.jalmetec.dongfeng.base.BaseActivity;
import com.jalmetec.dongfeng.interfaces.DataCallBack;
import com.jalmetec.dongfeng.net.DFConfig;
import com.jalmetec.dongfeng.net.NetCallBack;
import com.jalmetec.dongfeng.net.NetTool;
import com.jalmetec.dongfeng.ui.mine.model.ChangePasswordBean;
import com.jalmetec.dongfeng.ui.mine.model.MustChangePswBean;
import com.jalmetec.dongfeng.util.AppUtil;
import com.jalmetec.dongfeng.util.SpUtils;
import com.jalmetec.dongfeng.util.StringUtils;
import com.jalmetec.dongfeng.util.Utils;
import com.jalmetec.dongfeng.view.popup.ChangePswTipPopup;
import com.jalmetec.dongfeng.view.popup.OpenFingerprintPopup;

import java.util.HashMap;
import java.util.Map;

public class ChangePswActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.et_change_password)
    public EditText mEtChangePassword;
    @BindView(R.id.et_change_new_password)
    public EditText mEtChangeNewPassword;
    @BindView(R.id.et_change_again_new_password)
    public EditText mEtChangeAgainNewPassword;
    @BindView(R.id.btn_commit)
    public Button mBtnCommit;
    /**
     * Row holding the old-password field; initView hides it when the must-change flag is "1", and
     * mustChangePsw uses it as the anchor for the fingerprint popup.
     */
    @BindView(R.id.layout_psw)
    public RelativeLayout mLayoutPsw;

    @Override
    public int setLayout() {
        return R.layout.activity_change_psw;
    }

    @Override
    public void initData() {
        mBtnCommit.setOnClickListener(this);
    }

    @Override
    public void initView() {
        initTitle("修改密码", true);
        // Only the value "1" hides the old-password row, while check() and onClick() test for
        // "no". A value that is neither leaves the row visible but still skips the old-password
        // check and takes the forced path.
        if ("1".equals(SpUtils.getMustChangePsw(this))) {
            mLayoutPsw.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_commit://修改密码
                Utils.closeSoftKeyboard(this);
                if (check()) {
                    // The request is not started by this click but from the popup's DataCallBack,
                    // so it is sent only when the popup invokes that callback.
                    if ("no".equals(SpUtils.getMustChangePsw(this))) {//自己修改
                        ChangePswTipPopup changePswTipPopup = new ChangePswTipPopup(this, SpUtils.getUserFlag(this));
                        changePswTipPopup.setDataCallBack(new DataCallBack() {
                            @Override
                            public void getDataCallBack() {
                                runChangePassword(ChangePswActivity.this);
                            }
                        });
                        changePswTipPopup.showPopup(view);
                    } else {//必须修改
                        mustChangePsw();
                    }
                }
                break;
        }
    }

    /**
     * Stops at the first failing rule and shows its toast. The order is: old password (only when
     * the flag is "no"), new password, repeated password, then equality of the two new values. All
     * three values are trimmed first, so surrounding spaces are ignored; for example "abc " and
     * "abc" compare as the same text.
     */
    public boolean check() {
        String changePsw = mEtChangePassword.getText().toString().trim();
        String changeNewPsw = mEtChangeNewPassword.getText().toString().trim();
        String changeAgainNewPsw = mEtChangeAgainNewPassword.getText().toString().trim();
        if ("no".equals(SpUtils.getMustChangePsw(this))) {//自己修改
            if (StringUtils.isEmpty(changePsw)) {
                ToastUtils.show(getString(R.string.input_old_psw));
                return false;
            }
        }
        if (StringUtils.isEmpty(changeNewPsw)) {
            ToastUtils.show(getString(R.string.input_new_psw));
            return false;
        }
        if (StringUtils.isEmpty(changeAgainNewPsw)) {
            ToastUtils.show(getString(R.string.input_agin_new_psw));
            return false;
        }
        if (!StringUtils.equals(changeNewPsw, changeAgainNewPsw)) {
            ToastUtils.show(getString(R.string.Inconsistent_passwords));
            return false;
        }
        return true;
    }

    //必须修改
    private void mustChangePsw() {
        // The loading indicator shown here is dismissed in both onError and onSuccess, so either
        // outcome clears it.
        showClipLoading();
        Map<String, String> params = new HashMap<>();
        // The account is read from SpUtils with the application context, and each value passes
        // through Utils.StringToBase64 before it goes into the map.
        params.put("userAccount", Utils.StringToBase64(SpUtils.getUserAccount(MyApp.getContext())));
        params.put("password", Utils.StringToBase64(mEtChangeNewPassword.getText().toString().trim()));
        params.put("confirmPassword", Utils.StringToBase64(mEtChangeAgainNewPassword.getText().toString().trim()));
        NetTool.getInstance().startPostRequest(this, DFConfig.getMustChangePsw, params, MustChangePswBean.class, new NetCallBack<MustChangePswBean>() {
            @Override
            public void onError(String failMsg) {
                hideLoadingOnMustChangeError(ChangePswActivity.this);
                ToastUtils.show(failMsg);
            }

            @Override
            public void onSuccess(MustChangePswBean data) {
                hideLoadingOnMustChangeSuccess(ChangePswActivity.this);
                // The server's isFirstLogin value becomes the new must-change flag, so a later
                // visit to this screen follows whichever path that value selects.
                SpUtils.saveMustChangePsw(ChangePswActivity.this, data.getData().getUserInfo().getIsFirstLogin());
                OpenFingerprintPopup openFingerprintPopup = new OpenFingerprintPopup(ChangePswActivity.this);
                openFingerprintPopup.showPopup(mLayoutPsw);
            }
        });

    }

    //自己修改
    private void changePassword() {
        showClipLoading();
        Map<String, String> params = new HashMap<>();
        params.put("userAccount", Utils.StringToBase64(SpUtils.getUserAccount(MyApp.getContext())));
        // Unlike mustChangePsw, this request also carries oldPassword, which check() has required
        // to be non-empty on this path.
        params.put("oldPassword", Utils.StringToBase64(mEtChangePassword.getText().toString().trim()));
        params.put("password", Utils.StringToBase64(mEtChangeNewPassword.getText().toString().trim()));
        params.put("confirmPassword", Utils.StringToBase64(mEtChangeAgainNewPassword.getText().toString().trim()));
        NetTool.getInstance().startPostRequest(this, DFConfig.getChangePassword, params, ChangePasswordBean.class, new NetCallBack<ChangePasswordBean>() {
            @Override
            public void onError(String failMsg) {
                hideLoadingOnChangeError(ChangePswActivity.this);
                ToastUtils.show(failMsg);
            }

            @Override
            public void onSuccess(ChangePasswordBean data) {
                hideLoadingOnChangeSuccess(ChangePswActivity.this);
                ToastUtils.show("密码修改成功");
                // After a successful change, the session is ended through AppUtil.LoginOut.
                AppUtil.INSTANCE.LoginOut(ChangePswActivity.this);
            }
        });
    }

    /**
     * These static helpers take the activity explicitly and only forward to its instance methods;
     * the anonymous callbacks call them with ChangePswActivity.this.
     */
    public static void runChangePassword(ChangePswActivity activity) {
        activity.changePassword();
    }

    public static void hideLoadingOnChangeSuccess(ChangePswActivity activity) {
        activity.dismissClipLoading();
    }

    public static void hideLoadingOnChangeError(ChangePswActivity activity) {
        activity.dismissClipLoading();
    }

    public static void hideLoadingOnMustChangeSuccess(ChangePswActivity activity) {
        activity.dismissClipLoading();
    }

    public static void hideLoadingOnMustChangeError(ChangePswActivity activity) {
        activity.dismissClipLoading();
    }
}
