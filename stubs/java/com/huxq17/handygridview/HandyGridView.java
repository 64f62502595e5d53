// Stand-in for the HandyGridView library (com.huxq17.handygridview): a GridView whose items, in
// TOUCH mode, are picked up on touch and dragged to another place; the adapter moves its data.
package com.huxq17.handygridview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.huxq17.handygridview.listener.OnItemCapturedListener;
import com.huxq17.handygridview.scrollrunner.OnItemMovedListener;

public class HandyGridView extends GridView {

    public enum MODE {
        /**
         * Only two modes exist here; the library also offers a long-press mode.
         */
        NONE, TOUCH
    }

    private MODE mMode = MODE.NONE;
    private boolean mAutoOptimize = true;
    private int mScrollSpeed;
    private OnItemCapturedListener mOnItemCapturedListener;
    private View mCapturedView;
    private int mCapturedPosition = INVALID_POSITION;
    private boolean mMoved;

    public HandyGridView(Context context) {
        super(context);
    }

    public HandyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HandyGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMode(MODE mode) {
        mMode = mode;
    }

    public boolean isNoneMode() {
        return mMode == MODE.NONE;
    }

    public boolean isTouchMode() {
        return mMode == MODE.TOUCH;
    }

    public void setAutoOptimize(boolean autoOptimize) {
        mAutoOptimize = autoOptimize;
    }

    /**
     * Stored and never read here, as is the auto-optimize flag. The library uses the speed to
     * scroll the grid while a dragged item nears an edge.
     */
    public void setScrollSpeed(int scrollSpeed) {
        mScrollSpeed = scrollSpeed;
    }

    public void setOnItemCapturedListener(OnItemCapturedListener listener) {
        mOnItemCapturedListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Inside a scrolling parent the height comes unbounded, and a GridView then measures one
        // row only: measure all rows instead.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!isTouchMode()) {
            return super.dispatchTouchEvent(ev);
        }
        int position = pointToPosition((int) ev.getX(), (int) ev.getY());
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mMoved = false;
                if (position != INVALID_POSITION && !isFixed(position)) {
                    mCapturedPosition = position;
                    mCapturedView = getChildAt(position - getFirstVisiblePosition());
                    // Keep a scrolling parent from taking the drag away.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    if (mOnItemCapturedListener != null && mCapturedView != null) {
                        mOnItemCapturedListener.onItemCaptured(mCapturedView, position);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mCapturedPosition != INVALID_POSITION && position != INVALID_POSITION
                        && position != mCapturedPosition && !isFixed(position)) {
                    ListAdapter adapter = getAdapter();
                    if (adapter instanceof OnItemMovedListener) {
                        ((OnItemMovedListener) adapter).onItemMoved(mCapturedPosition, position);
                        if (adapter instanceof BaseAdapter) {
                            ((BaseAdapter) adapter).notifyDataSetChanged();
                        }
                        mCapturedPosition = position;
                        if (!mMoved) {
                            // A drag is not a tap: the item under the finger gets no click.
                            mMoved = true;
                            MotionEvent cancel = MotionEvent.obtain(ev);
                            cancel.setAction(MotionEvent.ACTION_CANCEL);
                            super.dispatchTouchEvent(cancel);
                            cancel.recycle();
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mCapturedPosition != INVALID_POSITION) {
                    if (mOnItemCapturedListener != null && mCapturedView != null) {
                        mOnItemCapturedListener.onItemReleased(mCapturedView, mCapturedPosition);
                    }
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                mCapturedView = null;
                mCapturedPosition = INVALID_POSITION;
                break;
            default:
                break;
        }
        if (mMoved) {
            if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                mMoved = false;
            }
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isFixed(int position) {
        ListAdapter adapter = getAdapter();
        return adapter instanceof OnItemMovedListener && ((OnItemMovedListener) adapter).isFixed(position);
    }
}
