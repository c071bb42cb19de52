/*
 * Singleton start-up entry point. init runs the base setup with the builder's initializers and
 * forwards every activity's resume, pause and destroy to EyuAdManager. It then records whether
 * Umeng and AppsFlyer finished initialising. Those two flags gate the Umeng calls here and the
 * event forwarding in CustomEventTarget.
 */
package com.lansaren.opensdk.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.lansaren.opensdk.ad.EyuAdManager;
import com.lansaren.opensdk.core.base.Initializer;
import com.lansaren.opensdk.core.base.InitializerBuilder;
import com.lansaren.opensdk.core.base.SdkCompatBase;
import com.umeng.analytics.MobclickAgent;

public class SdkCompat extends SdkCompatBase {
    private static SdkCompat instance;

    /**
     * Set only in init, and volatile so that readers on other threads see the write.
     */
    private volatile boolean appsFlyerEnable;
    private volatile boolean umengInit;

    public synchronized static SdkCompat getInstance() {
        if (instance == null) {
            instance = new SdkCompat();
        }
        return instance;
    }

    private SdkCompat() {
    }

    @Override
    public void init(Application application, InitializerBuilder builder) {
        // Called before the loop below, which reads the inherited mInitializerList.
        super.init(application, builder);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                EyuAdManager.getInstance().onResume(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                EyuAdManager.getInstance().onPause(activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                EyuAdManager.getInstance().onDestroy(activity);
            }
        });
        // The flags are taken only once, here. An initializer that reports finished after this
        // loop leaves its flag false for the life of the process, and initializers of other types
        // are skipped.
        for (Initializer initializer : mInitializerList) {
            if (initializer instanceof UMENGInitializer) {
                if (initializer.isSdkInitFinished()) umengInit = true;
            } else if (initializer instanceof AppsFlyerInitializer) {
                if (initializer.isSdkInitFinished()) appsFlyerEnable = true;
            }
        }
    }

    /**
     * The lifecycle callback above does not call this method. The app must forward resume and
     * pause here itself for Umeng session tracking.
     */
    public void onResume(Activity context) {
        if (isUmengInit()) {
            MobclickAgent.onResume(context);
        }
    }

    public void onPause(Activity context) {
        if (isUmengInit()) {
            MobclickAgent.onPause(context);
        }
    }

    public void onPageStart(String tag) {
        if (isUmengInit()) {
            MobclickAgent.onPageStart(tag);
        }
    }

    public void onPageEnd(String tag){
        if (isUmengInit()) {
            MobclickAgent.onPageEnd(tag);
        }
    }


    /**
     * Protected access also covers the same package, which lets CustomEventTarget read this flag.
     */
    protected boolean isUmengInit() {
        return umengInit;
    }

    protected boolean isAppsFlyerEnable() {
        return appsFlyerEnable;
    }
}
