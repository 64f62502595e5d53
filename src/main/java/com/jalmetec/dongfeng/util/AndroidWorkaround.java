/*
 * Keeps input fields above the soft keyboard in a full-screen window. assistActivity takes the
 * first child of the activity's content frame and, on every global layout, compares the visible
 * frame with the root view height. It then resizes the child to the space above the keyboard, or
 * back to its original height. It must be called after the content view is set, since the frame
 * needs a child.
 */
package com.jalmetec.dongfeng.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 全屏（沉浸式）页面弹出软键盘时窗口不会缩小，输入框被键盘挡住：
 * 布局变化时把内容区的高度设成键盘上方可见的高度，键盘收起后还原
 */
public class AndroidWorkaround {

    public static void assistActivity(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        final View child = content.getChildAt(0);
        final ViewGroup.LayoutParams params = child.getLayoutParams();
        // Saved once so the height can be restored when the keyboard hides, including a special
        // value such as MATCH_PARENT.
        final int originalHeight = params.height;
        child.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                child.getWindowVisibleDisplayFrame(r);
                int rootHeight = child.getRootView().getHeight();
                int height = originalHeight;
                // 可见区域比整个窗口少了四分之一以上，认为是软键盘弹出
                if (rootHeight - r.bottom > rootHeight / 4) {
                    int[] location = new int[2];
                    child.getLocationOnScreen(location);
                    // Example: the root is 2000 px and the visible bottom is 1200, so 800 px are
                    // hidden, which is more than 500, and the keyboard counts as shown. With the
                    // child's top at 80 this gives 1200 - 80 = 1120.
                    height = r.bottom - location[1];
                }
                // Layout is requested only when the height changes, because requestLayout triggers
                // another global layout. Setting it unconditionally would keep re-running layout.
                if (params.height != height) {
                    params.height = height;
                    child.requestLayout();
                }
            }
        });
    }
}
