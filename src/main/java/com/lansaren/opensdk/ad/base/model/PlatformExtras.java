package com.lansaren.opensdk.ad.base.model;

/**
 * Each ad network's PlatformParameters keys extend this.
 */
public interface PlatformExtras {
}
