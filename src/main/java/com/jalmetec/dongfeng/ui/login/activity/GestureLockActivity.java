/*
 * Gesture-pattern screen whose behavior depends on the "type" intent extra read in initData.
 * Depending on that value it sets a new pattern, removes the saved one, unlocks into the main
 * screen, or checks the old pattern before a change. initData sets the prompt and title for the
 * mode, then registers the setting, match and retry-limit listeners on the bound
 * GestureLockViewGroup, and those callbacks drive the rest of the flow. Successful matches and
 * setups update gesture state through SpUtils, then leave by finish() or by opening another
 * activity. Side exits lead to password login, fingerprint login, and a password-check popup that
 * also reaches the gesture change screen.
 */
package com.jalmetec.dongfeng.ui.login.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.jalmetec.dongfeng.MainActivity;
import com.jalmetec.dongfeng.MyApp;
import com.jalmetec.dongfeng.R;
import com.jalmetec.dongfeng.base.BaseActivity;
import com.jalmetec.dongfeng.interfaces.StringCallBack;
import com.jalmetec.dongfeng.net.DFConfig;
import com.jalmetec.dongfeng.net.NetCallBack;
import com.jalmetec.dongfeng.net.NetTool;
import com.jalmetec.dongfeng.ui.mine.model.CheckPswBean;
import com.jalmetec.dongfeng.util.AppUtil;
import com.jalmetec.dongfeng.util.GlideUtils;
import com.jalmetec.dongfeng.util.HandlerUtil;
import com.jalmetec.dongfeng.util.SpUtils;
import com.jalmetec.dongfeng.util.StringUtils;
import com.jalmetec.dongfeng.util.Utils;
import com.jalmetec.dongfeng.view.gestureLock.GestureLockViewGroup;
import com.jalmetec.dongfeng.view.gestureLock.listener.GestureEventListener;
import com.jalmetec.dongfeng.view.gestureLock.listener.GesturePasswordSettingListener;
import com.jalmetec.dongfeng.view.gestureLock.listener.GestureUnmatchedExceedListener;
import com.jalmetec.dongfeng.view.popup.CheckPswPopup;
import com.wei.android.lib.fingerprintidentify.FingerprintIdentify;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

/**
 * 手势密码
 */
