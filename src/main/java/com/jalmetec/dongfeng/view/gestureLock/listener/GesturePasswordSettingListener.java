package com.jalmetec.dongfeng.view.gestureLock.listener;

/**
 * Setting takes two inputs; returning false from onFirstInputComplete rejects the first gesture.
 */
public interface GesturePasswordSettingListener {
    /**
     * @param passLength the length of the first input gesture
     * @return if this gesture is available
     */
    boolean onFirstInputComplete(int passLength);

    /**
     * callback when the gesture is set successfully
     */
    void onSuccess();

    /**
     * callback when the setting is failed because of different gestures input twice
     */
    void onFail();
}
