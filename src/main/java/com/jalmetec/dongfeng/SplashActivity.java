/*
 * Routes each launch to the right first screen and then finishes itself in every branch. On first
 * launch it clears the first-open flag and shows the guide. Without a stored token it goes to
 * login. With a token it opens the fingerprint or gesture unlock screen when one is enabled and
 * Utils.isExistMainActivity returns false; otherwise it opens MainActivity.
 */
package com.jalmetec.dongfeng;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.jalmetec.dongfeng.ui.login.activity.FingerprintActivity;
import com.jalmetec.dongfeng.ui.login.activity.GestureLockActivity;
import com.jalmetec.dongfeng.ui.login.activity.LoginActivity;
import com.jalmetec.dongfeng.util.AppUtil;
import com.jalmetec.dongfeng.util.SpUtils;
import com.jalmetec.dongfeng.util.StringUtils;
import com.jalmetec.dongfeng.util.Utils;
import com.wei.android.lib.fingerprintidentify.FingerprintIdentify;

public class SplashActivity extends FragmentActivity {

    private void init() {
        // An empty stored token sends the user to login; any token goes on to the unlock checks
        // below.
        if (StringUtils.isEmpty(SpUtils.getToken(this))) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        } else {
            FingerprintIdentify fingerprintIdentify = new FingerprintIdentify(this);
            fingerprintIdentify.init();
            // Fingerprint is checked before gesture, so when both are enabled the fingerprint
            // screen wins; both are skipped when Utils.isExistMainActivity returns true.
            if (SpUtils.getIsSetFingerprint(this) && !Utils.isExistMainActivity(this)) {
                if (fingerprintIdentify.isRegisteredFingerprint()) {
                    Intent intent = new Intent(this, FingerprintActivity.class);
                    intent.putExtra("type", "2");
                    startActivity(intent);
                } else {
                    //删除掉手机录入的指纹亦或者是关闭传感器
                    SpUtils.saveSetIsFingerprint(this, false);
                    // Clearing the setting means the next launch goes straight to the gesture
                    // check.
                    startActivity(new Intent(this, MainActivity.class));
                }
                finish();
            } else if (SpUtils.getIsSetGesture(this) && !Utils.isExistMainActivity(this)) {
                Intent intent = new Intent(this, GestureLockActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);
                finish();
            } else {
                startActivity(new Intent(this, MainActivity.class));
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtil.INSTANCE.addActivity(this);
        if (SpUtils.getIsFirstOpen(this)) {
            // The flag is cleared before leaving, so the guide appears only on the first launch.
            SpUtils.saveIsFirstOpen(this, false);
            startActivity(new Intent(this, GuideActivity.class));
            finish();
        } else {
            init();
        }
    }

}
