/*
 * Drives a send-code button through a countdown. While the timer runs, each tick keeps the button
 * unclickable and shows the seconds left in the main colour. When the timer ends, the button
 * becomes clickable again with resend text in the normal text colour.
 */
package com.jalmetec.dongfeng.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import com.jalmetec.dongfeng.R;

/**
 * 验证码倒计时工具
 */
public class CountDownTimerUtil extends CountDownTimer {

    private Button getCode;
    private Context mContext;

    public CountDownTimerUtil(Button button, long millisInFuture, long countDownInterval, Context context) {
        super(millisInFuture, countDownInterval);// 总时长,计时的时间间隔
        this.getCode = button;
        this.mContext = context;
    }

    @Override
    public void onFinish() {
        getCode.setText("重新发送");
        getCode.setClickable(true);
        getCode.setTextColor(ContextCompat.getColor(mContext, R.color.text_color));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        getCode.setClickable(false);
        // Integer division drops the fraction, so 59,400 ms left shows as 59 seconds.
        getCode.setText(millisUntilFinished / 1000 + "秒后重新发送");
        getCode.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
    }

}
