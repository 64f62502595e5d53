/*
 * Security settings screen for switching gesture and fingerprint login on or off and for changing
 * the gesture pattern. Each toggle only launches GestureLockActivity or FingerprintActivity with a
 * "type" extra ("0" set, "1" verify, "3" change gesture). The flags stored in SpUtils, not the
 * clicks themselves, decide what is shown: onResume resets both checkboxes and the change-gesture
 * row from those flags every time the screen returns. Back, by button or key, opens MainActivity
 * and finishes this screen.
 */
package com.jalmetec.dongfeng.ui.mine.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.jalmetec.dongfeng.MainActivity;
import com.jalmetec.dongfeng.MyApp;
import com.jalmetec.dongfeng.R;
import com.jalmetec.dongfeng.base.BaseActivity;
import com.jalmetec.dongfeng.ui.login.activity.FingerprintActivity;
import com.jalmetec.dongfeng.ui.login.activity.GestureLockActivity;
import com.jalmetec.dongfeng.util.SpUtils;
import com.wei.android.lib.fingerprintidentify.FingerprintIdentify;

public class SafeCenterActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.checkbox_gesture)
    public CheckBox mCheckboxGesture;
    @BindView(R.id.checkbox_fingerprint)
    public CheckBox mCheckboxFingerprint;
    @BindView(R.id.layout_back)
    public RelativeLayout mLayoutBack;
    @BindView(R.id.tv_safe_center_title)
    public TextView mTvTitle;

    /**
     * Created and initialised in initData, after which the fingerprint branch of onClick queries
     * it.
     */
    private FingerprintIdentify mFingerprintIdentify;
    @BindView(R.id.layout_change_gesture)
    public RelativeLayout mLayoutChangeGesture;

    @Override
    public int setLayout() {
        return R.layout.activity_safe_center;
    }

    @Override
    public void initData() {
        mCheckboxFingerprint.setOnClickListener(this);
        mCheckboxGesture.setOnClickListener(this);
        mLayoutBack.setOnClickListener(this);
        mLayoutChangeGesture.setOnClickListener(this);
        mFingerprintIdentify = new FingerprintIdentify(this);
        mFingerprintIdentify.init();
    }

    @Override
    public void initView() {
        mTvTitle.setText(getString(R.string.safe_center));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_back://返回
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
            case R.id.layout_change_gesture://修改手势密码
                // onResume already hides this row when no gesture is set, but the flag is checked
                // again here before the change flow is launched.
                if (SpUtils.getIsSetGesture(this)) {
                    Intent intent = new Intent(this, GestureLockActivity.class);
                    intent.putExtra("type", "3");//修改
                    startActivity(intent);
                } else {
                    ToastUtils.show("手势密码未开启");
                }
                break;
            case R.id.checkbox_gesture://手势密码
                // A CheckBox toggles itself before its click listener runs, so isChecked() here is
                // the state the user just chose: checked means turning the option on, and
                // unchecked means turning it off through verification.
                if (mCheckboxGesture.isChecked()) {//是否设置手势密码
                    // Any stored gesture is cleared before the set flow starts.
                    SpUtils.clearGesturePsw(MyApp.getContext());
                    Intent intent = new Intent(this, GestureLockActivity.class);
                    intent.putExtra("type", "0");//设置
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, GestureLockActivity.class);
                    intent.putExtra("type", "1");//验证
                    startActivity(intent);
                }
                break;
            case R.id.checkbox_fingerprint://指纹
                // If the hardware is unusable or no fingerprint is enrolled, the box is unchecked
                // to undo the toggle and nothing is launched.
                if (mFingerprintIdentify.isHardwareEnable()) {//是否支持指纹
                    if (mFingerprintIdentify.isRegisteredFingerprint()) {//是否有录入指纹
                        if (mCheckboxFingerprint.isChecked()) {//是否设置指纹登录
                            Intent intent = new Intent(this, FingerprintActivity.class);
                            intent.putExtra("type", "0");//设置
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(this, FingerprintActivity.class);
                            intent.putExtra("type", "1");//验证
                            startActivity(intent);
                        }
                    } else {
                        ToastUtils.show("请先录入指纹");
                        mCheckboxFingerprint.setChecked(false);
                    }
                } else {
                    ToastUtils.show("硬件不支持");
                    mCheckboxFingerprint.setChecked(false);
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key gets the same handling as the back button, and the result of
        // super.onKeyDown is still returned for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 监听返回键
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every return, so a set or verify flow that left the stored flags unchanged
        // puts the checkbox back to its state before the click.
        if (SpUtils.getIsSetGesture(this)) {//是否设置手势密码
            mCheckboxGesture.setChecked(true);
        } else {
            mCheckboxGesture.setChecked(false);
        }
        if (SpUtils.getIsSetFingerprint(this)) {//是否设置指纹登录
            mCheckboxFingerprint.setChecked(true);
        } else {
            mCheckboxFingerprint.setChecked(false);
        }
        if (SpUtils.getIsSetGesture(this)) {//是否设置手势密码
            mLayoutChangeGesture.setVisibility(View.VISIBLE);
        } else {
            mLayoutChangeGesture.setVisibility(View.GONE);
        }
    }


}
