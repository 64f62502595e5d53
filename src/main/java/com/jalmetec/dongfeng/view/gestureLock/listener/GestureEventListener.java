package com.jalmetec.dongfeng.view.gestureLock.listener;

/**
 * Implemented by screens that react to each verified gesture attempt.
 */
public interface GestureEventListener {
    /**
     *
     * @param matched  the input gesture is matched or not
     */
    void onGestureEvent(boolean matched);
}
