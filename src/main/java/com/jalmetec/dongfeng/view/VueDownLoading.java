/*
 * The same loading box as its parent, showing the offline-resource downloading text instead.
 */
package com.jalmetec.dongfeng.view;

import android.content.Context;

import com.jalmetec.dongfeng.R;

/**
 * 离线网页资源下载中提示框
 */
public class VueDownLoading extends CustomClipLoading {

    public VueDownLoading(Context context) {
        super(context, R.string.views_vue_downloading);
    }
}
