/*
 * Holds an adapter's key, platform parameters and single listener, and runs each load under a
 * 30-second timer on the main looper. loadAd starts the timer and then calls the subclass's
 * loadAdInternal. The subclass reports back through the notify methods: loaded or failed cancels
 * the timer, and the others only pass the event to the listener. If neither result arrives in
 * time, the timer reports a failure itself.
 */
package com.lansaren.opensdk.ad.base.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lansaren.opensdk.ad.EyuAdManager;
import com.lansaren.opensdk.ad.base.listener.AdListener;
import com.lansaren.opensdk.ad.base.model.AdKey;
import com.lansaren.opensdk.ad.base.model.PlatformParameters;

/**
 * Shared base of the ad adapters: loads under a timeout and reports to one listener. Each adapter
 * is added to EyuAdManager when it is built.
 */
public abstract class BaseAdAdapter {
    private static final int ERROR_LOAD_TIMEOUT = -16001;
    private static final long LOAD_TIMEOUT_MILLIS = 30000;

    protected final String TAG = getClass().getSimpleName();
    private final AdKey mAdKey;
    /**
     * Uses the main looper, so the timeout callback runs on the UI thread whatever thread loadAd
     * was called from.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mTimeoutTask = () -> notifyOnAdFailedLoad(ERROR_LOAD_TIMEOUT, "load timeout");
    private PlatformParameters mParameters;
    private AdListener mAdListener;

    public BaseAdAdapter(Context context, AdKey adKey) {
        mAdKey = adKey;
        EyuAdManager.getInstance().addAdapter(this);
    }

    public AdKey getAdKey() {
        return mAdKey;
    }

    public PlatformParameters getParameters() {
        return mParameters;
    }

    public void setParameters(PlatformParameters parameters) {
        mParameters = parameters;
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public void loadAd() {
        // Posted before loadAdInternal so that a result reported synchronously inside it still
        // cancels the timer. A second loadAd queues the runnable again, and removeCallbacks drops
        // every queued copy.
        mHandler.postDelayed(mTimeoutTask, LOAD_TIMEOUT_MILLIS);
        loadAdInternal();
    }

    protected abstract void loadAdInternal();

    protected void cancelTimeoutTask() {
        mHandler.removeCallbacks(mTimeoutTask);
    }

    protected void notifyOnAdLoaded() {
        cancelTimeoutTask();
        // Cancelling first means a timeout can't follow a success with a failure. With no listener
        // set, the result is simply dropped.
        if (mAdListener != null) mAdListener.onAdLoaded();
    }

    protected void notifyOnAdFailedLoad(int code) {
        notifyOnAdFailedLoad(code, null);
    }

    protected void notifyOnAdFailedLoad(int code, String message) {
        cancelTimeoutTask();
        if (mAdListener != null) mAdListener.onAdFailedLoad(code, message);
    }

    protected void notifyOnAdShowed() {
        if (mAdListener != null) mAdListener.onAdShowed();
    }

    protected void notifyOnAdClicked() {
        if (mAdListener != null) mAdListener.onAdClicked();
    }

    protected void notifyOnAdClosed() {
        if (mAdListener != null) mAdListener.onAdClosed();
    }

    protected void notifyOnImpression() {
        if (mAdListener != null) mAdListener.onImpression();
    }

    protected void notifyOnRewarded() {
        if (mAdListener != null) mAdListener.onRewarded();
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void destroy() {
        destroyAd();
    }

    protected void destroyAd() {
    }
}
