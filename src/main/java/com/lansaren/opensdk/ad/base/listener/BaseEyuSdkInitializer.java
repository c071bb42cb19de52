package com.lansaren.opensdk.ad.base.listener;

import android.app.Activity;

import com.lansaren.opensdk.ad.base.model.PlatformParameters;

/**
 * Starts one ad network and tells the listener when it is ready.
 */
public abstract class BaseEyuSdkInitializer {
    protected final String sdkName;
    /**
     * Told when the network is ready; the Pangle initializer does not call it without an app id.
     */
    protected final SdkInitListener mSdkInitListener;

    public BaseEyuSdkInitializer(String sdkName, SdkInitListener listener) {
        this.sdkName = sdkName;
        mSdkInitListener = listener;
    }

    public abstract void onSdkInit(Activity activity, PlatformParameters parameters);
}
