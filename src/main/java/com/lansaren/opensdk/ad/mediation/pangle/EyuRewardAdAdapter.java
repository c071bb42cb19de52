/*
 * Shows Pangle rewarded video ads through the RewardAdAdapter base. The first loadAdInternal
 * builds the client, a portrait 1080×1920 slot and one listener, which later loads reuse.
 * onRewardVideoAdLoad stores the ad, and onRewardVideoCached then reports loaded and attaches the
 * interaction listener. That listener forwards show, impression and close. mRewardVerified links
 * the callbacks: onAdShow resets it, onRewardVerify sets it, and onAdClose reads it to decide
 * whether to notify the reward.
 */
package com.lansaren.opensdk.ad.mediation.pangle;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.lansaren.opensdk.ad.base.AdConfigManager;
import com.lansaren.opensdk.ad.base.adapter.RewardAdAdapter;
import com.lansaren.opensdk.ad.base.model.AdKey;
import com.lansaren.opensdk.common.utils.LogUtil;

public class EyuRewardAdAdapter extends RewardAdAdapter {

    private TTAdNative mTTAdNative;
    private AdSlot mAdSlot;
    private TTAdNative.RewardVideoAdListener mRewardVideoAdListener;
    private TTRewardVideoAd mttRewardVideoAd = null;
    /**
     * A per-show flag that is written only by the interaction listener. It is false until the SDK
     * verifies a reward for the current show.
     */
    private boolean mRewardVerified;

    public EyuRewardAdAdapter(Context context, AdKey adKey) {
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
            mRewardVideoAdListener = new TTAdNative.RewardVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    // Both the SDK error code and its message are forwarded to the base.
                    notifyOnAdFailedLoad(code,message);
                }

                @Override
                public void onRewardVideoCached() {
                    LogUtil.d(TAG,"rewardVideoAd video cached");
                    // If the video is cached before any ad was delivered, the load fails with code
                    // -16003.
                    if (mttRewardVideoAd == null) {
                        notifyOnAdFailedLoad(-16003);
                    } else {
                        // Loaded is reported before the interaction listener is attached. Both
                        // steps happen within this callback.
                        notifyOnAdLoaded();
                        mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                            @Override
                            public void onAdShow() {
                                LogUtil.d(TAG,"rewardVideoAd show");
                                // Resetting on each show means a reward verified during an earlier
                                // show cannot carry over to this one.
                                mRewardVerified = false;
                                notifyOnAdShowed();
                                notifyOnImpression();
                            }

                            @Override
                            public void onAdVideoBarClick() {
                                // Bar clicks are only logged, and no click notification reaches
                                // the base.
                                LogUtil.d(TAG,"rewardVideoAd bar click");
                            }

                            @Override
                            public void onAdClose() {
                                LogUtil.d(TAG,"rewardVideoAd close");
                                // The reward is granted on close, before the close
                                // notification, only when onRewardVerify verified this show.
                                if (mRewardVerified) {
                                    notifyOnRewarded();
                                }
                                notifyOnAdClosed();
                            }

                            @Override
                            public void onVideoComplete() {
                                LogUtil.d(TAG,"rewardVideoAd complete");
                            }

                            @Override
                            public void onVideoError() {
                                LogUtil.d(TAG,"onVideoError");
                            }

                            @Override
                            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                                LogUtil.d(TAG,"verify:" + rewardVerify + " amount:" +
                                        rewardAmount +
                                        " name:" +
                                        rewardName);
                                // The latest verification wins. For example, if the SDK reports
                                // false, closing the ad sends only the close notification and no
                                // reward.
                                mRewardVerified = rewardVerify;
                            }

                            @Override
                            public void onSkippedVideo() {

                            }
                        });
                    }
                }

                @Override
                public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                    LogUtil.d(TAG,"rewardVideoAd loaded");
                    mttRewardVideoAd = ad;
                }
            };
        }
        // Each call sends a new request, reusing the same slot and listener.
        mTTAdNative.loadRewardVideoAd(mAdSlot, mRewardVideoAdListener);
    }

    @Override
    protected void showAdInternal(Activity activity) {
        // The stored ad is not cleared after showing. A later call therefore shows the same object
        // again unless a newer load has replaced it.
        if (mttRewardVideoAd != null) {
            mttRewardVideoAd.showRewardVideoAd(activity);
        }
    }
}
