package com.lansaren.opensdk.ad.base.model;

/**
 * An ad unit; the key is the network's code id.
 */
public class AdKey {
    private final String mKey;

    /**
     * The key is not checked here; an empty key fails at load with code 4001.
     */
    public AdKey(String key) {
        mKey = key;
    }

    public String getKey() {
        return mKey;
    }
}
