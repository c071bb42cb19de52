/*
 * Wraps Pangle's express banner in the BannerAdAdapter base. The first loadAdInternal builds a
 * TTAdNative client and an AdSlot, and later calls reuse them. Each call asks for one banner and
 * keeps the first result in mExpressAd. The base is told the ad loaded only after it renders.
 * getAdView hands out the rendered view, attachView wires the dislike dialog that removes the
 * banner, and destroyAd releases the ad. Because mExpressAd is replaced on every successful load,
 * attachView and getAdView always act on the latest ad.
 */
package com.lansaren.opensdk.ad.mediation.pangle;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.lansaren.opensdk.ad.base.AdConfigManager;
import com.lansaren.opensdk.ad.base.adapter.BannerAdAdapter;
import com.lansaren.opensdk.ad.base.container.BannerAdViewContainer;
import com.lansaren.opensdk.ad.base.model.AdKey;
import com.lansaren.opensdk.common.utils.LogUtil;

import java.util.List;

public class EyuBannerAdAdapter extends BannerAdAdapter {

    private TTAdNative mTTAdNative;
    private AdSlot mAdSlot;
    private TTNativeExpressAd mExpressAd;

    public EyuBannerAdAdapter(Context context, AdKey adKey) {
        super(context, adKey);
    }

    /**
     * Converts the screen width from pixels to dp by dividing by density and truncating. For
     * example, 1080 px at density 2.75 gives 392.7, which is returned as 392.
     */
    public int getScreenWDp(Activity activity) {
        WindowManager manager = activity.getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        float density = outMetrics.density;
        int widthPixels = outMetrics.widthPixels;
        return (int)(widthPixels/density);
    }

    @Override
    protected void loadAdInternal() {

        // The client and slot are built only once, so size parameters read here are fixed for this
        // adapter's lifetime. Later changes to the parameters have no effect.
        if (mTTAdNative == null) {
            mTTAdNative = TTAdSdk.getAdManager().createAdNative(AdConfigManager.getInstance().getMainActivity());
            // The defaults give a 320×50 dp banner when the parameters leave the height or width
            // unset.
            int height = getParameters().getParameters().getInt(PangleExtras.BANNER_HEIGHT, 50);
            int width = getParameters().getParameters().getInt(PangleExtras.BANNER_WIDTH, 320);
            boolean isScreenWidth = getParameters().getParameters().getBoolean(PangleExtras.BANNER_WIDTH_SCREEN, false);
            // Screen width replaces the configured width only when the flag is set and a main
            // activity exists. The height is never changed.
            if (isScreenWidth && AdConfigManager.getInstance().getMainActivity() != null) {
                width = getScreenWDp(AdConfigManager.getInstance().getMainActivity());
            }
            mAdSlot = new AdSlot.Builder()
                    .setCodeId(getAdKey().getKey()) //广告位id
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(width, height) //期望模板广告view的size,单位dp
                    .build();
        }

        // Every load sends a fresh request with the same slot. A request error forwards both the
        // SDK code and its message to the base.
        mTTAdNative.loadBannerExpressAd(mAdSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                notifyOnAdFailedLoad(code, message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Only the first ad of the list is used. A null or empty list is reported as code
                // -16004 with the message "no ads fill".
                if (ads != null && ads.size() > 0) {
                    mExpressAd = ads.get(0);
                    mExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                            notifyOnAdClicked();
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            notifyOnAdShowed();
                        }

                        @Override
                        public void onRenderFail(View view, String msg, int code) {
                            // A render failure is only logged here and sends no notification to
                            // the base.
                            LogUtil.e(TAG, "onRenderFail,msg=" + msg + ",code" + code);
                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            LogUtil.d(TAG,"onRenderSuccess");
                            // The ad counts as loaded only once rendering succeeds, so getAdView
                            // returns a view that is ready to attach.
                            notifyOnAdLoaded();
                        }
                    });
                    // Rendering is asynchronous. The result arrives through onRenderSuccess or
                    // onRenderFail above.
                    mExpressAd.render();

                } else {
                    notifyOnAdFailedLoad(-16004, "no ads fill");
                }
            }
        });
    }

    @Override
    protected void attachView(View adView, BannerAdViewContainer bannerAdViewContainer) {
        super.attachView(adView, bannerAdViewContainer);
        // Requires a prior successful load, because mExpressAd is dereferenced without a null check.
        // The dislike dialog is bound to the container's activity.
        mExpressAd.setDislikeCallback(bannerAdViewContainer.getActivity(), new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                // When the user picks a dislike reason, every child of the banner view's parent is
                // removed and the ad is reported closed. If the view is already detached, nothing
                // happens and no close is sent.
                if (getAdView() != null && getAdView().getParent() != null) {
                    ((ViewGroup)getAdView().getParent()).removeAllViews();
                    notifyOnAdClosed();
                }
            }

            // Cancelling or refusing the dislike dialog leaves the banner in place.
            @Override
            public void onCancel() {

            }

            @Override
            public void onRefuse() {

            }
        });
    }

    @Override
    protected View getAdView() {
        // Returns null until a load has delivered an ad.
        return mExpressAd != null ? mExpressAd.getExpressAdView() : null;
    }

    @Override
    protected void destroyAd() {
        // The ad is destroyed, but the reference stays set, so getAdView still returns its view
        // afterwards.
        if (mExpressAd != null) {
            mExpressAd.destroy();
        }
    }

    @Override
    public void onResume() {
        // Lifecycle calls are passed straight to the base with no Pangle-specific handling.
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
