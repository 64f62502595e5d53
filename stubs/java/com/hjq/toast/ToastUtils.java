// Stand-in for the Toast library (com.hjq.toast): shows a short Android Toast, on the main thread.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

public final class ToastUtils {

    private static Application sApplication;
    private static Handler sHandler;

    private ToastUtils() {
    }

    public static void init(Application application) {
        sApplication = application;
        sHandler = new Handler(Looper.getMainLooper());
    }

    public static void show(int id) {
        show(sApplication.getText(id));
    }

    public static void show(final CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(sApplication, text, Toast.LENGTH_SHORT).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            sHandler.post(runnable);
        }
    }
}
