package com.lansaren.opensdk.ad.base.model;

import android.os.Bundle;

/**
 * One ad network's settings, keyed as in its PlatformExtras, and the debug flag.
 */
public class PlatformParameters {
    private final Bundle mParameters;
    private final boolean mDebugMode;

    /**
     * The bundle is kept as given, not copied, so later changes to it show through getParameters.
     */
    public PlatformParameters(Bundle parameters, boolean debugMode) {
        mParameters = parameters;
        mDebugMode = debugMode;
    }

    public Bundle getParameters() {
        return mParameters;
    }

    public boolean isDebugMode() {
        return mDebugMode;
    }
}
