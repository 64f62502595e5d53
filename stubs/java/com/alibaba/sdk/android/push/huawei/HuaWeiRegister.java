// Stand-in for the push SDK's Huawei channel (com.alibaba.sdk.android.push.huawei): there is no
// vendor channel here; registering only logs.
package com.alibaba.sdk.android.push.huawei;

import android.app.Application;
import android.util.Log;

public class HuaWeiRegister {

    public static void register(Application application) {
        Log.d("HuaWeiRegister", "vendor channel not available");
    }
}
