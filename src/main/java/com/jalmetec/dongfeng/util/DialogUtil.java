/*
 * Builds and shows four confirmation dialogs from one shared instance: a password-change prompt, a
 * missing-permission prompt, a hijack warning and an expired-login notice. Each method reuses its
 * cached dialog when the same Activity asks again, and otherwise builds a new one bound to the new
 * Activity. The text, title and button listener are set only when the dialog is not already
 * showing. A key listener then swallows the back key so it cannot close the dialog.
 */
package com.jalmetec.dongfeng.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.KeyEvent;

import com.jalmetec.dongfeng.R;
import com.jalmetec.dongfeng.ui.mine.activity.ChangePswActivity;
import com.jalmetec.dongfeng.view.dialog.ChangePswDialog;
import com.jalmetec.dongfeng.view.dialog.HijackActivityDialog;
import com.jalmetec.dongfeng.view.dialog.TokenFailureDialog;
import com.jalmetec.dongfeng.view.popup.PermissionsDialog;

/**
 * 常用Dialog工具类
 */
public class DialogUtil {
    /**
     * This instance lives for the whole process; each dialog cached below is reused while the
     * same Activity asks for it, and built again for another Activity.
     */
    private static DialogUtil mDialogUtil;

    //首页提示框
    private ChangePswDialog mChangePswDialog;
    //权限提示框
    private PermissionsDialog mPermissionsDialog;
    //登录顶号提示框
    private TokenFailureDialog mTokenFailureDialog;
    //活动劫持提示框
    private HijackActivityDialog mHijackActivityDialog;


    /**
     * 单例模式，一个应用只存在一个实例，节省资源
     *
     * @return DialogUtil对象
     */
    public static DialogUtil getInstance() {
        if (mDialogUtil == null) {
            //这边为什么要写成同步模式？
            //有可能2个线程会同时判断if语句
            //因此需要同步，同一时间只有1个线程能够判断
            synchronized (DialogUtil.class) {
                // A thread that waited on the lock finds here the instance built by the thread
                // before it, and keeps that instance instead of making a second one.
                if (mDialogUtil == null) {
                    mDialogUtil = new DialogUtil();
                }
            }
        }
        return mDialogUtil;
    }

    /**
     * 修改密码弹窗
     */
    public void ChangePswDialog(final Activity activity) {
        // The dialog is reused while the same Activity asks for it; another Activity gets a new one.
        if (mChangePswDialog == null || mChangePswDialog.getOwnerActivity() != activity)
            mChangePswDialog = new ChangePswDialog(activity);
        // While the dialog is visible, a repeated call such as a second quick trigger skips the
        // whole setup and does not call show() again.
        if (!mChangePswDialog.isShowing()) {
            // The setters return the dialog itself, so the chain can end in show().
            mChangePswDialog.setMessage(activity.getResources().getString(R.string.home_description))
                    .setTitle(activity.getString(R.string.tips))
                    .setSingle(true)
                    .setOnClickBottomListener(new ChangePswDialog.OnClickBottomListener() {
                        @Override
                        public void onCancelClick() {
                            // Cancel only closes the dialog and leaves the cached instance in
                            // place for the next call.
                            mChangePswDialog.dismiss();
                        }

                        @Override
                        public void onSureClick() {
                            // The dialog is dismissed before the password screen is started over
                            // this Activity.
                            mChangePswDialog.dismiss();
                            Intent intent = new Intent(activity, ChangePswActivity.class);
                            activity.startActivity(intent);
                        }
                    })
                    .show();
        }
        // This listener is set on every call, whether or not the block above ran, so the back-key
        // block is in place either way.
        mChangePswDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                // Returning true consumes the back key so it cannot close the dialog. Every other
                // key returns false and gets default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 无权限弹窗
     */
    public void Permissions(final Activity activity) {
        // Same reuse rule as the password dialog: the cached dialog is kept only while its owner
        // is this Activity.
        if (mPermissionsDialog == null || mPermissionsDialog.getOwnerActivity() != activity)
            mPermissionsDialog = new PermissionsDialog(activity);
        if (!mPermissionsDialog.isShowing()) {
            mPermissionsDialog.setMessage(activity.getResources().getString(R.string.refuse_permission))
                    .setTitle(activity.getString(R.string.tips))
                    .setSingle(true)
                    .setOnClickBottomListener(new PermissionsDialog.OnClickBottomListener() {
                        @Override
                        public void onCancelClick() {
                            mPermissionsDialog.dismiss();
                        }

                        @Override
                        public void onSureClick() {
                            mPermissionsDialog.dismiss();
                            // With a package: URI, the application-details settings action opens
                            // this app's own details page, where the user can change the refused
                            // permission.
                            Uri uri = Uri.parse("package:com.jalmetec.dongfeng");
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
                            activity.startActivity(intent);
                        }
                    })
                    .show();
        }

        mPermissionsDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 活动劫持提示弹窗
     */
    public void hijackActivityDialog(final Activity activity) {
        // The cached dialog is rebuilt whenever a different Activity asks for it.
        if (mHijackActivityDialog == null || mHijackActivityDialog.getOwnerActivity() != activity)
            mHijackActivityDialog = new HijackActivityDialog(activity);
        if (!mHijackActivityDialog.isShowing()) {
            mHijackActivityDialog.setMessage(activity.getString(R.string.hijack_activity_tips))
                    .setTitle(activity.getString(R.string.tips))
                    .setSingle(true)
                    .setOnClickBottomListener(new HijackActivityDialog.OnClickBottomListener() {
                        @Override
                        public void onCancelClick() {
                            mHijackActivityDialog.dismiss();
                        }

                        @Override
                        public void onSureClick() {
                            mHijackActivityDialog.dismiss();
                            // Confirming this warning exits the whole app through AppUtil, not
                            // just this dialog.
                            AppUtil.INSTANCE.appExit();
                        }
                    })
                    .show();
            // Unlike the other three methods, this back-key block is set only when this call is
            // the one that shows the dialog.
            mHijackActivityDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    /**
     * 登录过期提示
     */
    public void tokenFailure(final Activity activity) {
        // The cached dialog is reused only for the Activity that owns it.
        if (mTokenFailureDialog == null || mTokenFailureDialog.getOwnerActivity() != activity)
            mTokenFailureDialog = new TokenFailureDialog(activity);
        if (!mTokenFailureDialog.isShowing()) {
            mTokenFailureDialog.setMessage(activity.getResources().getString(R.string.token_expire))
                    .setTitle(activity.getString(R.string.tips))
                    .setSingle(true)
                    .setOnClickBottomListener(new TokenFailureDialog.OnClickBottomListener() {
                        @Override
                        public void onCancelClick() {
                            mTokenFailureDialog.dismiss();
                        }

                        @Override
                        public void onSureClick() {
                            mTokenFailureDialog.dismiss();
                            // Clearing the cache means the next tokenFailure call builds a fresh
                            // dialog, even for the same Activity.
                            mTokenFailureDialog = null;
                            // After the dialog is gone, logout runs through AppUtil with this
                            // Activity.
                            AppUtil.INSTANCE.LoginOut(activity);
                        }
                    })
                    .show();
        }
        mTokenFailureDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
    }

}
