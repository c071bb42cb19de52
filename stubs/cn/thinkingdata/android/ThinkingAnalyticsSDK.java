/*
 * Stand-in for the ThinkingData Android SDK, which no registry reached here serves. It does the
 * client's work on this machine: distinct and account ids, super properties, timed events, first
 * and updatable events and user operations, each record kept in an in-memory queue as JSON and
 * written to the Android log while the track log is on. It sends nothing.
 */
package cn.thinkingdata.android;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class ThinkingAnalyticsSDK {
    public enum AutoTrackEventType {APP_INSTALL}

    private static final String TAG = "ThinkingAnalyticsSDK";
    private static final Map<String, ThinkingAnalyticsSDK> sInstances = new HashMap<>();
    private static boolean sTrackLog;

    private final String mAppId;
    private final String mServerUrl;
    private final List<JSONObject> mQueue = new ArrayList<>();
    private final Map<String, Long> mEventTimers = new HashMap<>();
    private JSONObject mSuperProperties = new JSONObject();
    /**
     * This stub picks a fresh random id for each instance, so the id changes on every launch,
     * while the ThinkingData SDK stores its distinct id and keeps it across launches.
     */
    private String mDistinctId = UUID.randomUUID().toString();
    private String mAccountId;
    private boolean mInstallTracked;

    private ThinkingAnalyticsSDK(String appId, String serverUrl) {
        mAppId = appId;
        mServerUrl = serverUrl;
    }

    public static synchronized ThinkingAnalyticsSDK sharedInstance(Context context, String appId, String serverUrl) {
        ThinkingAnalyticsSDK sdk = sInstances.get(appId);
        if (sdk == null) {
            sdk = new ThinkingAnalyticsSDK(appId, serverUrl);
            sInstances.put(appId, sdk);
        }
        return sdk;
    }

    public static void enableTrackLog(boolean enable) {
        sTrackLog = enable;
    }

    public String getDistinctId() {
        return mDistinctId;
    }

    public void identify(String distinctId) {
        mDistinctId = distinctId;
    }

    public void login(String accountId) {
        mAccountId = accountId;
    }

    public void logout() {
        mAccountId = null;
    }

    public void setSuperProperties(JSONObject superProperties) {
        merge(mSuperProperties, superProperties);
    }

    public void timeEvent(String eventName) {
        mEventTimers.put(eventName, SystemClock.elapsedRealtime());
    }

    public void track(String eventName) {
        track(eventName, null);
    }

    public void track(String eventName, JSONObject properties) {
        record("track", eventName, properties, null, null);
    }

    public void track(ThinkingAnalyticsEvent event) {
        record(event.getType(), event.eventName, event.properties, event.getIdKey(), event.getId(this));
    }

    public void enableAutoTrack(List<AutoTrackEventType> eventTypes) {
        // The flag lives only in memory here, so each new instance logs ta_app_install again,
        // while the ThinkingData SDK records the install event only once per install.
        if (eventTypes.contains(AutoTrackEventType.APP_INSTALL) && !mInstallTracked) {
            mInstallTracked = true;
            track("ta_app_install");
        }
    }

    public void user_set(JSONObject properties) {
        record("user_set", null, properties, null, null);
    }

    public void user_setOnce(JSONObject properties) {
        record("user_setOnce", null, properties, null, null);
    }

    public void user_add(JSONObject properties) {
        record("user_add", null, properties, null, null);
    }

    public void user_add(String propertyName, Number propertyValue) {
        try {
            user_add(new JSONObject().put(propertyName, propertyValue));
        } catch (JSONException e) {
            Log.e(TAG, "user_add " + propertyName, e);
        }
    }

    public void user_append(JSONObject properties) {
        record("user_append", null, properties, null, null);
    }

    public void user_unset(String... properties) {
        JSONObject unset = new JSONObject();
        try {
            for (String property : properties) {
                unset.put(property, 0);
            }
        } catch (JSONException e) {
            Log.e(TAG, "user_unset", e);
        }
        record("user_unset", null, unset, null, null);
    }

    public void user_delete() {
        record("user_del", null, null, null, null);
    }

    private synchronized void record(String type, String eventName, JSONObject properties, String idKey, String id) {
        try {
            JSONObject props = new JSONObject();
            if (eventName != null) {
                merge(props, mSuperProperties);
                Long start = mEventTimers.remove(eventName);
                if (start != null) {
                    props.put("#duration", (SystemClock.elapsedRealtime() - start) / 1000.0);
                }
            }
            merge(props, properties);
            // This stub's records carry only these keys, while the ThinkingData SDK also adds
            // preset properties such as the operating system and app version.
            JSONObject data = new JSONObject()
                    .put("#type", type)
                    .put("#time", System.currentTimeMillis())
                    .put("#distinct_id", mDistinctId)
                    .putOpt("#account_id", mAccountId)
                    .putOpt("#event_name", eventName)
                    .put("properties", props);
            if (idKey != null) {
                data.put(idKey, id);
            }
            mQueue.add(data);
            if (sTrackLog) {
                Log.i(TAG, "[" + mAppId + " -> " + mServerUrl + "] " + data);
            }
        } catch (JSONException e) {
            Log.e(TAG, "record " + type, e);
        }
    }

    private static void merge(JSONObject into, JSONObject from) {
        if (from == null) return;
        try {
            for (Iterator<String> it = from.keys(); it.hasNext(); ) {
                String key = it.next();
                into.put(key, from.get(key));
            }
        } catch (JSONException e) {
            Log.e(TAG, "merge", e);
        }
    }
}
