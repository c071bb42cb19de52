/*
 * Base for interstitial adapters; showAd hands the activity to the subclass, while loading,
 * timeout and callbacks come from BaseAdAdapter.
 */
package com.lansaren.opensdk.ad.base.adapter;

import android.app.Activity;
import android.content.Context;

import com.lansaren.opensdk.ad.base.model.AdKey;

public abstract class InterstitialAdAdapter extends BaseAdAdapter {

    public InterstitialAdAdapter(Context context, AdKey adKey) {
        super(context, adKey);
    }

    public void showAd(Activity activity) {
        showAdInternal(activity);
    }

    protected abstract void showAdInternal(Activity activity);
}
