package com.jalmetec.dongfeng.view.gestureLock.listener;

/**
 * Fired once the count of unmatched gestures reaches its limit.
 */
public interface GestureUnmatchedExceedListener {
    /**
     * callback when the times of unmatched input gestures reach the limit
     */
    void onUnmatchedExceedBoundary();
}
