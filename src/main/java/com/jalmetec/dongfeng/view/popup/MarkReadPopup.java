/*
 * A ConfirmPopup preset to the mark-read message; the caller still has to supply the callback
 * through setCallBack.
 */
package com.jalmetec.dongfeng.view.popup;

import android.content.Context;

import com.jalmetec.dongfeng.R;

/**
 * 全部标记已读确认框，确定后通过 StringCallBack 通知调用方
 */
public class MarkReadPopup extends ConfirmPopup {

    public MarkReadPopup(Context context) {
        super(context, R.string.views_mark_read_tip);
    }
}
