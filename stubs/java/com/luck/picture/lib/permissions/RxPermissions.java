// Stand-in for PictureSelector's com.luck.picture.lib.permissions.RxPermissions (absent from the
// served pictureselector): emits one Permission per asked permission. Those already granted come
// at once; the others are asked of Android through the activity's result registry and come when
// the user has answered. A test answers as the user: it takes the request from Robolectric's
// ShadowActivity.getLastRequestedPermission() and passes the results to the activity's
// onRequestPermissionsResult(requestCode, permissions, grantResults); shadowOf(app).grantPermissions
// before the request makes them come at once.
package com.luck.picture.lib.permissions;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class RxPermissions {

    private static final AtomicInteger sNextKey = new AtomicInteger();

    private final FragmentActivity mActivity;

    public RxPermissions(FragmentActivity activity) {
        mActivity = activity;
    }

    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Permission>() {
            @Override
            public void subscribe(final ObservableEmitter<Permission> emitter) {
                final List<String> toAsk = new ArrayList<>();
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(mActivity, permission) == PackageManager.PERMISSION_GRANTED) {
                        emitter.onNext(new Permission(permission, true));
                    } else {
                        toAsk.add(permission);
                    }
                }
                if (toAsk.isEmpty()) {
                    emitter.onComplete();
                    return;
                }
                final ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
                launcher[0] = mActivity.getActivityResultRegistry().register(
                        "RxPermissions#" + sNextKey.getAndIncrement(),
                        new ActivityResultContracts.RequestMultiplePermissions(),
                        new ActivityResultCallback<Map<String, Boolean>>() {
                            @Override
                            public void onActivityResult(Map<String, Boolean> result) {
                                launcher[0].unregister();
                                for (String permission : toAsk) {
                                    emitter.onNext(new Permission(permission, Boolean.TRUE.equals(result.get(permission))));
                                }
                                emitter.onComplete();
                            }
                        });
                launcher[0].launch(toAsk.toArray(new String[0]));
            }
        });
    }
}
