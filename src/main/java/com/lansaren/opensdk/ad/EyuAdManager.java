/*
 * Keeps a process-wide list of every ad adapter, which each BaseAdAdapter joins in its
 * constructor, and passes activity lifecycle calls to each of them. Resume and pause reach the
 * adapters for any activity. Destroy acts only for the main activity held by AdConfigManager: it
 * destroys each adapter and then empties the list.
 */
package com.lansaren.opensdk.ad;

import android.app.Activity;

import com.lansaren.opensdk.ad.base.AdConfigManager;
import com.lansaren.opensdk.ad.base.adapter.BaseAdAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Knows the adapters in use and hands them the activity lifecycle.
 */
public class EyuAdManager {
    private static EyuAdManager instance;

    private final List<BaseAdAdapter> mAdapters = new ArrayList<>();

    public synchronized static EyuAdManager getInstance() {
        if (instance == null) {
            instance = new EyuAdManager();
        }
        return instance;
    }

    private EyuAdManager() {
    }

    public void addAdapter(BaseAdAdapter adapter) {
        mAdapters.add(adapter);
    }

    public void onResume(Activity activity) {
        for (BaseAdAdapter adapter : mAdapters) {
            adapter.onResume();
        }
    }

    public void onPause(Activity activity) {
        for (BaseAdAdapter adapter : mAdapters) {
            adapter.onPause();
        }
    }

    /**
     * Only the main activity's end destroys the adapters and lets them go.
     */
    public void onDestroy(Activity activity) {
        // Identity check. With no main activity set, a non-null activity never matches, so nothing
        // is destroyed.
        if (activity != AdConfigManager.getInstance().getMainActivity()) return;
        for (BaseAdAdapter adapter : mAdapters) {
            adapter.destroy();
        }
        mAdapters.clear();
    }
}
