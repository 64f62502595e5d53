/*
 * Draws a red dot over the radio button after its normal drawing; setIsRead switches the dot on or
 * off and forces a redraw.
 */
package com.jalmetec.dongfeng.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * 底部导航按钮，未读时在图标右上角画一个小红点
 */
public class BadgeRadioButton extends AppCompatRadioButton {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private boolean mIsRead = true;

    public BadgeRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.RED);
        // The radius is 4 dp in pixels, for example 12 px at density 3.
        mRadius = 4 * getResources().getDisplayMetrics().density;
    }

    /**
     * @param isRead true 不显示红点，false 显示红点
     */
    public void setIsRead(boolean isRead) {
        mIsRead = isRead;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mIsRead) {
            // 有顶部图标时画在图标右上角，否则画在按钮右上角
            Drawable top = getCompoundDrawables()[1];
            // With an icon centred in the button, (width + iconWidth) / 2 is the icon's right
            // edge: a 200 px button with a 60 px icon gives 130. Without an icon the dot sits one
            // diameter in from the right edge.
            float cx = top != null ? (getWidth() + top.getBounds().width()) / 2f : getWidth() - mRadius * 2;
            canvas.drawCircle(cx, getPaddingTop() + mRadius, mRadius, mPaint);
        }
    }
}
