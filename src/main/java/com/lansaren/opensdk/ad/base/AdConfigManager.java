/*
 * Process-wide holder for the main activity; EyuAdManager.onDestroy compares activities against it
 * by identity.
 */
package com.lansaren.opensdk.ad.base;

import android.app.Activity;

/**
 * Holds the main activity that the adapters build their loaders with.
 */
public class AdConfigManager {
    private static AdConfigManager instance;

    /**
     * Null until setMainActivity runs; a later call replaces it.
     */
    private Activity mMainActivity;

    public synchronized static AdConfigManager getInstance() {
        if (instance == null) {
            instance = new AdConfigManager();
        }
        return instance;
    }

    private AdConfigManager() {
    }

    public Activity getMainActivity() {
        return mMainActivity;
    }

    public void setMainActivity(Activity mainActivity) {
        mMainActivity = mainActivity;
    }
}
