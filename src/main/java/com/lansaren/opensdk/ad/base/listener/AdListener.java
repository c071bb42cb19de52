package com.lansaren.opensdk.ad.base.listener;

/**
 * What an ad adapter reports to its caller.
 */
public interface AdListener {
    /**
     * Every callback defaults to doing nothing, so a listener overrides only what it needs.
     */
    default void onAdLoaded() {
    }

    default void onAdFailedLoad(int code, String message) {
    }

    default void onAdShowed() {
    }

    default void onAdClicked() {
    }

    default void onAdClosed() {
    }

    default void onImpression() {
    }

    default void onRewarded() {
    }
}
