/*
 * Stand-in for the Pangle ad SDK, which no registry reached here serves; an ad network is not
 * rebuilt. Its loads deliver one ad built from the slot, with no traffic, once init has run.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public class TTAdSdk {
    static final String TAG = "TTAdSdk";
    private static TTAdConfig sConfig;

    public static void init(Context context, TTAdConfig config) {
        sConfig = config;
        Log.i(TAG, "init appId=" + config.appId + " appName=" + config.appName + " debug=" + config.debug);
    }

    static boolean isInit() {
        return sConfig != null;
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }
}
