/*
 * Shows a loading box in dialog style; only its text resource changes between uses.
 */
package com.jalmetec.dongfeng.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.jalmetec.dongfeng.R;

/**
 * 加载中提示框
 */
public class CustomClipLoading extends Dialog {

    public CustomClipLoading(Context context) {
        this(context, R.string.views_loading);
    }

    /**
     * Protected so that subclasses can pass their own text id. The layout must contain tv_loading,
     * or setting the text fails on a null view.
     */
    protected CustomClipLoading(Context context, int textId) {
        super(context, R.style.ViewsDialog);
        setContentView(R.layout.dialog_loading);
        ((TextView) findViewById(R.id.tv_loading)).setText(textId);
    }

    /**
     * 点击外部是否关闭
     */
    public void setOnOutSide(boolean outSide) {
        setCanceledOnTouchOutside(outSide);
    }
}
