/*
 * Robolectric tests of the Pangle ad adapters through the base adapter classes. The tests start
 * the network through EyuSdkInitializer and build banner, interstitial or reward adapters. Each
 * adapter gets a recording listener that appends one string per callback to a shared list, so the
 * assertions check both which callbacks came and their order. The outside SDK is observed through
 * its log lines, and the main looper's clock is advanced by hand to test the load timeout.
 */
package com.lansaren.opensdk.ad.mediation.pangle;

import static com.lansaren.opensdk.TestSupport.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.lansaren.opensdk.TestSupport;
import com.lansaren.opensdk.ad.base.AdConfigManager;
import com.lansaren.opensdk.ad.base.adapter.BaseAdAdapter;
import com.lansaren.opensdk.ad.base.container.BannerAdViewContainer;
import com.lansaren.opensdk.ad.base.listener.AdListener;
import com.lansaren.opensdk.ad.base.model.AdKey;
import com.lansaren.opensdk.ad.base.model.PlatformParameters;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PangleAdapterTest {
    private Activity activity;
    /**
     * Shared by the init listener and every adapter listener, so "initialized" comes before the ad
     * events whenever initPangle runs first.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdConfigManager.getInstance().setMainActivity(activity);
    }

    @After
    public void tearDown() throws Exception {
        // Clears the singletons, including EyuAdManager's adapter list and TTAdSdk's stored
        // config, so adapters and init state don't leak into the next test.
        TestSupport.resetSingletons();
    }

    private static PlatformParameters parameters(Bundle bundle) {
        // Every bundle gets the app name, which shows up as appName=Demo in the TTAdSdk init log
        // line.
        bundle.putString(PangleExtras.APP_NAME, "Demo");
        return new PlatformParameters(bundle, true);
    }

    private void initPangle() {
        Bundle bundle = new Bundle();
        // The app id key; without it, init only logs an error and never calls the listener.
        bundle.putString("common_app_id", "5001234");
        new EyuSdkInitializer("pangle", () -> events.add("initialized")).onSdkInit(activity, parameters(bundle));
    }

    /**
     * Parameters and listener are set before the caller runs loadAd, so even a synchronous result
     * is recorded.
     */
    private <T extends BaseAdAdapter> T record(T adapter, Bundle bundle) {
        adapter.setParameters(parameters(bundle));
        adapter.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                events.add("loaded");
            }

            @Override
            public void onAdFailedLoad(int code, String message) {
                events.add("failed " + code + " " + message);
            }

            @Override
            public void onAdShowed() {
                events.add("showed");
            }

            @Override
            public void onAdClicked() {
                events.add("clicked");
            }

            @Override
            public void onAdClosed() {
                events.add("closed");
            }

            @Override
            public void onImpression() {
                events.add("impression");
            }

            @Override
            public void onRewarded() {
                events.add("rewarded");
            }
        });
        return adapter;
    }

    @Test
    public void pangleInitNeedsAnAppId() {
        new EyuSdkInitializer("pangle", () -> events.add("initialized")).onSdkInit(activity, parameters(new Bundle()));
        assertTrue(events.isEmpty());
        assertTrue(logged("OpenSdk", "pangle TtClientId is not exists"));
        assertFalse(logged("TTAdSdk", "init"));

        initPangle();
        assertEquals(Arrays.asList("initialized"), events);
        assertTrue(logged("TTAdSdk", "init appId=5001234 appName=Demo debug=true"));
    }

    @Test
    public void bannerLoadsShowsClicksAndCloses() {
        initPangle();
        Bundle size = new Bundle();
        // Sizes are in dp, but the layout params are expected in pixels: dp times density,
        // truncated by the int cast. So 300 by 60 at density 2 gives 600 by 120.
        size.putInt(PangleExtras.BANNER_WIDTH, 300);
        size.putInt(PangleExtras.BANNER_HEIGHT, 60);
        EyuBannerAdAdapter banner = record(new EyuBannerAdAdapter(activity, new AdKey("banner-1")), size);
        banner.loadAd();
        FrameLayout frame = new FrameLayout(activity);
        activity.setContentView(frame);
        banner.showAd(new BannerAdViewContainer(activity, frame));
        View adView = frame.getChildAt(0);
        float density = activity.getResources().getDisplayMetrics().density;
        assertEquals((int) (300 * density), adView.getLayoutParams().width);
        assertEquals((int) (60 * density), adView.getLayoutParams().height);
        adView.performClick();
        ((ViewGroup) adView).getChildAt(0).performClick();
        // The two clicks, on the ad view and then on its first child, must give "clicked" and
        // "closed" and leave the frame empty.
        assertEquals(0, frame.getChildCount());
        // A result cancels the load timeout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        // Idling a full minute runs well past the 30-second timer, yet no failure entry appears.
        assertEquals(Arrays.asList("initialized", "loaded", "showed", "clicked", "closed"), events);

        Bundle screen = new Bundle();
        screen.putInt(PangleExtras.BANNER_WIDTH, 100);
        // The screen-width flag overrides the width of 100. With widthPixels 480 at density 1.5,
        // the expected width is 320 dp, which converts back to 480 px.
        screen.putBoolean(PangleExtras.BANNER_WIDTH_SCREEN, true);
        EyuBannerAdAdapter wide = record(new EyuBannerAdAdapter(activity, new AdKey("banner-2")), screen);
        wide.loadAd();
        // The same frame is reused. It is empty after the first banner closed, so the new view is
        // child 0.
        wide.showAd(new BannerAdViewContainer(activity, frame));
        int screenDp = (int) (activity.getResources().getDisplayMetrics().widthPixels / density);
        assertEquals((int) (screenDp * density), frame.getChildAt(0).getLayoutParams().width);

        events.clear();
        // An empty code id fails at once with 4001. Because the timer was posted before
        // loadAdInternal, that failure cancels it.
        record(new EyuBannerAdAdapter(activity, new AdKey("")), new Bundle()).loadAd();
        assertEquals(Arrays.asList("failed 4001 code id is empty"), events);
    }

    @Test
    public void interstitialShowsOncePerLoad() {
        initPangle();
        EyuInterstitialAdAdapter interstitial = record(new EyuInterstitialAdAdapter(activity, new AdKey("inter-1")), new Bundle());
        interstitial.loadAd();
        assertEquals(Arrays.asList("initialized", "loaded"), events);
        interstitial.showAd(activity);
        // The second showAd adds nothing: a loaded interstitial shows once per load.
        interstitial.showAd(activity);
        assertEquals(Arrays.asList("initialized", "loaded", "showed", "impression", "closed"), events);
    }

    @Test
    public void rewardedAdRewardsBeforeClosing() throws Exception {
        initPangle();
        EyuRewardAdAdapter reward = record(new EyuRewardAdAdapter(activity, new AdKey("reward-1")), new Bundle());
        reward.loadAd();
        reward.showAd(activity);
        assertEquals(Arrays.asList("initialized", "loaded", "showed", "impression", "rewarded", "closed"), events);

        // A replay that is skipped closes without a reward.
        Field ad = EyuRewardAdAdapter.class.getDeclaredField("mttRewardVideoAd");
        ad.setAccessible(true);
        Field listener = TTRewardVideoAd.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Reads the adapter's private ad object and the listener the adapter registered on it, so
        // the test can drive the callbacks by hand.
        TTRewardVideoAd.RewardAdInteractionListener skipped = (TTRewardVideoAd.RewardAdInteractionListener) listener.get(ad.get(reward));
        events.clear();
        skipped.onAdShow();
        // A skip in place of completion means no "rewarded" entry between impression and closed.
        skipped.onSkippedVideo();
        skipped.onAdClose();
        assertEquals(Arrays.asList("showed", "impression", "closed"), events);
    }

    @Test
    public void loadWithoutAnAnswerTimesOut() {
        // An empty loadAdInternal means nothing ever answers, which leaves only the base class
        // timer. initPangle is not called, so there is no "initialized" entry.
        EyuRewardAdAdapter silent = record(new EyuRewardAdAdapter(activity, new AdKey("reward-1")) {
            @Override
            protected void loadAdInternal() {
            }
        }, new Bundle());
        silent.loadAd();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertTrue(events.isEmpty());
        // 29 seconds plus 1 reaches the 30000 ms delay exactly, so the timer fires with -16001 and
        // "load timeout".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Arrays.asList("failed -16001 load timeout"), events);
    }
}
