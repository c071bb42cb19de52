/*
 * Sets up a one-screen app whose content is a bare FrameLayout, hands the activity to
 * AdConfigManager and SdkCompat, logs two analytics events, then loads a Pangle rewarded ad and a
 * banner through the Eyu adapters. The ad work sits in the callback given to EyuSdkInitializer, so
 * it runs only when that initializer calls back, and both adapters share one PlatformParameters.
 * The rewarded ad is shown from its own load callback and sets the rewarded flag on reward. The
 * banner is placed into the same FrameLayout. Permission results and the resume and pause steps
 * are passed on to SdkCompat.
 */
package com.lansaren.opensdk.example;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.lansaren.opensdk.ad.base.AdConfigManager;
import com.lansaren.opensdk.ad.base.container.BannerAdViewContainer;
import com.lansaren.opensdk.ad.base.listener.AdListener;
import com.lansaren.opensdk.ad.base.model.AdKey;
import com.lansaren.opensdk.ad.base.model.PlatformParameters;
import com.lansaren.opensdk.ad.mediation.pangle.EyuBannerAdAdapter;
import com.lansaren.opensdk.ad.mediation.pangle.EyuRewardAdAdapter;
import com.lansaren.opensdk.ad.mediation.pangle.EyuSdkInitializer;
import com.lansaren.opensdk.ad.mediation.pangle.PangleExtras;
import com.lansaren.opensdk.common.event.EventHelper;
import com.lansaren.opensdk.common.utils.LogUtil;
import com.lansaren.opensdk.core.SdkCompat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An app's main activity: permissions, page events, one custom and one ThinkingData event, then a
 * rewarded ad and a banner from Pangle.
 */
public class ExampleActivity extends Activity {
    private static final String TAG = "ExampleActivity";
    /**
     * Set only in the reward listener's onRewarded; it has no access modifier, so
     * ExampleActivityTest in the same package reads it directly.
     */
    boolean rewarded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This one FrameLayout is the content view, the banner's parent and the view whose post
        // queue defers the reward show.
        FrameLayout bannerFrame = new FrameLayout(this);
        setContentView(bannerFrame);
        AdConfigManager.getInstance().setMainActivity(this);
        SdkCompat.getInstance().requestPermissions(this);

        EventHelper.getInstance().logEventWithJsonParams("example_open", "{\"from\":\"launcher\"}");
        try {
            // put throws the checked JSONException, hence the catch; a failure is only logged and
            // the rest of onCreate still runs.
            EventHelper.getInstance().track("example_level", new JSONObject().put("level", 1));
        } catch (JSONException e) {
            LogUtil.e(TAG, e);
        }

        Bundle pangle = new Bundle();
        pangle.putString("common_app_id", "example-pangle-app-id");
        pangle.putString(PangleExtras.APP_NAME, "Example");
        pangle.putInt(PangleExtras.BANNER_HEIGHT, 50);
        PlatformParameters parameters = new PlatformParameters(pangle, true);
        new EyuSdkInitializer("pangle", () -> {
            EyuRewardAdAdapter reward = new EyuRewardAdAdapter(this, new AdKey("example-reward"));
            reward.setParameters(parameters);
            reward.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Shown once the adapter has finished its own load work.
                    bannerFrame.post(() -> reward.showAd(ExampleActivity.this));
                }

                @Override
                public void onRewarded() {
                    rewarded = true;
                    LogUtil.d(TAG, "reward arrived");
                }
            });
            // Listener and parameters go in before loadAd, so a load that reports during the call
            // still reaches onAdLoaded.
            reward.loadAd();

            EyuBannerAdAdapter banner = new EyuBannerAdAdapter(this, new AdKey("example-banner"));
            banner.setParameters(parameters);
            banner.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    banner.showAd(new BannerAdViewContainer(ExampleActivity.this, bannerFrame));
                }
            });
            banner.loadAd();
        }).onSdkInit(this, parameters);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SdkCompat.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SdkCompat.getInstance().onResume(this);
        SdkCompat.getInstance().onPageStart(TAG);
    }

    @Override
    protected void onPause() {
        // The reverse of onResume: the page ends before SdkCompat pauses, and super.onPause comes
        // last.
        SdkCompat.getInstance().onPageEnd(TAG);
        SdkCompat.getInstance().onPause(this);
        super.onPause();
    }
}
