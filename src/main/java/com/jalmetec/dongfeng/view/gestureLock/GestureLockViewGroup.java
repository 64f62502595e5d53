/*
 * Turns touches into a string of grid point numbers and checks it against the stored gesture. DOWN
 * and MOVE append each newly hit point to mChoose, and UP passes the string to onGestureComplete.
 * onDraw renders mChoose, mError and the live finger position, and onTouchEvent always invalidates
 * so the trailing line follows the finger. The first input in setting mode is kept in
 * mFirstPassword across two gestures, and misses are counted in mUnmatchedCount across attempts.
 */
package com.jalmetec.dongfeng.view.gestureLock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.jalmetec.dongfeng.R;
import com.jalmetec.dongfeng.util.SpUtils;
import com.jalmetec.dongfeng.view.gestureLock.listener.GestureEventListener;
import com.jalmetec.dongfeng.view.gestureLock.listener.GesturePasswordSettingListener;
import com.jalmetec.dongfeng.view.gestureLock.listener.GestureUnmatchedExceedListener;

/**
 * 九宫格手势密码，画在画布上。
 * 九个点按行编号 1~9，手势密码就是依次连过的点的编号串（如 "1235"），存在 SpUtils 的 GESTUREPSW。
 * 没有已存手势时为设置模式：第一次至少连 4 个点（由 onFirstInputComplete 判定），第二次须与第一次相同，
 * 相同则保存并 onSuccess，不同则 onFail 并重新从第一次开始；有已存手势时为验证模式，每次回调
 * onGestureEvent，连续不匹配达到上限时回调 onUnmatchedExceedBoundary。
 * 点的位置：取内容区里居中的最大正方形，均分 3x3，点在每格中心。
 */
public class GestureLockViewGroup extends View {
    /**
     * Side length of the grid. Point numbers are stored and decoded as single characters, so the
     * code relies on having at most nine points.
     */
    private static final int COUNT = 3;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mNormalColor = Color.parseColor("#CCCCCC");
    private final int mSelectColor;
    //当前连过的点（1~9）
    private final StringBuilder mChoose = new StringBuilder();
    /**
     * Set when a gesture is rejected. It turns lines red and stays set until the next resetView.
     */
    private boolean mError;
    private float mMoveX, mMoveY;
    private boolean mTouching;
    //设置模式下第一次画的手势
    private String mFirstPassword;
    /**
     * Counts consecutive misses in verification mode and returns to 0 on any match.
     */
    private int mUnmatchedCount;
    /**
     * Stays 0 until a limit is set; with a limit of 0 or 1, the first miss already reaches it.
     */
    private int mUnmatchedLimit;

    private GesturePasswordSettingListener mSettingListener;
    private GestureEventListener mEventListener;
    private GestureUnmatchedExceedListener mExceedListener;

    public GestureLockViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSelectColor = ContextCompat.getColor(context, R.color.main_color);
        mPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setGesturePasswordSettingListener(GesturePasswordSettingListener listener) {
        mSettingListener = listener;
    }

    public void setGestureEventListener(GestureEventListener listener) {
        mEventListener = listener;
    }

    /**
     * @param limit 连续不匹配的上限次数
     */
    public void setGestureUnmatchedExceedListener(int limit, GestureUnmatchedExceedListener listener) {
        mUnmatchedLimit = limit;
        mExceedListener = listener;
    }

    /**
     * 已保存的手势密码
     */
    public String getPassword() {
        return SpUtils.getGesturePsw(getContext());
    }

    /**
     * 恢复为原来的手势密码（修改手势中途退出时）
     */
    public void revertPassword(String password) {
        SpUtils.saveGesturePsw(getContext(), password);
    }

    /**
     * 清除画出的手势
     */
    public void resetView() {
        // Leaves mFirstPassword untouched, so the first input in setting mode survives this reset
        // and carries over to the next touch.
        mChoose.setLength(0);
        mError = false;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int h = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        // Uses the smaller side, or the width alone when the height gives 0. An EXACTLY spec still
        // wins in resolveSize, so the view can be non-square, and drawing then centres the grid.
        int side = h > 0 ? Math.min(w, h) : w;
        setMeasuredDimension(resolveSize(side, widthMeasureSpec), resolveSize(side, heightMeasureSpec));
    }

    private float cellSize() {
        // Example: content of 900 x 1200 gives cells of 300.
        return Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / (float) COUNT;
    }

