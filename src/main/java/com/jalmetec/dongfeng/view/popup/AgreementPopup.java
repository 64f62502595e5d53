/*
 * Shows a consent dialog that outside touches don't close, so it must be answered with a button.
 * The body is one spannable string in which both bracketed titles become blue links. Each link
 * opens AgreementActivity with its own title and content. Declining dismisses the dialog and
 * passes the context to AppUtil's LoginOut. Agreeing sends a GET request for the stored account
 * and closes the dialog only when that request succeeds.
 */
package com.jalmetec.dongfeng.view.popup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.toast.ToastUtils;
import com.jalmetec.dongfeng.R;
import com.jalmetec.dongfeng.net.DFConfig;
import com.jalmetec.dongfeng.net.NetCallBack;
import com.jalmetec.dongfeng.net.NetTool;
import com.jalmetec.dongfeng.ui.login.activity.AgreementActivity;
import com.jalmetec.dongfeng.ui.login.model.UpdateLoginStatusBean;
import com.jalmetec.dongfeng.util.AppUtil;
import com.jalmetec.dongfeng.util.SpUtils;

/**
 * Consent dialog. Each title link opens AgreementActivity with the matching content as "content".
 */
public class AgreementPopup {

    private PopupWindow mPopupWindow;
    private String content1 = "", content2 = "", text1 = "", text2 = "";
    private Context mContext;

    public AgreementPopup(Context context, String title1, String title2, String content1, String content2) {
        this.content1 = content1;
        this.content2 = content2;
        this.text1 = title1;
        this.text2 = title2;
        this.mContext = context;
    }

    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    public void cancelPopupWindow() {
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * Returns false before showPopup has created a window, instead of touching a null field.
     */
    public boolean getPopShowing() {
        if (mPopupWindow != null) {
            return mPopupWindow.isShowing();
        }
        return false;
    }

    public void showPopup(View parent) {
        View mContentView = LayoutInflater.from(mContext).inflate(R.layout.pop_agreement, null);
        mPopupWindow = new PopupWindow(mContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setContentView(mContentView);
        // 点外部或返回键都不关闭，须选同意或不同意
        mPopupWindow.setFocusable(false);
        mPopupWindow.setOutsideTouchable(false);
        // 设置背景色
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        TextView cancel = mContentView.findViewById(R.id.tv_cancel);
        TextView okTv = mContentView.findViewById(R.id.tv_ok);
        TextView contentTv = mContentView.findViewById(R.id.tv_content);
        SpannableStringBuilder style = new SpannableStringBuilder();
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FF0090FF"));
        ForegroundColorSpan span2 = new ForegroundColorSpan(Color.parseColor("#FF0090FF"));
        // The fixed prefix before the first "《" is 52 characters long, and the hard-coded span
        // offsets below depend on that. Editing the prefix shifts every link.
        style.append("我们非常重视保护您的个人信息和隐私安全。在您使用我们的系统" +
                "前，请您务必仔细阅读并充分了解人事共享服务中心" +
                "《" + text1 + "》和" +
                "《" + text2 + "》。" +
                "点击【同意】即表示您已阅读并同意上述条款。" +
                "如您点击【不同意】，将可能导致无法继续使用人事共享服务中心。");
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            public void onClick(@NonNull View widget) {
                mContext.startActivity(new Intent(mContext, AgreementActivity.class)
                        .putExtra("content", content1)
                        .putExtra("title", text1));
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            public void onClick(@NonNull View widget) {
                mContext.startActivity(new Intent(mContext, AgreementActivity.class)
                        .putExtra("content", content2)
                        .putExtra("title", text2));
            }
        };
        // The first link covers "《", title1 and "》", from 52 to 52 + 1 + length + 1. With a
        // 4-character title1 that is [52, 58).
        style.setSpan(clickableSpan1, 52, 54 + text1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(span, 52, 54 + text1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // After the first link, "和" sits at 54 + len1. The second link starts one past it, on the
        // second "《", and spans len2 + 2 characters. With titles of 4 and 6 characters it covers
        // [59, 67).
        style.setSpan(clickableSpan2, 54 + text1.length() + 1, 54 + text1.length() + 2 + text2.length() + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);//设置部分文字点击事件
        style.setSpan(span2, 54 + text1.length() + 1, 54 + text1.length() + 2 + text2.length() + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // Without LinkMovementMethod, the TextView ignores taps on the clickable spans.
        contentTv.setMovementMethod(LinkMovementMethod.getInstance());
        contentTv.setText(style);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing first restores the window brightness before LoginOut runs.
                cancelPopupWindow();
                AppUtil.INSTANCE.LoginOut(mContext);
            }
        });
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog stays open here; it closes only from the success callback.
                updateLoginStatus();
            }
        });
        // 设置背景色
        backgroundAlpha(0.5f);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        mPopupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    //更新登录状态
    public void updateLoginStatus() {
        // The account read from SpUtils is appended directly to the updateLoginStatus path.
        NetTool.getInstance().startGetRequest(mContext, DFConfig.updateLoginStatus + SpUtils.getUserAccount(mContext), UpdateLoginStatusBean.class, new NetCallBack<UpdateLoginStatusBean>() {
            @Override
            public void onError(String error) {
                // On failure the error is only toasted and the dialog remains, so the user can tap
                // agree again.
                ToastUtils.show(error);
            }

            @Override
            public void onSuccess(UpdateLoginStatusBean data) {
                // Stores the server's isFirstLogin value as the must-change-password flag, then
                // closes.
                SpUtils.saveMustChangePsw(mContext, data.getData().getIsFirstLogin());
                cancelPopupWindow();
            }
        });
    }
}
