/*
 * An ad network initializer calls this once the network has started.
 */
package com.lansaren.opensdk.ad.base.listener;

public interface SdkInitListener {
    void onSdkInitialized();
}
