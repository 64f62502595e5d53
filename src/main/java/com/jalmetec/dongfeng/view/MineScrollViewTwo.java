/*
 * Makes ScrollView's touch interception depend on one flag that is set from outside.
 */
package com.jalmetec.dongfeng.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 更多应用滚动布局：编辑时不拦截触摸，拖动宫格里的应用时页面不跟着滚动
 */
public class MineScrollViewTwo extends ScrollView {
    private boolean mBackValue = true;

    public MineScrollViewTwo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param backValue true 可滚动（拦截滑动），false 把触摸交给子控件
     */
    public void setBackValue(boolean backValue) {
        mBackValue = backValue;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When the flag is false, super is not consulted, so the view never intercepts and
        // children receive every move until the flag is set again.
        return mBackValue && super.onInterceptTouchEvent(ev);
    }
}
