// Stand-in for the push SDK's Xiaomi channel (com.alibaba.sdk.android.push.register): there is no
// vendor channel here; registering only logs.
package com.alibaba.sdk.android.push.register;

import android.content.Context;
import android.util.Log;

public class MiPushRegister {

    public static void register(Context context, String appId, String appKey) {
        Log.d("MiPushRegister", "vendor channel not available, appId: " + appId);
    }
}
