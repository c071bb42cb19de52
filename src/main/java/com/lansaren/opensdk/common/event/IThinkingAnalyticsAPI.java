/*
 * ThinkingDataTracker implements this by forwarding each method to the SDK instance held by
 * TAEventTracker.
 */
package com.lansaren.opensdk.common.event;

import org.json.JSONObject;

/**
 * The ThinkingData calls that EventHelper hands on to its event target.
 */
public interface IThinkingAnalyticsAPI {
    void track(String eventName);

    void track(String eventName, JSONObject properties);

    void timeEvent(String eventName);

    void login(String accountId);

    void logout();

    void identify(String distinctId);

    void user_set(JSONObject properties);

    void user_setOnce(JSONObject properties);

    void user_add(JSONObject properties);

    void user_append(JSONObject properties);

    /**
     * Adds one numeric value to one user property, for example gold by 5.
     */
    void user_add(String propertyName, Number propertyValue);

    void user_delete();

    void user_unset(String... properties);

    void setSuperProperties(JSONObject superProperties);

    void trackAppInstall();

    void trackFirst(String eventName, JSONObject properties);

    /**
     * currentVersion becomes the event id of the updatable event in ThinkingDataTracker.
     */
    void trackUpdate(String eventName, JSONObject properties, String currentVersion);
}
