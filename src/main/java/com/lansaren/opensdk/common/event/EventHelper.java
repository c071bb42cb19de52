/*
 * Process-wide analytics facade. init loads the core CustomEventTarget by class name through its
 * Context constructor. Later calls forward either to that provider (the logEvent family and
 * addUserProperty) or, when the same object also implements IThinkingAnalyticsAPI, to it for
 * tracking and user properties. Until init succeeds, or after it fails, both delegates are null
 * and every call returns silently, so callers never check readiness. DefaultInitializer calls init
 * during SDK start-up.
 */
package com.lansaren.opensdk.common.event;

import android.content.Context;

import com.lansaren.opensdk.common.utils.LogUtil;

import java.lang.reflect.Constructor;
import java.util.Map;

import org.json.JSONObject;

public class EventHelper implements IThinkingAnalyticsAPI, EventTargetProvider {
    private static final String TAG = "EventHelper";
    /**
     * Created lazily under the class lock in getInstance, so concurrent first calls still share
     * one instance.
     */
    private static EventHelper instance;

    public synchronized static EventHelper getInstance() {
        if (instance == null) {
            instance = new EventHelper();
        }
        return instance;
    }

    /**
     * Stays null until init succeeds, and receives the logEvent family and addUserProperty.
     */
    private EventTargetProvider mProvider;
    /**
     * Points to the same object as mProvider when that object implements IThinkingAnalyticsAPI,
     * and is null otherwise. It guards every track, user_* and identity call.
     */
    private IThinkingAnalyticsAPI mThinkingAnalyticsAPI;

    private EventHelper() {
    }

    public void init(Context context) {
        try {
            // The class is looked up by name at runtime, so this class compiles without a
            // reference to the core package. A missing class or a missing (Context) constructor
            // lands in the catch and leaves both delegates unset.
            Class<?> cls = Class.forName("com.lansaren.opensdk.core.CustomEventTarget");
            Constructor<?> constructor = cls.getDeclaredConstructor(Context.class);
            mProvider = (EventTargetProvider) constructor.newInstance(context);
            // The cast is conditional: a provider that only implements EventTargetProvider still
            // logs events, but the track and user_* methods stay no-ops.
            if (mProvider instanceof IThinkingAnalyticsAPI) {
                mThinkingAnalyticsAPI = (IThinkingAnalyticsAPI) mProvider;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(TAG, e);
        }
    }

    @Override
    public void addUserProperty(String key, String value) {
        if (mProvider != null) {
            mProvider.addUserProperty(key, value);
        }
    }

    @Override
    public void logEvent(String name) {
        // A plain event is a JSON-params event with a null payload, which CustomEventTarget turns
        // into empty parameter maps.
        logEventWithJsonParams(name, null);
    }

    @Override
    public void logEventWithJsonParams(String name, String jsonStr) {
        if (mProvider != null) {
            mProvider.logEventWithJsonParams(name, jsonStr);
        }
    }

    @Override
    public void logEventWithParamsMap(String name, Map<String, Object> map) {
        if (mProvider != null) {
            mProvider.logEventWithParamsMap(name, map);
        }
    }

    /**
     * Unlike the logEvent family, this and the methods below go only to mThinkingAnalyticsAPI, so
     * they do nothing when the loaded provider lacks that interface.
     */
    @Override
    public void track(String eventName) {
        if (mThinkingAnalyticsAPI != null) {
            mThinkingAnalyticsAPI.track(eventName);
        }
    }

    @Override
    public void track(String eventName, JSONObject properties) {
        if (mThinkingAnalyticsAPI != null) {
            mThinkingAnalyticsAPI.track(eventName, properties);
        }
    }

    @Override
    public void timeEvent(String eventName) {
        if (mThinkingAnalyticsAPI != null) {
            mThinkingAnalyticsAPI.timeEvent(eventName);
        }
    }

    @Override
    public void login(String accountId) {
        if (mThinkingAnalyticsAPI != null) {
            mThinkingAnalyticsAPI.login(accountId);
        }
    }

    @Override
    public void logout() {
        if (mThinkingAnalyticsAPI != null) {
            mThinkingAnalyticsAPI.logout();
        }
    }

    @Override
    public void identify(String distinctId) {
        if (mThinkingAnalyticsAPI != null) {
            mThinkingAnalyticsAPI.identify(distinctId);
        }
    }

    @Override
    public void user_set(JSONObject properties) {
        if (mThinkingAnalyticsAPI != null) {
            mThinkingAnalyticsAPI.user_set(properties);
        }
    }

    @Override
    public void user_setOnce(JSONObject properties) {
        if (mThinkingAnalyticsAPI != null) {
            mThinkingAnalyticsAPI.user_setOnce(properties);
        }
    }

    @Override
    public void user_add(JSONObject properties) {
        if (mThinkingAnalyticsAPI != null) {
            mThinkingAnalyticsAPI.user_add(properties);
        }
    }

    @Override
    public void user_append(JSONObject properties) {
        if (mThinkingAnalyticsAPI != null) {
            mThinkingAnalyticsAPI.user_append(properties);
        }
    }

    @Override
    public void user_add(String propertyName, Number propertyValue) {
        if (mThinkingAnalyticsAPI != null) {
            mThinkingAnalyticsAPI.user_add(propertyName, propertyValue);
        }
    }

    @Override
    public void user_delete() {
        if (mThinkingAnalyticsAPI != null) {
            mThinkingAnalyticsAPI.user_delete();
        }
    }

    /**
     * The varargs array is passed through unchanged, and a call with no names forwards an empty
     * array.
     */
    @Override
    public void user_unset(String... properties) {
        if (mThinkingAnalyticsAPI != null) {
            mThinkingAnalyticsAPI.user_unset(properties);
        }
    }

    @Override
    public void setSuperProperties(JSONObject superProperties) {
        if (mThinkingAnalyticsAPI != null) {
            mThinkingAnalyticsAPI.setSuperProperties(superProperties);
        }
    }

    @Override
    public void trackAppInstall() {
        if (mThinkingAnalyticsAPI != null) {
            mThinkingAnalyticsAPI.trackAppInstall();
        }
    }

    @Override
    public void trackFirst(String eventName, JSONObject properties) {
        if (mThinkingAnalyticsAPI != null) {
            mThinkingAnalyticsAPI.trackFirst(eventName, properties);
        }
    }

    @Override
    public void trackUpdate(String eventName, JSONObject properties, String currentVersion) {
        if (mThinkingAnalyticsAPI != null) {
            mThinkingAnalyticsAPI.trackUpdate(eventName, properties, currentVersion);
        }
    }

}
