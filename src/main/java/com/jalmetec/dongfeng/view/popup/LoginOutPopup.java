/*
 * A ConfirmPopup preset to the logout message, whose callback ignores the empty data string and
 * calls AppUtil.LoginOut with the constructor's context.
 */
package com.jalmetec.dongfeng.view.popup;

import android.content.Context;

import com.jalmetec.dongfeng.R;
import com.jalmetec.dongfeng.util.AppUtil;

/**
 * 退出登录确认框，确定后由 AppUtil.LoginOut 清除登录信息并回到登录页
 */
public class LoginOutPopup extends ConfirmPopup {

    public LoginOutPopup(final Context context) {
        super(context, R.string.views_login_out_tip);
        setCallBack(data -> AppUtil.INSTANCE.LoginOut(context));
    }
}
