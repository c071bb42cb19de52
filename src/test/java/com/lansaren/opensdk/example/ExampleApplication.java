/*
 * Fills an InitializerBuilderImpl with ThinkingData, AppsFlyer, TrackingIO and Umeng settings and
 * debug mode, then passes it to SdkCompat.init while the application is created.
 */
package com.lansaren.opensdk.example;

import android.app.Application;

import com.lansaren.opensdk.core.InitializerBuilderImpl;
import com.lansaren.opensdk.core.SdkCompat;

/**
 * An app's part: configures the analytics SDKs with made-up keys and starts them.
 */
public class ExampleApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        InitializerBuilderImpl builder = new InitializerBuilderImpl();
        builder.configThinkData("example-ta-app-id", "https://receiver.example");
        builder.configAppsFlyer("example-af-dev-key");
        builder.configTrackingIO("example-ry-app-key", "example-channel");
        builder.configUmeng("example-um-app-key", "example-channel", false);
        builder.setDebugMode(true);
        // init gets the builder only after every config call, so each setting is already in it.
        SdkCompat.getInstance().init(this, builder);
    }
}
