/*
 * Base for each outside SDK's start-up: it carries the application, the debug flag and a finished
 * flag that subclasses raise once their SDK is ready.
 */
package com.lansaren.opensdk.core.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/**
 * One outside SDK's start-up, run by SdkCompatBase.init and told of permission results.
 */
public abstract class Initializer {
    private Application mApplication;
    private boolean mDebugMode;
    /**
     * Volatile, so a set made on any thread is seen by readers on other threads; nothing here
     * resets it to false.
     */
    private volatile boolean mSdkInitFinished;

    public abstract void init(Context context);

    public abstract void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    public Application getApplication() {
        return mApplication;
    }

    public void setApplication(Application application) {
        mApplication = application;
    }

    public boolean isDebugMode() {
        return mDebugMode;
    }

    public void setDebugMode(boolean debugMode) {
        mDebugMode = debugMode;
    }

    public boolean isSdkInitFinished() {
        return mSdkInitFinished;
    }

    protected void setSdkInitFinished() {
        mSdkInitFinished = true;
    }
}
