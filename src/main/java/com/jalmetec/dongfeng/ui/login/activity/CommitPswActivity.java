/*
 * Collects a new password twice and submits it. initData reads the phone, userAccount and type
 * extras from the Intent. Tapping the commit layout hides the keyboard and checks that both fields
 * are non-empty, then shows a ChangePswTipPopup whose callback sends the request. On success the
 * user goes to LoginActivity and this screen closes; on error the returned message is shown as a
 * toast.
 */
package com.jalmetec.dongfeng.ui.login.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.jalmetec.dongfeng.R;
import com.jalmetec.dongfeng.base.BaseActivity;
import com.jalmetec.dongfeng.interfaces.DataCallBack;
import com.jalmetec.dongfeng.net.DFConfig;
import com.jalmetec.dongfeng.net.NetCallBack;
import com.jalmetec.dongfeng.net.NetTool;
import com.jalmetec.dongfeng.ui.login.model.CommitBean;
import com.jalmetec.dongfeng.util.SpUtils;
import com.jalmetec.dongfeng.util.StringUtils;
import com.jalmetec.dongfeng.util.Utils;
import com.jalmetec.dongfeng.view.popup.ChangePswTipPopup;

import java.util.HashMap;
import java.util.Map;

public class CommitPswActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.et_new_psw)
    public EditText mEtNewPsw;

    @BindView(R.id.et_sure_new_psw)
    public EditText mEtSureNewPsw;

    @BindView(R.id.layout_commit)
    public LinearLayout mLayoutCommit;

    private String mPhone;
    /**
     * Sent unchanged as the flag parameter; null if the launching Intent has no type extra.
     */
    private String mType;
    private String mUserAccount;

    @Override
    public void initData() {
        mPhone = getIntent().getStringExtra("phone");
        mUserAccount = getIntent().getStringExtra("userAccount");
        mType = getIntent().getStringExtra("type");
    }

    @Override
    public void initView() {
        initTitle("忘记密码",true);
        mLayoutCommit.setOnClickListener(this);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_sure_psw;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.layout_commit:
                Utils.closeSoftKeyboard(this);
                if(check()){
                    // The request is not sent here. It waits for the popup to call
                    // getDataCallBack, so nothing is submitted unless the popup invokes that
                    // callback.
                    ChangePswTipPopup changePswTipPopup = new ChangePswTipPopup(this,SpUtils.getUserFlag(this));
                    changePswTipPopup.setDataCallBack(new DataCallBack() {
                        @Override
                        public void getDataCallBack() {
                            getCommitData();
                        }
                    });
                    changePswTipPopup.showPopup(view);

                }
                break;
        }
    }

    /**
     * 校验数据
     */
    public boolean check() {
        if (StringUtils.isEmpty(mEtNewPsw.getText().toString().trim())) {
            ToastUtils.show( R.string.input_new_psw);
            return false;
        }  else if (StringUtils.isEmpty(mEtSureNewPsw.getText().toString().trim())) {
            ToastUtils.show( R.string.input_new_psw_again);
            return false;
        }
        return true;
    }

    /**
     * Shows the loading view, builds the form from the Intent values and the trimmed inputs, and
     * posts it to DFConfig.getCommit with CommitBean as the reply type. Each callback dismisses
     * the loading view before acting.
     */
    private void getCommitData() {
        showClipLoading();

        Map<String, String> map = new HashMap();
        // The account is passed through Utils.StringToBase64, while the phone, both passwords and
        // the flag are sent as read.
        map.put("userAccount", Utils.StringToBase64(mUserAccount));
        map.put("mobile", mPhone);
        map.put("password", mEtNewPsw.getText().toString().trim());
        map.put("confirmPassword", mEtSureNewPsw.getText().toString().trim());
        map.put("flag", mType);
        NetTool.getInstance().startPostRequest(this, DFConfig.getCommit, map, CommitBean.class, new NetCallBack<CommitBean>() {
            @Override
            public void onSuccess(CommitBean commitBean) {
                ToastUtils.show( "密码修改成功");
                dismissClipLoading();
                // Opens LoginActivity and finishes this screen, so the back key does not return to
                // the form.
                Intent intent = new Intent(CommitPswActivity.this,LoginActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(String errorMsg) {
                dismissClipLoading();
                ToastUtils.show( errorMsg);
            }
        });

    }


}
