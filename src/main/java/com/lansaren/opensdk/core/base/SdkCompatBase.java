/*
 * Runs the configured initializers against the application context and relays runtime permission
 * results to them. init copies the builder's list, then goes through it in order, setting the
 * application and the debug flag and calling init on each entry. A null builder adds nothing and
 * leaves the debug flags untouched. requestPermissions remembers its request code, so
 * onRequestPermissionsResult forwards only results with that code to every initializer.
 */
package com.lansaren.opensdk.core.base;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

public class SdkCompatBase {

    private int mRequestCode;
    protected Context mContext;
    protected List<Initializer> mInitializerList = new ArrayList<>();

    public void init(Application application, InitializerBuilder builder) {
        mContext = application.getApplicationContext();

        if (builder != null) {
            // New entries are appended, not swapped in, so a second init call runs the earlier
            // initializers again.
            mInitializerList.addAll(builder.getInitializerList());
        }

        for (Initializer initializer : mInitializerList) {
            initializer.setApplication(application);
            if (builder != null) {
                initializer.setDebugMode(builder.isDebugMode());
            }
            initializer.init(mContext);
        }
    }

    public void requestPermissions(Activity activity) {
        // Results come back under 10001, the code that onRequestPermissionsResult then matches.
        requestPermissions(activity, null, 10001);
    }

    public void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        mRequestCode = requestCode;
        // 默认申请的权限，额外传入的权限去重后追加
        List<String> permissionList = new ArrayList<>();
        permissionList.add(Manifest.permission.READ_PHONE_STATE);
        permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        if (permissions != null && permissions.length > 0) {
            for (String permission : permissions) {
                // For example, passing CAMERA and READ_PHONE_STATE adds only CAMERA, which gives
                // five permissions.
                if (!permissionList.contains(permission)) {
                    permissionList.add(permission);
                }
            }
        }
        ActivityCompat.requestPermissions(activity, permissionList.toArray(new String[0]), requestCode);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // Results whose code differs from the one last passed to requestPermissions are skipped.
        if (mRequestCode != requestCode) return;

        if (mInitializerList == null || mInitializerList.size() == 0) return;
        for (Initializer initializer : mInitializerList) {
            initializer.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        }
    }
}
