package com.lansaren.opensdk.common.event;

import java.util.Map;

/**
 * Receives custom events and user properties from EventHelper.
 */
public interface EventTargetProvider {
    void addUserProperty(String key, String value);

    void logEvent(String name);

    /**
     * json is a JSON object text; malformed text is logged by the target, not thrown to the
     * caller.
     */
    void logEventWithJsonParams(String name, String json);

    void logEventWithParamsMap(String name, Map<String, Object> map);
}
