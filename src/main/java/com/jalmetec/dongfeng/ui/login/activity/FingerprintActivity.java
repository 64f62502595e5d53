/*
 * Shows a fingerprint screen whose role comes from the intent extra "type": "0" turns fingerprint
 * login on, "1" turns it off, and "2" logs in with a fingerprint. initData reads that extra, sets
 * the title and decides whether the alternative-login panel shows. onResume starts identification
 * and onPause/onDestroy cancel it, so each return to the screen begins a fresh attempt. A match
 * either writes the fingerprint flag through SpUtils and closes, or opens MainActivity and closes.
 * From the login panel the user can switch to account login, or to gesture login if a gesture is
 * saved and a token exists.
 */
package com.jalmetec.dongfeng.ui.login.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.jalmetec.dongfeng.MainActivity;
import com.jalmetec.dongfeng.R;
import com.jalmetec.dongfeng.base.BaseActivity;
import com.jalmetec.dongfeng.util.GlideUtils;
import com.jalmetec.dongfeng.util.SpUtils;
import com.jalmetec.dongfeng.util.StringUtils;
import com.wei.android.lib.fingerprintidentify.FingerprintIdentify;
import com.wei.android.lib.fingerprintidentify.base.BaseFingerprint;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 指纹设置/登录
 * 0:开启指纹。1：关闭指纹。2：指纹登录
 */
public class FingerprintActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_name)
    public TextView mTvName;
    @BindView(R.id.layout_account_login)
    public RelativeLayout mLayoutAccountLogin;
    @BindView(R.id.layout_gesture_login)
    public RelativeLayout mLayoutGestureLogin;
    @BindView(R.id.layout_login)
    public LinearLayout mLayoutLogin;
    @BindView(R.id.image_avatar)
    public CircleImageView mImageAvatar;
    @BindView(R.id.image_fingerprint)
    public ImageView mImageFingerprint;
    /**
     * Screen role copied from the "type" extra. Any value other than "0", "1" or "2", including
     * null, leaves the title unset and makes a successful match do nothing.
     */
    private String mType;
    /**
     * Fingerprint helper created and initialised in initData. startFinger expects it to exist, and
     * the lifecycle callbacks cancel it.
     */
    private FingerprintIdentify mFingerprintIdentify;

    @Override
    public int setLayout() {
        return R.layout.activity_fingerprint;
    }

    @Override
    public void initData() {
        //指纹对象
        mFingerprintIdentify = new FingerprintIdentify(this);
        mFingerprintIdentify.init();
        mType = getIntent().getStringExtra("type");
        // Comparing the constant against mType keeps a missing extra (null) from throwing. Only
        // the login role shows mLayoutLogin with the account and gesture options.
        if ("0".equals(mType)) {
            initTitle(getString(R.string.open_finger), true);
            mLayoutLogin.setVisibility(View.GONE);
        } else if ("1".equals(mType)) {
            initTitle(getString(R.string.close_finger), true);
            mLayoutLogin.setVisibility(View.GONE);
        } else if ("2".equals(mType)) {
            initTitle(getString(R.string.finger_login), false);
            mLayoutLogin.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initView() {
        mLayoutAccountLogin.setOnClickListener(this);
        mLayoutGestureLogin.setOnClickListener(this);
        mImageFingerprint.setOnClickListener(this);
        mTvName.setText(SpUtils.getUserName(this));
        GlideUtils.getInstance().avatarImageHelper(this, SpUtils.getAvatarUrl(this), mImageAvatar);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.layout_account_login) {
            startActivity(new Intent(this, LoginActivity.class));
        } else if (id == R.id.layout_gesture_login) {
            // Gesture login is offered only when a gesture has been saved and a non-empty token is
            // stored; otherwise a toast says it is not enabled.
            if (SpUtils.getIsSetGesture(this)
                    && !StringUtils.isEmpty(SpUtils.getToken(this))) {
                Intent intent = new Intent(this, GestureLockActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);
            } else {
                ToastUtils.show(getString(R.string.gesture_no_open));
            }
        } else if (id == R.id.image_fingerprint) {
            startFinger();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mFingerprintIdentify != null) {
            mFingerprintIdentify.cancelIdentify();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling when leaving the screen pairs with the restart in onResume, so a paused
        // screen keeps no identification running.
        if (mFingerprintIdentify != null) {
            mFingerprintIdentify.cancelIdentify();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        startFinger();
    }

    public void startFinger() {
        // Allows up to 3 attempts; each mismatch reports the attempts left through onNotMatch,
        // e.g. 2 and then 1.
        mFingerprintIdentify.startIdentify(3, new BaseFingerprint.IdentifyListener() {
            @Override
            public void onSucceed() {
                if ("0".equals(mType)) {
                    ToastUtils.show(getString(R.string.finger_open_success));
                    // The enabled flag is saved before finish, so the screen that resumes next
                    // reads the new value.
                    SpUtils.saveSetIsFingerprint(FingerprintActivity.this, true);
                    finish();
                } else if ("1".equals(mType)) {
                    ToastUtils.show(getString(R.string.close_finger_login));
                    SpUtils.saveSetIsFingerprint(FingerprintActivity.this, false);
                    finish();
                } else if ("2".equals(mType)) {
                    Intent intent = new Intent(FingerprintActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onNotMatch(int availableTimes) {
                ToastUtils.show("指纹不匹配,还可输入" + availableTimes + "次");
            }

            @Override
            public void onFailed(boolean isDeviceLocked) {
                // Only a device lockout is shown. Other failures end silently, and the user can
                // tap the fingerprint image to call startFinger again.
                if (isDeviceLocked) {
                    ToastUtils.show(getString(R.string.upper_limit));
                }
            }

            @Override
            public void onStartFailedByDeviceLocked() {
                ToastUtils.show(getString(R.string.device_locked));
            }
        });
    }
}
