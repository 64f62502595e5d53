/*
 * A plain ScrollView with only the inflation constructor; it changes none of its parent's
 * behavior.
 */
package com.jalmetec.dongfeng.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 首页滚动布局
 */
public class MineScrollView extends ScrollView {

    public MineScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