    private float centerX(int index) {
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - cellSize() * COUNT) / 2;
        // The column is (index - 1) % 3. Point 5 is column 1, so with content 900 wide and no
        // padding, x = 0 + 1.5 * 300 = 450.
        return left + ((index - 1) % COUNT + 0.5f) * cellSize();
    }

    private float centerY(int index) {
        // The row is (index - 1) / 3. In the 900 x 1200 case the grid starts 150 down, so point 5
        // is at 150 + 1.5 * 300 = 600.
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - cellSize() * COUNT) / 2;
        return top + ((index - 1) / COUNT + 0.5f) * cellSize();
    }

    /**
     * 触点落在哪个点的圈内，没有返回 0
     */
    private int hitIndex(float x, float y) {
        // The hit radius of 0.35 cell is larger than the drawn ring of 0.3. Neighbouring hit
        // circles are still 0.3 cell apart, so at most one point matches.
        float radius = cellSize() * 0.35f;
        for (int i = 1; i <= COUNT * COUNT; i++) {
            if (Math.hypot(x - centerX(i), y - centerY(i)) <= radius) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        mMoveX = event.getX();
        mMoveY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                resetView();
                mTouching = true;
                // fall through：按下的点也算
            case MotionEvent.ACTION_MOVE:
                int index = hitIndex(mMoveX, mMoveY);
                // Each point is taken only once. A point is added only when a touch sample lands
                // inside its circle, and a skipped middle point is not filled in.
                if (index > 0 && mChoose.indexOf(String.valueOf(index)) < 0) {
                    mChoose.append(index);
                }
                break;
            case MotionEvent.ACTION_UP:
                mTouching = false;
                if (mChoose.length() > 0) {
                    onGestureComplete(mChoose.toString());
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mTouching = false;
                resetView();
                break;
        }
        invalidate();
        return true;
    }

    private void onGestureComplete(String password) {
        String saved = getPassword();
        // The mode is chosen for each gesture from storage, so a save in setting mode switches the
        // next gesture to verification.
        if (TextUtils.isEmpty(saved)) {
            //设置模式
            if (mSettingListener == null) {
                // Without a setting listener, the gesture is ignored and nothing is saved.
                return;
            }
            if (mFirstPassword == null) {
                // The listener decides from the point count alone; for example, "1235" is passed
                // as 4. On rejection mFirstPassword stays null, so the next gesture counts as a
                // first input again.
                if (mSettingListener.onFirstInputComplete(password.length())) {
                    mFirstPassword = password;
                    resetView();
                } else {
                    mError = true;
                }
            } else if (mFirstPassword.equals(password)) {
                // After saving, the accepted drawing stays visible until the next touch.
                SpUtils.saveGesturePsw(getContext(), password);
                mFirstPassword = null;
                mSettingListener.onSuccess();
            } else {
                mFirstPassword = null;
                mError = true;
                mSettingListener.onFail();
            }
        } else {
            //验证模式
            boolean matched = saved.equals(password);
            mError = !matched;
            // With a limit of 5, the fifth miss in a row fires the exceed listener. Every further
            // miss fires it again, because the count is not reset there.
            mUnmatchedCount = matched ? 0 : mUnmatchedCount + 1;
            if (mEventListener != null) {
                mEventListener.onGestureEvent(matched);
            }
            if (!matched && mExceedListener != null && mUnmatchedCount >= mUnmatchedLimit) {
                mExceedListener.onUnmatchedExceedBoundary();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int lineColor = mError ? Color.RED : mSelectColor;
        float radius = cellSize() * 0.3f;
        //连线
        mPaint.setColor(lineColor);
        for (int i = 1; i < mChoose.length(); i++) {
            int from = mChoose.charAt(i - 1) - '0', to = mChoose.charAt(i) - '0';
            canvas.drawLine(centerX(from), centerY(from), centerX(to), centerY(to), mPaint);
        }
        if (mTouching && mChoose.length() > 0) {
            int last = mChoose.charAt(mChoose.length() - 1) - '0';
            canvas.drawLine(centerX(last), centerY(last), mMoveX, mMoveY, mPaint);
        }
        //九个圆圈，选中的画实心小圆
        for (int i = 1; i <= COUNT * COUNT; i++) {
            boolean selected = mChoose.indexOf(String.valueOf(i)) >= 0;
            mPaint.setColor(selected ? lineColor : mNormalColor);
            mPaint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(centerX(i), centerY(i), radius, mPaint);
            if (selected) {
                mPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(centerX(i), centerY(i), radius / 3, mPaint);
            }
        }
        mPaint.setStyle(Paint.Style.STROKE);
    }
}
