/*
 * Stand-in for ReYun's Tracking SDK, which no registry reached here serves: it keeps the app key,
 * channel and registered account and logs each call. It sends nothing.
 */
package com.reyun.tracking.sdk;

import android.content.Context;
import android.util.Log;

public class Tracking {
    private static final String TAG = "Tracking";
    private static boolean sDebugMode;
    private static String sAppKey;
    private static String sChannelId;
    private static String sAccountId;

    public static void setDebugMode(boolean debugMode) {
        sDebugMode = debugMode;
        Log.i(TAG, "setDebugMode " + debugMode);
    }

    public static void initWithKeyAndChannelId(Context context, String appKey, String channelId) {
        sAppKey = appKey;
        sChannelId = channelId;
        Log.i(TAG, "init appKey=" + appKey + " channelId=" + channelId);
    }

    public static void setRegisterWithAccountID(String accountId) {
        sAccountId = accountId;
        Log.i(TAG, "register accountId=" + accountId + " appKey=" + sAppKey);
    }
}
