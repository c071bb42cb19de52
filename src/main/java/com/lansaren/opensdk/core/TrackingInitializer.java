/*
 * Starts the Tracking SDK once, triggered by whichever comes first: start-up below Android M, or
 * any permission result on M and later. After init it registers the TAEventTracker distinct id as
 * the account id, at most once per install, using a SharedPreferences flag.
 */
package com.lansaren.opensdk.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.lansaren.opensdk.common.utils.LogUtil;
import com.lansaren.opensdk.core.base.Initializer;
import com.lansaren.opensdk.core.base.TAEventTracker;
import com.reyun.tracking.sdk.Tracking;

class TrackingInitializer extends Initializer {
    private static final String TAG = "TrackingInitializer";
    private final String mAppKey;
    private final String mChannelId;

    public TrackingInitializer(String appKey, String channelId) {
        mAppKey = appKey;
        mChannelId = channelId;
    }

    public TrackingInitializer(String appKey) {
        this(appKey, "_default_");
    }

    @Override
    public void init(Context context) {
        // On M (API 23) and later nothing happens here. For example, an API 30 device starts the
        // SDK only at the first permission answer.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            init();
        }
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        init();
    }

    private void init() {
        // Makes repeated permission callbacks harmless, because every call after the first returns
        // here.
        if (isSdkInitFinished()) return;
        try {
            LogUtil.d(TAG, "开始初始化热云,AppKey=" + mAppKey);
            Tracking.setDebugMode(isDebugMode());
            Tracking.initWithKeyAndChannelId(getApplication(), mAppKey, mChannelId);
            if (TAEventTracker.getInstance().isInit()) {
                String distinctId = TAEventTracker.getInstance().getSDK().getDistinctId();
                SharedPreferences sharedPreferences = getApplication().getSharedPreferences("tracking_prefers", Application.MODE_PRIVATE);
                // The "register" flag in "tracking_prefers" survives restarts. A null id leaves
                // the flag unset, so a later start can still register the id.
                if (distinctId != null && !sharedPreferences.getBoolean("register", false)) {
                    LogUtil.d(TAG, "注册数数distinctId到热云");
                    Tracking.setRegisterWithAccountID(distinctId);
                    sharedPreferences.edit().putBoolean("register", true).apply();
                }
            }
            LogUtil.d(TAG, "初始化热云完成");
        } catch (Exception e) {
            LogUtil.e(TAG, "初始化热云报错 error", e);
        }
        // This call sits outside the try, so a failed start is still marked finished and is never
        // retried.
        setSdkInitFinished();
    }
}
