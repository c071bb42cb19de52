package com.lansaren.opensdk.common.utils;

import android.util.Log;

/**
 * Writes the SDK's messages to the Android log; calls without a tag use {@link #TAG}.
 */
public class LogUtil {
    /**
     * Used by the calls without a tag; the tests look for lines under it.
     */
    private static final String TAG = "OpenSdk";

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg, Throwable throwable) {
        Log.e(tag, msg, throwable);
    }

    /**
     * The message is throwable.getMessage(), which may be null; a null throwable throws
     * NullPointerException here.
     */
    public static void e(String tag, Throwable throwable) {
        Log.e(tag, throwable.getMessage(), throwable);
    }
}
