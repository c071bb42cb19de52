/*
 * Configures and starts AppsFlyer at SDK start-up. init registers the key and the optional
 * conversion listener, attaches the IMEI when READ_PHONE_STATE is already granted, and attaches
 * the Android ID. It then enables collection of both, starts the SDK and marks itself finished.
 * onRequestPermissionsResult repeats the identifier step, so a permission granted after start-up
 * still reaches AppsFlyer. SdkCompat enables AppsFlyer event logging only if this initializer has
 * finished.
 */
package com.lansaren.opensdk.core;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.core.content.PermissionChecker;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.lansaren.opensdk.common.utils.LogUtil;
import com.lansaren.opensdk.core.base.Initializer;

class AppsFlyerInitializer extends Initializer {
    private static final String TAG = "AppsFlyerInitializer";
    private final String mKey;
    /**
     * May be null, because configAppsFlyer(String) and the deprecated initAppsFlyer(String) both
     * pass null.
     */
    private final AppsFlyerConversionListener mConversionListener;

    public AppsFlyerInitializer(String key, AppsFlyerConversionListener conversionListener) {
        mKey = key;
        mConversionListener = conversionListener;
    }

    @Override
    public void init(Context context) {
        AppsFlyerLib.getInstance().init(mKey, mConversionListener, context);
        if (PermissionChecker.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED) {
            String imei = null;
            try {
                // The empty-string path needs both the app's targetSdkVersion and the device above
                // P (28). For example, targetSdk 29 on an API 28 device still queries
                // TelephonyManager, while targetSdk 29 on an API 30 device sends an empty IMEI.
                if (context.getApplicationInfo().targetSdkVersion > Build.VERSION_CODES.P && Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    imei = "";
                } else {
                    TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    // O is API 26: getImei is available from that release, while older releases
                    // only offer getDeviceId.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        //8.0版本(26)以上执行的代码
                        imei = tm.getImei();
                    } else {
                        //8.0版本(26)以下执行的代码
                        imei = tm.getDeviceId();
                    }
                }
                LogUtil.d(TAG, "initAppFlyerSdk imei = " + imei);
                // This call is skipped when reading the IMEI throws, because the catch jumps past
                // it.
                AppsFlyerLib.getInstance().setImeiData(imei);
            } catch (Exception e) {
                LogUtil.e(TAG, "SdkHelper get ", e);
            }
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        AppsFlyerLib.getInstance().setAndroidIdData(androidId);
        LogUtil.d(TAG, "initAppFlyerSdk androidId = " + androidId);
        AppsFlyerLib.getInstance().setCollectAndroidID(true);//使用android ID
        AppsFlyerLib.getInstance().setCollectIMEI(true);//使用设备IMEI
        AppsFlyerLib.getInstance().setMinTimeBetweenSessions(2);
        // start runs only after all the set* calls, and setSdkInitFinished follows whether or not
        // an IMEI was found.
        AppsFlyerLib.getInstance().start(context);
        setSdkInitFinished();
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // requestCode and the result arrays are ignored, and the permission is checked again
        // directly. This runs for any permission answer and does nothing while READ_PHONE_STATE is
        // still denied.
        try {
            String imei = "";
            if (PermissionChecker.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE)
                    == PackageManager.PERMISSION_GRANTED) {
                try {
                    if (activity.getApplicationInfo().targetSdkVersion > Build.VERSION_CODES.P && Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                        imei = "";
                    } else {
                        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            //8.0版本(26)以上执行的代码
                            imei = tm.getImei();
                        } else {
                            //8.0版本(26)以下执行的代码
                            imei = tm.getDeviceId();
                        }
                    }
                } catch (Exception e) {
                    // Unlike in init, a failed read here leaves imei as the empty string, and that
                    // value is still passed to setImeiData below.
                    LogUtil.e(TAG, "onRequestPermissionsResult get imei error", e);
                }
                LogUtil.d(TAG, "imei = " + imei);
                AppsFlyerLib.getInstance().setImeiData(imei);

                String androidId = Settings.Secure.getString(activity.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
                AppsFlyerLib.getInstance().setAndroidIdData(androidId);
                LogUtil.d(TAG, "androidId = " + androidId);

                AppsFlyerLib.getInstance().setCollectIMEI(true);
                AppsFlyerLib.getInstance().setCollectAndroidID(true);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "onRequestPermissionsResult collect imei, android id error", e);
        }
    }
}
