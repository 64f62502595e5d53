// Stand-in for the FingerprintIdentify library (com.wei.android.lib.fingerprintidentify): reads
// and identifies fingerprints through Android's FingerprintManager.
package com.wei.android.lib.fingerprintidentify;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

import com.wei.android.lib.fingerprintidentify.base.BaseFingerprint;

/**
 * Identifies with Android's FingerprintManager alone, and only from API level M on: init must run
 * first, or the hardware checks stay false and startIdentify returns without calling the listener.
 * mCancellationSignal holds the latest request, startIdentify cancels the one before it, and error
 * callbacks of a cancelled request are dropped.
 */
@SuppressWarnings("deprecation")
public class FingerprintIdentify {

    private final Context mContext;
    private FingerprintManager mFingerprintManager;
    private CancellationSignal mCancellationSignal;

    public FingerprintIdentify(Context context) {
        mContext = context;
    }

    public void init() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mFingerprintManager = mContext.getSystemService(FingerprintManager.class);
        }
    }

    public boolean isHardwareEnable() {
        return mFingerprintManager != null && mFingerprintManager.isHardwareDetected();
    }

    public boolean isRegisteredFingerprint() {
        return isHardwareEnable() && mFingerprintManager.hasEnrolledFingerprints();
    }

    /**
     * Waits for a finger. Each finger that does not match costs one of maxAvailableTimes tries;
     * when none is left identifying stops with onFailed(true).
     */
    public void startIdentify(final int maxAvailableTimes, final BaseFingerprint.IdentifyListener listener) {
        cancelIdentify();
        if (!isRegisteredFingerprint()) {
            return;
        }
        final CancellationSignal signal = new CancellationSignal();
        mCancellationSignal = signal;
        mFingerprintManager.authenticate(null, signal, 0, new FingerprintManager.AuthenticationCallback() {
            private int mFailedTimes = 0;

            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                finish(signal);
                listener.onSucceed();
            }

            @Override
            public void onAuthenticationFailed() {
                mFailedTimes++;
                int availableTimes = maxAvailableTimes - mFailedTimes;
                if (availableTimes > 0) {
                    listener.onNotMatch(availableTimes);
                } else {
                    cancel(signal);
                    listener.onFailed(true);
                }
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                if (signal.isCanceled() || errorCode == FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
                    return;
                }
                finish(signal);
                boolean locked = errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT
                        || errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT_PERMANENT;
                if (locked && mFailedTimes == 0) {
                    listener.onStartFailedByDeviceLocked();
                } else {
                    listener.onFailed(locked);
                }
            }
        }, null);
    }

    public void cancelIdentify() {
        if (mCancellationSignal != null) {
            cancel(mCancellationSignal);
        }
    }

    private void cancel(CancellationSignal signal) {
        if (!signal.isCanceled()) {
            signal.cancel();
        }
        finish(signal);
    }

    private void finish(CancellationSignal signal) {
        if (mCancellationSignal == signal) {
            mCancellationSignal = null;
        }
    }
}