public class GestureLockActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.tv_state)
    public TextView mTvState;
    @BindView(R.id.gesture_lock_view)
    public GestureLockViewGroup mGestureLockView;
    @BindView(R.id.layout_reset)
    public RelativeLayout mLayoutReset;
    @BindView(R.id.tv_psw_login)
    public TextView mTvPswLogin;
    @BindView(R.id.tv_name)
    public TextView mTvName;
    @BindView(R.id.tv_finger_login)
    public TextView mTvFingerLogin;
    @BindView(R.id.image_avatar)
    public CircleImageView mImageAvatar;

    /**
     * Created in initView; the fingerprint-login click uses it to check whether the device has an
     * enrolled fingerprint.
     */
    private FingerprintIdentify mFingerprintIdentify;
    /**
     * Kept as a field so the network callback in checkPsw can close the popup after a "200"
     * response.
     */
    private CheckPswPopup mPopup;
    //0是设置，1是取消，2是手势登陆，3是修改手势
    private String mType;

    @Override
    public int setLayout() {
        return R.layout.activity_gesture_lock;
    }

    @Override
    public void initData() {
        // A missing extra, or any value other than "0" to "3", matches no branch below: the layout
        // defaults stay, the listeners are still registered, and a matched gesture then does
        // nothing.
        mType = getIntent().getStringExtra("type");
        if("0".equals(mType)){
            // Modes "0" and "1" hide the reset area with INVISIBLE, so it keeps its space; modes
            // "2" and "3" leave it as the layout defines it.
            mLayoutReset.setVisibility(View.INVISIBLE);
            initTitle(getString(R.string.draw_gesture_psw),true);
            mTvState.setText(getString(R.string.please_draw_gesture));
        }
        else if("1".equals(mType)){
            mLayoutReset.setVisibility(View.INVISIBLE);
            mTvState.setText(getString(R.string.please_input_gesture));
            initTitle(getString(R.string.close_gesture),true);
        }
        else if("2".equals(mType)){
            mTvState.setText(getString(R.string.input_gesture));
            // Login mode is the only one that passes false to initTitle.
            initTitle(getString(R.string.unlock_login),false);
        }
        else if("3".equals(mType)){

            // Change mode hides both alternative login links, so the prompt asks only for the old
            // pattern.
            mTvFingerLogin.setVisibility(View.INVISIBLE);
            mTvPswLogin.setVisibility(View.INVISIBLE);
            mTvState.setText(getString(R.string.input_old_gesture));
            initTitle(getString(R.string.change_gesture_psw),true);
        }
        // All three listeners are registered in every mode; the match listener reads mType each
        // time it fires.
        setGesturePasswordSettingListener();
        setGestureEventListener();
        setGestureRetryLimitListener();
    }

    @Override
    public void initView() {
        mFingerprintIdentify = new FingerprintIdentify(this);
        mFingerprintIdentify.init();
        mTvPswLogin.setOnClickListener(this);
        mTvFingerLogin.setOnClickListener(this);
        mTvName.setText(SpUtils.getUserName(this));
        GlideUtils.getInstance().avatarImageHelper(this,
                SpUtils.getAvatarUrl(this),mImageAvatar);
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_psw_login:
                startActivity(new Intent(this,LoginActivity.class));
                break;
            case R.id.tv_finger_login:
                // All three conditions must hold: the saved fingerprint flag, an enrolled
                // fingerprint on the device, and a non-empty stored token. If any one fails, the
                // not-enabled toast is shown instead.
                if(SpUtils.getIsSetFingerprint(this)
                        && mFingerprintIdentify.isRegisteredFingerprint()
                        && !StringUtils.isEmpty(SpUtils.getToken(this))){
                    Intent intent = new Intent(this,FingerprintActivity.class);
                    intent.putExtra("type","2");
                    startActivity(intent);
                }else{
                    ToastUtils.show(getString(R.string.finger_no_open));
                }

                break;
            // The popup returns the typed password through StringCallBack, and checkPsw sends it
            // to the server.
            case R.id.tv_check_psw:
                mPopup = new CheckPswPopup(this);
                mPopup.setCallBack(new StringCallBack() {
                    @Override
                    public void getDataCallBack(String data) {
                        checkPsw(data);
                    }
                });
                mPopup.showPopup(v);
                break;
        }
    }

    /**
     * 校验密码
     */
    private void checkPsw(String psw) {
        // Shows the loading indicator, then Base64-encodes the saved account and the typed
        // password with Utils.StringToBase64 and posts them to DFConfig.getCheckPsw. Both
        // callbacks dismiss the indicator first.
        showClipLoading();
        Map<String,String> params = new HashMap<>();
        params.put("userAccount", Utils.StringToBase64(SpUtils.getUserAccount(this)));
        params.put("password", Utils.StringToBase64(psw));
        NetTool.getInstance().startPostRequest(this, DFConfig.getCheckPsw, params, CheckPswBean.class, new NetCallBack<CheckPswBean>() {
            @Override
            public void onError(String error) {
                hideLoadingAfterError();
                ToastUtils.show(error);
            }

            @Override
            public void onSuccess(CheckPswBean model) {
                hideLoadingAfterSuccess();
                // Only response code "200" continues. Any other code just dismisses the indicator,
                // leaving the popup open with no message.
                if("200".equals(model.getCode())){
                    mPopup.cancelPopWindow();

                    Intent intent = new Intent(GestureLockActivity.this,
                            ChangeGestureActivity.class);
                    // The lock view's current pattern goes into the extra before the saved gesture
                    // is cleared two lines below. This path clears only the pattern, not the
                    // is-set flag.
                    intent.putExtra("passWord",mGestureLockView.getPassword());
                    startActivity(intent);
                    SpUtils.clearGesturePsw(MyApp.getContext());
                    finish();
                }
            }
        });
    }


    private void hideLoadingAfterError() {
        dismissClipLoading();
    }


    private void hideLoadingAfterSuccess() {
        dismissClipLoading();
    }
    /**
     * 手势监听器
     */
    private void setGestureEventListener() {
        mGestureLockView.setGestureEventListener(new GestureEventListener() {
            @Override
            public void onGestureEvent(boolean matched) {
                // A mismatch shows the red error in every mode. A match is handled per mode below,
                // and mode "0" has no match branch here.
                if(!matched) {
                    mTvState.setTextColor(Color.RED);
                    mTvState.setText(getString(R.string.gesture_error));
                    // The reset is posted with a 1000 ms delay, so the drawn pattern and the error
                    // stay on screen for one second.
                    HandlerUtil.postDelayedRunnOnUI(new Runnable() {
                        @Override
                        public void run() {
                            mGestureLockView.resetView();
                        }
                    },1000);

                } else if("1".equals(mType)){
                    //消除某用户手势密码成功
                    ToastUtils.show(getString(R.string.close_success));
                    // Removal clears both the stored pattern and the is-set flag, so
                    // LoginActivity's gesture button then shows its not-enabled toast.
                    SpUtils.clearGesturePsw(MyApp.getContext());
                    SpUtils.saveIsSetGesture(GestureLockActivity.this,false);
                    finish();
                }else if ("2".equals(mType)){
                    //手势解锁登录成功
                    Intent intent = new Intent(GestureLockActivity.this,MainActivity.class);
                    startActivity(intent);
                    // Same exit as LoginActivity.goToMainActivity: start MainActivity, then call
                    // AppUtil.INSTANCE.finishAllActivity().
                    AppUtil.INSTANCE.finishAllActivity();
                }else if("3".equals(mType)){
                    //点击手势修改密码
                    Intent intent = new Intent(GestureLockActivity.this,
                            ChangeGestureActivity.class);
                    intent.putExtra("passWord",mGestureLockView.getPassword());
                    startActivity(intent);
                    // Unlike the checkPsw path, change mode clears the is-set flag as well as the
                    // pattern.
                    SpUtils.clearGesturePsw(MyApp.getContext());
                    SpUtils.saveIsSetGesture(GestureLockActivity.this,false);
                    finish();
                }
            }
        });
    }

    /**
     * 监听设置手势密码
     */
    private void setGesturePasswordSettingListener() {
        mGestureLockView.setGesturePasswordSettingListener(new GesturePasswordSettingListener() {

            @Override
            public void onFail() {
                // A setup failure only changes the prompt; the activity stays open for another
                // attempt.
                mTvState.setTextColor(Color.RED);
                mTvState.setText(getString(R.string.please_draw_again));
            }

            @Override
            public boolean onFirstInputComplete(int len) {
                // The first pattern must join more than 3 points. For example, len 4 returns true
                // and asks for the repeat, while len 3 turns the prompt red and returns false to
                // the lock view.
                if(len > 3) {
                    mTvState.setTextColor(getResources().getColor(R.color.text_color));
                    mTvState.setText(getString(R.string.please_draw_gesture_again));
                    return true;
                } else {
                    mTvState.setTextColor(Color.RED);
                    mTvState.setText(getString(R.string.please_reenter));
                    return false;
                }
            }

            @Override
            public void onSuccess() {
                // Here setup success records only the is-set flag before closing the screen.
                ToastUtils.show(getString(R.string.set_gesture_success));
                SpUtils.saveIsSetGesture(GestureLockActivity.this,true);
                finish();
            }
        });
    }

    /**
     * 设置最大尝试次数
     */
    private void setGestureRetryLimitListener() {
        // After 5 mismatches in a row the pattern view stops taking gestures on this screen;
        // password and fingerprint login stay open.
        mGestureLockView.setGestureUnmatchedExceedListener(5, new GestureUnmatchedExceedListener() {
            @Override
            public void onUnmatchedExceedBoundary() {
                mTvState.setTextColor(Color.RED);
                mTvState.setText(getString(R.string.please_try_again_later));
                // No code in this class calls setEnabled(true) on the lock view again.
                mGestureLockView.setEnabled(false);
            }
        });
    }
}
