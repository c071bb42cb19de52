/*
 * Shows Pangle full-screen video ads as interstitials. The first loadAdInternal builds the client,
 * a portrait 1080×1920 slot and one listener, and every later load reuses all three. The SDK first
 * calls onFullScreenVideoAdLoad, which stores the ad, then onFullScreenVideoCached, which cancels
 * the base timeout and reports the outcome. showAdInternal shows the stored ad once and then
 * clears it, so each show needs a new load.
 */
package com.lansaren.opensdk.ad.mediation.pangle;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.lansaren.opensdk.ad.base.AdConfigManager;
import com.lansaren.opensdk.ad.base.adapter.InterstitialAdAdapter;
import com.lansaren.opensdk.ad.base.model.AdKey;
import com.lansaren.opensdk.common.utils.LogUtil;

public class EyuInterstitialAdAdapter extends InterstitialAdAdapter {
    private TTAdNative mTTAdNative;
    private AdSlot mAdSlot;
    private TTAdNative.FullScreenVideoAdListener mFullScreenVideoAdListener;
    private TTFullScreenVideoAd mTTFullScreenVideoAd = null;

    public EyuInterstitialAdAdapter(Context context, AdKey adKey) {
        super(context, adKey);
    }

    @Override
    protected void loadAdInternal() {
        if (mTTAdNative == null) {
            mTTAdNative = TTAdSdk.getAdManager().createAdNative(AdConfigManager.getInstance().getMainActivity());
            mAdSlot = new AdSlot.Builder()
                    .setCodeId(getAdKey().getKey()) //广告位id
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .setOrientation(1) //期望视频的播放方向
                    .build();
            // The listener is created once and shared by all loads. Its callbacks all read and
            // write mTTFullScreenVideoAd.
            mFullScreenVideoAdListener = new TTAdNative.FullScreenVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    LogUtil.d(TAG, "onError code: " + code + "  message: " + message);
                    // Only the error code reaches the base. The message is logged and then
                    // dropped.
                    notifyOnAdFailedLoad(code);
                }

                @Override
                public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                    LogUtil.d(TAG, "onFullScreenVideoAdLoad");
                    // The ad is only stored here. Loaded is not reported until the video is
                    // cached.
                    mTTFullScreenVideoAd = ad;
                }

                @Override
                public void onFullScreenVideoCached() {
                    LogUtil.d(TAG, "onFullScreenVideoCached");
                    // The timeout is cancelled before either outcome is reported, so a late
                    // timeout cannot also fire a failure.
                    cancelTimeoutTask();
                    if (mTTFullScreenVideoAd == null) {
                        // If the cache callback arrives without a stored ad, the load fails with
                        // code -16002.
                        notifyOnAdFailedLoad(-16002);
                    } else {
                        notifyOnAdLoaded();
                        // Interaction callbacks are attached after loaded is reported, but before
                        // any show can happen.
                        mTTFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                            @Override
                            public void onAdShow() {
                                LogUtil.d(TAG, "onAdShow");
                                // A single onAdShow reports both a show and an impression.
                                notifyOnAdShowed();
                                notifyOnImpression();
                            }

                            @Override
                            public void onAdVideoBarClick() {
                                LogUtil.d(TAG, "onAdVideoBarClick");
                                notifyOnAdClicked();
                            }

                            @Override
                            public void onAdClose() {
                                LogUtil.d(TAG, "onAdClose");
                                notifyOnAdClosed();
                            }

                            @Override
                            public void onVideoComplete() {
                                // Video completion and skipping are only logged and do not notify
                                // the base.
                                LogUtil.d(TAG, "onVideoComplete");
                            }

                            @Override
                            public void onSkippedVideo() {
                                LogUtil.d(TAG, "onSkippedVideo");
                            }
                        });

                    }
                }
            };
        }
        // The client is always non-null at this point after the block above, so every call issues
        // a request.
        if (mTTAdNative != null) {
            mTTAdNative.loadFullScreenVideoAd(mAdSlot, mFullScreenVideoAdListener);
        }
    }

    @Override
    protected void showAdInternal(Activity activity) {
        if (mTTFullScreenVideoAd != null) {
            mTTFullScreenVideoAd.showFullScreenVideoAd(activity);
            // Clearing the reference makes a second show a no-op until the next cached load stores
            // a new ad.
            mTTFullScreenVideoAd = null;
        }
    }

}
