/*
 * Collects the initializers used at SDK start-up. The constructor adds DefaultInitializer, and
 * each config call adds one more for AppsFlyer, the Tracking SDK or Umeng. The deprecated init*
 * methods produce the same initializers as the config methods, and the initTracking variants
 * ignore their Application argument.
 */
package com.lansaren.opensdk.core;

import android.app.Application;

import com.appsflyer.AppsFlyerConversionListener;
import com.lansaren.opensdk.core.base.InitializerBuilder;

public class InitializerBuilderImpl extends InitializerBuilder {

    public InitializerBuilderImpl() {
        // Added in the constructor, so every builder includes EventHelper setup without any config
        // call.
        this.addInitializer(new DefaultInitializer());
    }

    /**
     * @deprecated use {@link InitializerBuilderImpl#configAppsFlyer(String, AppsFlyerConversionListener)}
     */
    @Deprecated
    public void initAppsFlyer(String key, AppsFlyerConversionListener conversionListener) {
        configAppsFlyer(key, conversionListener);
    }

    /**
     * @deprecated use {@link InitializerBuilderImpl#configAppsFlyer(String)}
     */
    @Deprecated
    public void initAppsFlyer(String key) {
        // Gives the same result as configAppsFlyer(key): a new AppsFlyerInitializer with no
        // conversion listener.
        this.addInitializer(new AppsFlyerInitializer(key, null));
    }

    public void configAppsFlyer(String key, AppsFlyerConversionListener conversionListener) {
        this.addInitializer(new AppsFlyerInitializer(key, conversionListener));
    }

    public void configAppsFlyer(String key) {
        // Passes a null conversion listener, which AppsFlyerInitializer hands straight to
        // AppsFlyerLib.init.
        configAppsFlyer(key, null);
    }

    public void configTrackingIO(String appKey, String channelId) {
        this.addInitializer(new TrackingInitializer(appKey, channelId));
    }

    public void configTrackingIO(String appKey) {
        // The one-argument TrackingInitializer constructor supplies "_default_" as the channel id.
        this.addInitializer(new TrackingInitializer(appKey));
    }

    /**
     * @deprecated use {@link InitializerBuilderImpl#configTrackingIO(String, String)}
     */
    @Deprecated
    public void initTracking(Application application, String appKey, String channelId) {
        configTrackingIO(appKey, channelId);
    }

    /**
     * @deprecated use {@link InitializerBuilderImpl#configTrackingIO(String)}
     */
    @Deprecated
    public void initTracking(Application application, String appKey) {
        // Passes "_default_" explicitly, the same value the one-argument configTrackingIO would
        // supply.
        configTrackingIO(appKey, "_default_");
    }

    public void configUmeng(String appKey, String channelId) {
        this.addInitializer(new UMENGInitializer(appKey, channelId));
    }

    public void configUmeng(String appKey, String channelId, boolean includeThird) {
        this.addInitializer(new UMENGInitializer(appKey, channelId, includeThird));
    }

    /**
     * @deprecated use {@link InitializerBuilderImpl#configUmeng(String, String)}
     */
    @Deprecated
    public void initUmeng(String appKey, String channelId) {
        configUmeng(appKey, channelId);
    }

    /**
     * @deprecated use {@link InitializerBuilderImpl#configUmeng(String, String, boolean)}
     */
    @Deprecated
    public void initUmeng(String appKey, String channelId, boolean includeThird) {
        configUmeng(appKey, channelId, includeThird);
    }
}
