/*
 * Process-wide holder of the one ThinkingData instance; isInit only reports whether init has
 * stored it, and ThinkingDataTracker checks it before each call.
 */
package com.lansaren.opensdk.core.base;

import android.content.Context;

import cn.thinkingdata.android.ThinkingAnalyticsSDK;

/**
 * Holds the ThinkingData SDK instance that ThinkDataInitializer creates.
 */
public class TAEventTracker {
    private static TAEventTracker instance;

    private ThinkingAnalyticsSDK mSDK;

    public synchronized static TAEventTracker getInstance() {
        if (instance == null) {
            instance = new TAEventTracker();
        }
        return instance;
    }

    private TAEventTracker() {
    }

    public void init(Context context, String appId, String serverUrl, boolean debug) {
        // enableTrackLog is static, so the debug flag applies to the SDK's logging as a whole, not
        // only to this instance.
        ThinkingAnalyticsSDK.enableTrackLog(debug);
        mSDK = ThinkingAnalyticsSDK.sharedInstance(context, appId, serverUrl);
    }

    public boolean isInit() {
        return mSDK != null;
    }

    public ThinkingAnalyticsSDK getSDK() {
        return mSDK;
    }
}
