/*
 * Base for rewarded adapters; showAd hands the activity to the subclass, which can report the
 * reward through notifyOnRewarded.
 */
package com.lansaren.opensdk.ad.base.adapter;

import android.app.Activity;
import android.content.Context;

import com.lansaren.opensdk.ad.base.model.AdKey;

public abstract class RewardAdAdapter extends BaseAdAdapter {

    public RewardAdAdapter(Context context, AdKey adKey) {
        super(context, adKey);
    }

    public void showAd(Activity activity) {
        showAdInternal(activity);
    }

    protected abstract void showAdInternal(Activity activity);
}
