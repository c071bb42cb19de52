/*
 * Starts the Pangle ad SDK from the platform parameters Bundle. onSdkInit reads the app id and app
 * name, builds a TTAdConfig, initialises TTAdSdk with the application context and then reports
 * success through the inherited listener. A missing id or any thrown exception only produces a log
 * line, so the listener is told about success but never about failure.
 */
package com.lansaren.opensdk.ad.mediation.pangle;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.lansaren.opensdk.ad.base.listener.BaseEyuSdkInitializer;
import com.lansaren.opensdk.ad.base.listener.SdkInitListener;
import com.lansaren.opensdk.ad.base.model.PlatformParameters;
import com.lansaren.opensdk.common.utils.LogUtil;

public class EyuSdkInitializer extends BaseEyuSdkInitializer {

    public EyuSdkInitializer(String sdkName, SdkInitListener listener) {
        super(sdkName, listener);
    }

    @Override
    public void onSdkInit(Activity activity, PlatformParameters parameters) {
        Bundle params = parameters.getParameters();
        // The app id is read from the shared "common_app_id" key, not from a PangleExtras
        // constant. A null or empty value skips initialisation entirely, and the app name falls
        // back to an empty string.
        String ttClientId = params.getString("common_app_id");
        String appName = params.getString(PangleExtras.APP_NAME, "");
        if (!TextUtils.isEmpty(ttClientId)) {
            try {
                TTAdConfig config = new TTAdConfig.Builder()
                        .appId(ttClientId)
                        .appName(appName)
                        .useTextureView(true) //使用TextureView控件播放视频

                        .titleBarTheme(1)//落地页主题
                        .allowShowNotify(true) //是否允许sdk展示通知栏提示
                        .allowShowPageWhenScreenLock(false) //是否在锁屏场景支持展示广告落地页
                        .debug(parameters.isDebugMode())
                        .directDownloadNetworkType(4, 5) //允许直接下载的网络状态集合
                        .supportMultiProcess(false)
                        .build();

                TTAdSdk.init(activity.getApplicationContext(), config);
                LogUtil.d(sdkName + " onSdkInitialized ");
                // This is reached only after TTAdSdk.init returns without throwing, and a null
                // listener is simply skipped.
                if (mSdkInitListener != null) {
                    mSdkInitListener.onSdkInitialized();
                }
            } catch (Exception e) {
                LogUtil.e(sdkName + " initialize error," + e.getMessage());
            }
        } else {
            LogUtil.e(sdkName + " TtClientId is not exists");
        }
    }
}
