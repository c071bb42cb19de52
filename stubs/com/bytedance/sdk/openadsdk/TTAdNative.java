/*
 * Stand-in for the Pangle ad loader (see TTAdSdk): a load before init, or with an empty code id,
 * reports an error; otherwise it delivers one ad built from the slot.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

public class TTAdNative {
    public static final int ERROR_NOT_INIT = 4000;
    public static final int ERROR_CODE_ID = 4001;

    private final Context mContext;

    TTAdNative(Context context) {
        mContext = context;
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    private static int check(AdSlot slot) {
        return !TTAdSdk.isInit() ? ERROR_NOT_INIT : TextUtils.isEmpty(slot.codeId) ? ERROR_CODE_ID : 0;
    }

    private static String message(int code) {
        return code == ERROR_NOT_INIT ? "sdk not initialized" : "code id is empty";
    }

    /**
     * Loads here answer synchronously, calling the listener before the method returns, while the
     * Pangle SDK fetches ads over the network and calls back later.
     */
    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        int error = check(slot);
        if (error != 0) {
            listener.onError(error, message(error));
        } else {
            listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(mContext, slot)));
        }
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        int error = check(slot);
        if (error != 0) {
            listener.onError(error, message(error));
        } else {
            listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
            listener.onFullScreenVideoCached();
        }
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        int error = check(slot);
        if (error != 0) {
            listener.onError(error, message(error));
        } else {
            listener.onRewardVideoAdLoad(new TTRewardVideoAd());
            listener.onRewardVideoCached();
        }
    }
}
