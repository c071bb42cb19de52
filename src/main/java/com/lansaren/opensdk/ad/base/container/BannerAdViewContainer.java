package com.lansaren.opensdk.ad.base.container;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Where a banner shows: the activity and the view group that the ad view is added to.
 */
public class BannerAdViewContainer {
    private final Activity mActivity;
    private final ViewGroup mViewGroup;

    /**
     * attachView adds the ad view to this view group; neither argument is checked for null.
     */
    public BannerAdViewContainer(Activity activity, ViewGroup viewGroup) {
        mActivity = activity;
        mViewGroup = viewGroup;
    }

    public Activity getActivity() {
        return mActivity;
    }

    public ViewGroup getViewGroup() {
        return mViewGroup;
    }
}
