/*
 * Sends named events to AppsFlyer and Umeng; EventHelper creates this class by name and calls it.
 * Each SDK receives an event only while the matching SdkCompat flag shows that the SDK finished
 * starting. JSON payloads and maps are both flattened into per-SDK parameter maps, and Umeng's map
 * holds only strings.
 */
package com.lansaren.opensdk.core;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;
import com.lansaren.opensdk.common.event.EventTargetProvider;
import com.lansaren.opensdk.common.utils.LogUtil;
import com.lansaren.opensdk.core.base.ThinkingDataTracker;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class CustomEventTarget extends ThinkingDataTracker implements EventTargetProvider {
    private static final String TAG = "CustomEventTarget";

    /**
     * The context handed to both SDKs with every event, supplied by EventHelper.init.
     */
    private Context mContext;

    public CustomEventTarget(Context context) {
        this.mContext = context;
    }

    @Override
    public void logEvent(String name) {
        logEventWithJsonParams(name, null);
    }

    @Override
    public void logEventWithJsonParams(String name, String json) {
        try {
            // Two maps are built because AppsFlyer takes Object values and Umeng takes String
            // values. With a null json both maps stay empty and the event is still sent.
            Map<String, Object> eventValues = new HashMap<>();
            Map<String, String> umengEventValues = new HashMap<>();
            if (json != null) {
                // Malformed JSON throws here before either SDK is called, so the whole event is
                // dropped and only logged.
                JSONObject jsonObject = new JSONObject(json);
                Iterator<String> iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    eventValues.put(key, jsonObject.getString(key));
                    umengEventValues.put(key, jsonObject.getString(key));
                }
            }
            if (SdkCompat.getInstance().isAppsFlyerEnable())
                AppsFlyerLib.getInstance().logEvent(mContext, name, eventValues);
            if (SdkCompat.getInstance().isUmengInit()) {
                MobclickAgent.onEvent(mContext, name, umengEventValues);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "_logEvent name Exception: ", e);
        }
    }

    @Override
    public void logEventWithParamsMap(String name, Map<String, Object> map) {
        // A null map is handled like a plain event, so the event is sent with empty parameters.
        if (map == null) {
            logEvent(name);
            return;
        }
        if (SdkCompat.getInstance().isAppsFlyerEnable())
            AppsFlyerLib.getInstance().logEvent(mContext, name, map);
        if (SdkCompat.getInstance().isUmengInit()) {
            Map<String, String> umengEventValues = new HashMap<>();
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                // String.valueOf turns a null value into "null" and a number into its text, so 3
                // becomes "3".
                umengEventValues.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
            MobclickAgent.onEvent(mContext, name, umengEventValues);
        }
    }

    @Override
    public void addUserProperty(String key, String value) {

    }
}
