// Stand-in for the push SDK (com.alibaba.sdk.android.push): the push service. The stand-in that
// PushServiceFactory hands out keeps the registration and the aliases in memory.
package com.alibaba.sdk.android.push;

import android.content.Context;

public interface CloudPushService {

    void register(Context context, CommonCallback callback);

    void addAlias(String alias, CommonCallback callback);

    /** An empty alias removes every alias of this device. */
    void removeAlias(String alias, CommonCallback callback);

    /** Answers onSuccess with this device's aliases joined by ",". */
    void listAliases(CommonCallback callback);
}
