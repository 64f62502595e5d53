// Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator): the page indicator
// view, here drawing one dot per page with the selected page's dot highlighted.
package net.lucode.hackware.magicindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MagicIndicator extends FrameLayout {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mCount;
    private int mSelected;

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    /** Sets how many pages there are; the first one is selected. */
    public void setCount(int count) {
        mCount = count;
        mSelected = 0;
        invalidate();
    }

    public void onPageSelected(int position) {
        mSelected = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mCount <= 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float radius = 3 * density;
        float spacing = 10 * density;
        float startX = (getWidth() - (mCount - 1) * spacing) / 2f;
        float y = getHeight() / 2f;
        for (int i = 0; i < mCount; i++) {
            mPaint.setColor(i == mSelected ? Color.parseColor("#2C6BFF") : Color.parseColor("#D8D8D8"));
            canvas.drawCircle(startX + i * spacing, y, radius, mPaint);
        }
    }
}
