// Stand-in for the FingerprintIdentify library (com.wei.android.lib.fingerprintidentify): holds the
// listener that FingerprintIdentify.startIdentify reports to.
package com.wei.android.lib.fingerprintidentify.base;

public abstract class BaseFingerprint {

    public interface IdentifyListener {

        void onSucceed();

        /** A finger that is not enrolled; availableTimes tries are left. */
        void onNotMatch(int availableTimes);

        /** Identifying stopped: out of tries or locked out (true), or another error (false). */
        void onFailed(boolean isDeviceLocked);

        /** The sensor is locked out before any finger was tried. */
        void onStartFailedByDeviceLocked();
    }
}
