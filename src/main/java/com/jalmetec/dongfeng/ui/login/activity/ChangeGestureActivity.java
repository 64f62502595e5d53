/*
 * Lets the user draw a new gesture password. initData reads the current password from the Intent,
 * attaches a settings listener to the GestureLockViewGroup and loads the saved avatar. The
 * listener accepts a first pattern only if it has more than three points, then reports whether the
 * second drawing succeeds or fails. Success saves the is-set flag and closes. Leaving through the
 * back layout or the back key hands the stored password to revertPassword, saves the same flag as
 * true and closes.
 */
package com.jalmetec.dongfeng.ui.login.activity;

import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.jalmetec.dongfeng.R;
import com.jalmetec.dongfeng.base.BaseActivity;
import com.jalmetec.dongfeng.util.GlideUtils;
import com.jalmetec.dongfeng.util.SpUtils;
import com.jalmetec.dongfeng.view.gestureLock.GestureLockViewGroup;
import com.jalmetec.dongfeng.view.gestureLock.listener.GesturePasswordSettingListener;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChangeGestureActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.gesture_lock_view)
    public GestureLockViewGroup mGestureLockView;

    @BindView(R.id.tv_state)
    public TextView mTvState;

    @BindView(R.id.layout_back)
    public RelativeLayout mLayoutBack;

    @BindView(R.id.tv_title)
    public TextView mTvTitle;

    @BindView(R.id.image_avatar)
    public CircleImageView mImageAvatar;

    /**
     * Read from the passWord extra and handed to revertPassword when the user leaves before
     * finishing; null if the extra is absent.
     */
    private String mGesturePassword;

    @Override
    public void initData() {
        mGesturePassword = getIntent().getStringExtra("passWord");
        setGesturePasswordSettingListener();
        GlideUtils.getInstance().avatarImageHelper(this,SpUtils.getAvatarUrl(this),mImageAvatar);
    }


    private void setGesturePasswordSettingListener() {
        mGestureLockView.setGesturePasswordSettingListener(new GesturePasswordSettingListener() {
            @Override
            public boolean onFirstInputComplete(int len) {
                // Four or more points pass: len 4 shows the draw-again prompt in the normal color
                // and returns true, while len 3 shows the red re-enter prompt and returns false.
                if (len > 3) {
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
                // Shows a toast confirming the change, records that a gesture is set, then closes
                // the screen.
                ToastUtils.show("手势密码修改成功");
                SpUtils.saveIsSetGesture(ChangeGestureActivity.this, true);
                finish();
            }

            @Override
            public void onFail() {
                mTvState.setTextColor(Color.RED);
                mTvState.setText(getString(R.string.please_draw_again));
            }
        });
    }

    @Override
    public int setLayout() {
        return R.layout.activity_change_gesture;
    }

    @Override
    public void initView() {
        mTvTitle.setText(getString(R.string.change_gesture_psw));
        mLayoutBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.layout_back:
                // Passes the password read in initData back to the lock view before the flag is
                // saved and the screen closes.
                mGestureLockView.revertPassword(mGesturePassword);
                SpUtils.saveIsSetGesture(this,true);
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key takes the same path as the back layout (revert, save the flag, finish), and
        // super.onKeyDown still runs after the switch.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                mGestureLockView.revertPassword(mGesturePassword);
                SpUtils.saveIsSetGesture(this,true);
                finish();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
