/*
 * Base for banner adapters: showAd asks the subclass for its view and places it into the
 * container's view group.
 */
package com.lansaren.opensdk.ad.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lansaren.opensdk.ad.base.container.BannerAdViewContainer;
import com.lansaren.opensdk.ad.base.model.AdKey;

public abstract class BannerAdAdapter extends BaseAdAdapter {

    public BannerAdAdapter(Context context, AdKey adKey) {
        super(context, adKey);
    }

    public void showAd(BannerAdViewContainer bannerAdViewContainer) {
        attachView(getAdView(), bannerAdViewContainer);
    }

    /**
     * Moves the ad view out of any old parent into the container's view group.
     */
    protected void attachView(View adView, BannerAdViewContainer bannerAdViewContainer) {
        // Android allows one parent per view, so addView would throw if the view were still
        // attached elsewhere, for example after a second showAd.
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        bannerAdViewContainer.getViewGroup().addView(adView);
    }

    protected abstract View getAdView();
}
