/*
 * Robolectric tests of SdkCompat with InitializerBuilderImpl. They cover which initializers a
 * builder produces, the permission request and result flow, custom events reaching AppsFlyer and
 * Umeng through EventHelper, ThinkingData calls, Umeng page and session reporting, and the
 * activity lifecycle reaching the ad adapters. Outside SDKs are checked only through their log
 * tags and stored preferences. The init helper resets every singleton before each SdkCompat.init,
 * so one test can stand for several app starts, and tearDown resets them again afterwards.
 */
package com.lansaren.opensdk.core;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static com.lansaren.opensdk.TestSupport.await;
import static com.lansaren.opensdk.TestSupport.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;

import com.lansaren.opensdk.TestSupport;
import com.lansaren.opensdk.ad.base.AdConfigManager;
import com.lansaren.opensdk.ad.base.model.AdKey;
import com.lansaren.opensdk.ad.mediation.pangle.EyuBannerAdAdapter;
import com.lansaren.opensdk.common.event.EventHelper;
import com.lansaren.opensdk.core.base.Initializer;
import com.lansaren.opensdk.core.base.TAEventTracker;
import com.appsflyer.AppsFlyerLib;
import com.umeng.commonsdk.service.UMGlobalContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SdkCompatTest {
    /**
     * Log tag under which the AppsFlyer library writes its debug lines.
     */
    private static final String APPSFLYER = "AppsFlyer_6.12.2";
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() throws Exception {
        TestSupport.resetSingletons();
    }

    /**
     * Configures all four SDKs with debug mode on. ThinkingData gets app id ta-app, which
     * lastRecord checks in each log prefix.
     */
    private static InitializerBuilderImpl builder() {
        InitializerBuilderImpl builder = new InitializerBuilderImpl();
        builder.configThinkData("ta-app", "https://receiver.example");
        builder.configAppsFlyer("af-key");
        builder.configTrackingIO("ry-key", "ry-channel");
        builder.configUmeng("um-key", "um-channel", false);
        builder.setDebugMode(true);
        return builder;
    }

    private void init(InitializerBuilderImpl builder) throws Exception {
        // Reset first, so a second call in one test behaves like a fresh app start while
        // Robolectric's application and its SharedPreferences live on.
        TestSupport.resetSingletons();
        SdkCompat.getInstance().init(app, builder);
    }

    private static List<Class<?>> classes(InitializerBuilderImpl builder) {
        List<Class<?>> classes = new ArrayList<>();
        for (Initializer initializer : builder.getInitializerList()) {
            classes.add(initializer.getClass());
        }
        return classes;
    }

    /**
     * Parses the newest ThinkingData log line: it checks the bracketed prefix of app id and
     * server, then parses everything after the first "] " as one JSON record.
     */
    private static JSONObject lastRecord() throws Exception {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ThinkingAnalyticsSDK");
        String msg = logs.get(logs.size() - 1).msg;
        assertTrue(msg, msg.startsWith("[ta-app -> https://receiver.example] "));
        return new JSONObject(msg.substring(msg.indexOf("] ") + 2));
    }

    @Test
    public void initStartsEachConfiguredSdk() throws Exception {
        InitializerBuilderImpl builder = builder();
        init(builder);

        // The ThinkingData initializer must come first in the list.
        assertEquals("ThinkDataInitializer", builder.getInitializerList().get(0).getClass().getSimpleName());
        assertTrue(TAEventTracker.getInstance().isInit());
        EventHelper.getInstance().track("started");
        assertTrue(logged("ThinkingAnalyticsSDK", "\"started\""));
        assertTrue(SdkCompat.getInstance().isAppsFlyerEnable());
        assertTrue(SdkCompat.getInstance().isUmengInit());
        // Tracking logs nothing at init; it only starts on a matching permission result, as the
        // next test shows.
        assertTrue(ShadowLog.getLogsForTag("Tracking").isEmpty());

        InitializerBuilderImpl deprecated = new InitializerBuilderImpl();
        deprecated.initThinkData("ta-app", "https://receiver.example", true);
        deprecated.initAppsFlyer("af-key");
        deprecated.initTracking(app, "ry-key", "ry-channel");
        deprecated.initUmeng("um-key", "um-channel", false);
        // The older init methods must produce the same initializer classes, in the same order, as
        // the config methods.
        assertEquals(classes(builder), classes(deprecated));
    }

    @Test
    public void permissionResultStartsTrackingAndRefreshesAppsFlyer() throws Exception {
        init(builder());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SdkCompat.getInstance().requestPermissions(activity);
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(10001, request.requestCode);
        List<String> defaults = Arrays.asList(READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, ACCESS_FINE_LOCATION);
        // The one-argument call uses request code 10001 and these four permissions in this order.
        assertEquals(defaults, Arrays.asList(request.requestedPermissions));

        SdkCompat.getInstance().requestPermissions(activity, new String[]{CAMERA, READ_PHONE_STATE, CAMERA}, 7);
        List<String> extended = new ArrayList<>(defaults);
        extended.add(CAMERA);
        // Extra permissions are appended after the defaults with duplicates dropped, so CAMERA,
        // READ_PHONE_STATE, CAMERA adds only one CAMERA.
        assertEquals(extended, Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));

        shadowOf(app).grantPermissions(READ_PHONE_STATE);
        ShadowLog.clear();
        SdkCompat.getInstance().onRequestPermissionsResult(activity, 10001, new String[]{READ_PHONE_STATE}, new int[]{0});
        // The latest request used code 7, so a result under 10001 is expected to do nothing and
        // log nothing.
        assertTrue(ShadowLog.getLogs().isEmpty());

        // The matching code starts Tracking, registers ThinkingData's distinct id as its account
        // id and stores the register flag in the tracking_prefers preferences. It also makes the
        // AppsFlyer initializer log the android id.
        SdkCompat.getInstance().onRequestPermissionsResult(activity, 7, new String[]{READ_PHONE_STATE}, new int[]{0});
        String distinctId = TAEventTracker.getInstance().getSDK().getDistinctId();
        assertTrue(logged("Tracking", "init appKey=ry-key channelId=ry-channel"));
        assertTrue(logged("Tracking", "register accountId=" + distinctId));
        assertTrue(app.getSharedPreferences("tracking_prefers", 0).getBoolean("register", false));
        assertTrue(logged("AppsFlyerInitializer", "androidId = "));

        // A new start of the app initialises Tracking again but registers the id only once.
        init(builder());
        // Cleared so the checks below see only this new start's logs.
        ShadowLog.clear();
        SdkCompat.getInstance().requestPermissions(activity);
        // Empty permission arrays still count. Tracking inits again but skips register, because
        // the stored flag survived the singleton reset.
        SdkCompat.getInstance().onRequestPermissionsResult(activity, 10001, new String[0], new int[0]);
        assertTrue(logged("Tracking", "init appKey=ry-key"));
        assertFalse(logged("Tracking", "register"));
    }

    @Test
    public void customEventsReachOnlyTheSdksThatFinishedInit() throws Exception {
        // AppsFlyer only writes its sendTrackingWithEvent lines with debug logging on.
        AppsFlyerLib.getInstance().setDebugLog(true);
        InitializerBuilderImpl appsFlyerOnly = new InitializerBuilderImpl();
        appsFlyerOnly.configAppsFlyer("af-key");
        appsFlyerOnly.setDebugMode(true);
        init(appsFlyerOnly);
        EventHelper.getInstance().logEventWithJsonParams("level_up", "{\"level\":3}");
        EventHelper.getInstance().logEventWithParamsMap("purchase", Collections.singletonMap("sku", "gem"));
        EventHelper.getInstance().logEvent("no_params");
        // Polled with await because AppsFlyer sends on its own threads. All three call forms must
        // arrive: JSON, map and no parameters.
        await(() -> logged(APPSFLYER, "sendTrackingWithEvent: level_up")
                && logged(APPSFLYER, "sendTrackingWithEvent: purchase")
                && logged(APPSFLYER, "sendTrackingWithEvent: no_params"));
        // Umeng was not configured in this run, so it logs nothing.
        assertFalse(logged("UMLog", "K-V"));

        InitializerBuilderImpl umengOnly = new InitializerBuilderImpl();
        umengOnly.configUmeng("um-key", "um-channel", false);
        umengOnly.setDebugMode(true);
        init(umengOnly);
        EventHelper.getInstance().logEvent("umeng_only");
        // Umeng reports an event without parameters as an error in its log.
        await(() -> logged("UMLog", "K-V"));
        // AppsFlyer is absent from this second run, so it must not receive the event.
        assertFalse(logged(APPSFLYER, "umeng_only"));

        EventHelper.getInstance().logEventWithJsonParams("broken", "{level");
        // Malformed JSON is caught and logged by CustomEventTarget rather than thrown to the
        // caller.
        assertTrue(logged("CustomEventTarget", "_logEvent name Exception"));
    }

    @Test
    public void thinkingDataCallsReachTheConfiguredAppAfterInit() throws Exception {
        init(new InitializerBuilderImpl());
        // No ThinkingData is configured yet, so both calls are dropped; the check after the real
        // init proves they were not queued.
        EventHelper.getInstance().track("too_early");
        EventHelper.getInstance().trackFirst("too_early", null);

        init(builder());
        assertFalse(logged("ThinkingAnalyticsSDK", "too_early"));
        EventHelper helper = EventHelper.getInstance();
        helper.login("player-1");
        helper.setSuperProperties(new JSONObject().put("server", "s1"));
        // Calling timeEvent before track makes the stage record carry #duration.
        helper.timeEvent("stage");
        helper.track("stage", new JSONObject().put("stage", 2));
        JSONObject stage = lastRecord();
        assertEquals("player-1", stage.getString("#account_id"));
        assertEquals("s1", stage.getJSONObject("properties").getString("server"));
        assertEquals(2, stage.getJSONObject("properties").getInt("stage"));
        // login supplies #account_id, and the super property is merged into properties.
        assertTrue(stage.getJSONObject("properties").has("#duration"));

        helper.identify("device-9");
        helper.logout();
        helper.track("bye");
        JSONObject bye = lastRecord();
        assertEquals("device-9", bye.getString("#distinct_id"));
        // After identify and logout, the distinct id is device-9 and the account id is gone.
        assertFalse(bye.has("#account_id"));

        helper.user_set(new JSONObject().put("name", "Ann"));
        helper.user_setOnce(new JSONObject().put("first", "a"));
        helper.user_add(new JSONObject().put("gems", 1));
        helper.user_add("gold", 5);
        assertEquals(5, lastRecord().getJSONObject("properties").getInt("gold"));
        helper.user_append(new JSONObject().put("items", "sword"));
        helper.user_unset("first");
        helper.user_delete();
        helper.trackAppInstall();
        // trackAppInstall's auto-track setting emits ta_app_install straight away.
        assertEquals("ta_app_install", lastRecord().getString("#event_name"));
        helper.trackFirst("first_pay", new JSONObject().put("price", 6));
        // With no check id given, the first check id is the distinct id.
        assertEquals("device-9", lastRecord().getString("#first_check_id"));
        helper.trackUpdate("profile", new JSONObject().put("level", 4), "v2");
        JSONObject update = lastRecord();
        assertEquals("track_update", update.getString("#type"));
        assertEquals("v2", update.getString("#event_id"));

        List<String> types = new ArrayList<>();
        for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("ThinkingAnalyticsSDK")) {
            types.add(new JSONObject(log.msg.substring(log.msg.indexOf("] ") + 2)).getString("#type"));
        }
        // There is one record per data call, in call order. login, logout, identify, timeEvent and
        // setSuperProperties emit none, and neither do the early calls.
        assertEquals(Arrays.asList("track", "track", "user_set", "user_setOnce", "user_add", "user_add", "user_append",
                "user_unset", "user_del", "track", "track", "track_update"), types);
    }

    @Test
    public void pagesReachUmengOnlyWhenItWasInitialised() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The activity is built before init; the empty builder leaves Umeng uninitialised.
        init(new InitializerBuilderImpl());
        SdkCompat.getInstance().onPageEnd("never_started");
        assertFalse(logged("UMLog", "never_started"));

        init(builder());
        ShadowLog.clear();
        SdkCompat.getInstance().onResume(activity);
        // Polled because Umeng works off the main thread; resume must lead to its session log
        // line.
        await(() -> logged("MobclickAgent", "会话"));
        SdkCompat.getInstance().onPageStart("shop");
        SdkCompat.getInstance().onPageEnd("shop");
        SdkCompat.getInstance().onPageEnd("never_started");
        await(() -> logged("UMLog", "never_started"));
        // Ending a page that never started is logged by Umeng; the matched start and end of shop
        // are not.
        assertFalse(logged("UMLog", "shop"));
        // Umeng keeps its state in the application that it was first initialised with.
        SharedPreferences umeng = UMGlobalContext.getAppContext().getSharedPreferences("umeng_general_config", 0);
        long lastEnd = umeng.getLong("a_end_time", 0);
        SdkCompat.getInstance().onPause(activity);
        // onPause must move Umeng's stored end time forward.
        await(() -> umeng.getLong("a_end_time", 0) > lastEnd);
    }

    @Test
    public void activityLifecycleReachesTheAdAdapters() throws Exception {
        // Empty builder: only the singleton reset matters here.
        init(new InitializerBuilderImpl());
        ActivityController<Activity> main = Robolectric.buildActivity(Activity.class).setup();
        AdConfigManager.getInstance().setMainActivity(main.get());
        List<String> calls = new ArrayList<>();
        // No reference is kept; the constructor registers the adapter with EyuAdManager, which is
        // how it receives the calls.
        new EyuBannerAdAdapter(app, new AdKey("banner-1")) {
            @Override
            public void onResume() {
                calls.add("resume");
            }

            @Override
            public void onPause() {
                calls.add("pause");
            }

            @Override
            protected void destroyAd() {
                calls.add("destroy");
            }
        };
        Robolectric.buildActivity(Activity.class).setup().pause().stop().destroy();
        main.pause().resume().pause().stop().destroy();
        // Another activity's resume and pause reach the adapter, but its destroy does not. Main's
        // pause, resume and pause follow, and only main's destroy adds "destroy".
        assertEquals(Arrays.asList("resume", "pause", "pause", "resume", "pause", "destroy"), calls);
    }
}
