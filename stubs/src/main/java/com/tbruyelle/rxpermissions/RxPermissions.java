// Stands in for RxPermissions 0.9 (com.tbruyelle.rxpermissions): answers a permission request from
// the app's current permission state (ContextCompat.checkSelfPermission), as an RxJava 1 Observable.
package com.tbruyelle.rxpermissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import rx.Observable;

public class RxPermissions {

    private final Context context;

    private RxPermissions(Context context) {
        this.context = context.getApplicationContext();
    }

    /** A fresh instance over context each time, so it never holds on to an old context. */
    public static RxPermissions getInstance(Context context) {
        return new RxPermissions(context);
    }

    /** Emits true when every one of permissions is granted, else false. */
    public Observable<Boolean> request(String... permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            // Only the current state is checked; unlike RxPermissions, no dialog asks the user.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        return Observable.just(granted);
    }
}
