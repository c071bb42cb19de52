/*
 * Adapts the TA event tracker to the initializer chain. init passes the stored app id, server URL
 * and debug flag to TAEventTracker's shared instance. The one-argument constructor defaults to the
 * private server URL.
 */
package com.lansaren.opensdk.core.base;

import android.app.Activity;
import android.content.Context;

class ThinkDataInitializer extends Initializer {

    private final String mAppId;
    private final String mServerUrl;

    public ThinkDataInitializer(String appId, String serverUrl) {
        mAppId = appId;
        mServerUrl = serverUrl;
    }

    public ThinkDataInitializer(String appId) {
        this(appId, Constant.TA_PRIVATE_SERVER_URL);
    }

    @Override
    public void init(Context context) {
        TAEventTracker.getInstance().init(context, mAppId, mServerUrl, isDebugMode());
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {

    }
}
