/*
 * Stand-in for the ThinkingData SDK's special-event base class (see ThinkingAnalyticsSDK).
 */
package cn.thinkingdata.android;

import org.json.JSONObject;

public abstract class ThinkingAnalyticsEvent {
    final String eventName;
    final JSONObject properties;

    ThinkingAnalyticsEvent(String eventName, JSONObject properties) {
        this.eventName = eventName;
        this.properties = properties;
    }

    abstract String getType();

    abstract String getIdKey();

    abstract String getId(ThinkingAnalyticsSDK sdk);
}
