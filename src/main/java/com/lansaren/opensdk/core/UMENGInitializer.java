/*
 * Configures the Umeng analytics SDK as one step in the initializer chain. The constructors store
 * the app key, the channel and the page-collection choice, and the two-argument form turns
 * automatic collection on. init applies these settings to UMConfigure and MobclickAgent, then
 * calls setSdkInitFinished.
 */
package com.lansaren.opensdk.core;

import android.app.Activity;
import android.content.Context;

import com.lansaren.opensdk.core.base.Initializer;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

/**
 * 添加友盟数据分析
 */
class UMENGInitializer extends Initializer {

    private final String mAppKey;
    private final String mChannel;
    private final boolean mAutoPageCollection;

    public UMENGInitializer(String appKey, String channel, boolean autoPageCollection) {
        mAppKey = appKey;
        mChannel = channel;
        mAutoPageCollection = autoPageCollection;
    }

    public UMENGInitializer(String appKey, String channel) {
        this(appKey, channel, true);
    }

    @Override
    public void init(Context context) {
        // Umeng logging follows the debug flag, which SdkCompatBase copies from the builder before
        // calling init when a builder is given.
        UMConfigure.setLogEnabled(isDebugMode());
        // 设备类型：手机
        UMConfigure.init(context, mAppKey, mChannel, UMConfigure.DEVICE_TYPE_PHONE, null);
        UMConfigure.setEncryptEnabled(true);
        if (mAutoPageCollection) {
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        } else {
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);
        }
        // This is reached only after every Umeng setting above has been applied.
        setSdkInitFinished();
    }

    /**
     * Permission results forwarded by SdkCompatBase are ignored here.
     */
    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {

    }
}
