/*
 * Stand-in for a Pangle rewarded video (see TTAdSdk): show plays it as if watched to the end,
 * verifies the reward and closes.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTRewardVideoAd {
    private RewardAdInteractionListener mListener;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        mListener = listener;
    }

    /**
     * Every callback fires synchronously here; Pangle opens a player activity.
     */
    public void showRewardVideoAd(Activity activity) {
        mListener.onAdShow();
        mListener.onRewardVerify(true, 1, "reward", 0, null);
        mListener.onVideoComplete();
        mListener.onAdClose();
    }
}
