/*
 * Keeps a MagicIndicator in step with a ViewPager. The single instance sets the page count and the
 * current page, then swaps in one page listener that forwards selections. The listener is stored
 * in the indicator's tag so the next call can remove it.
 */
package com.jalmetec.dongfeng.util;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 新闻轮播的页码指示器
 */
public class MagicIndicatorUtil {

    private static final MagicIndicatorUtil INSTANCE = new MagicIndicatorUtil();

    private MagicIndicatorUtil() {
    }

    public static MagicIndicatorUtil getInstance() {
        return INSTANCE;
    }

    public void initMagicIndicator(Context context, int count, final MagicIndicator magicIndicator, ViewPager viewPager) {
        magicIndicator.setCount(count);
        // Syncs to the current page at once, since the listener only fires on later page changes.
        magicIndicator.onPageSelected(viewPager.getCurrentItem());
        // 每次刷新都会重新绑定，先去掉上次加的监听
        Object old = magicIndicator.getTag();
        // Relies on the indicator's tag holding only this listener. A tag of any other type is not
        // removed and is overwritten below.
        if (old instanceof ViewPager.OnPageChangeListener) {
            viewPager.removeOnPageChangeListener((ViewPager.OnPageChangeListener) old);
        }
        ViewPager.OnPageChangeListener listener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }
        };
        magicIndicator.setTag(listener);
        viewPager.addOnPageChangeListener(listener);
    }
}
