// Stand-in for the push SDK (com.alibaba.sdk.android.push.noonesdk): the push service is not
// rebuilt; init() starts a fresh in-memory CloudPushService that keeps the registration and the
// aliases and answers every call at once through its callback.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class PushServiceFactory {

    private static CloudPushService sService;

    public static void init(Context context) {
        // Every init replaces the service with a new empty one and makes no connection, where the
        // push SDK sets up its channel to the push service.
        sService = new MemoryPushService();
    }

    public static CloudPushService getCloudPushService() {
        return sService;
    }

    private static class MemoryPushService implements CloudPushService {

        private final Set<String> mAliases = new LinkedHashSet<>();
        private String mDeviceId;

        @Override
        public synchronized void register(Context context, CommonCallback callback) {
            if (mDeviceId == null) {
                // The device id is a random 32-character hex string made locally, where the push
                // SDK gets it from its service.
                mDeviceId = UUID.randomUUID().toString().replace("-", "");
            }
            callback.onSuccess(mDeviceId);
        }

        @Override
        public void addAlias(String alias, CommonCallback callback) {
            synchronized (this) {
                if (mDeviceId == null) {
                    callback.onFailed("NOT_REGISTERED", "the device is not registered");
                    return;
                }
                if (TextUtils.isEmpty(alias)) {
                    callback.onFailed("INVALID_ALIAS", "the alias is empty");
                    return;
                }
                mAliases.add(alias);
            }
            callback.onSuccess("alias added: " + alias);
        }

        @Override
        public void removeAlias(String alias, CommonCallback callback) {
            synchronized (this) {
                if (mDeviceId == null) {
                    callback.onFailed("NOT_REGISTERED", "the device is not registered");
                    return;
                }
                if (TextUtils.isEmpty(alias)) {
                    mAliases.clear();
                } else {
                    mAliases.remove(alias);
                }
            }
            callback.onSuccess(TextUtils.isEmpty(alias) ? "all aliases removed" : "alias removed: " + alias);
        }

        @Override
        public void listAliases(CommonCallback callback) {
            String aliases;
            synchronized (this) {
                aliases = TextUtils.join(",", mAliases);
            }
            callback.onSuccess(aliases);
        }
    }
}
