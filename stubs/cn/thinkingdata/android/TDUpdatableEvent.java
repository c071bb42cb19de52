/*
 * Stand-in for the ThinkingData SDK's updatable event (see ThinkingAnalyticsSDK).
 */
package cn.thinkingdata.android;

import org.json.JSONObject;

public class TDUpdatableEvent extends ThinkingAnalyticsEvent {
    private final String mEventId;

    public TDUpdatableEvent(String eventName, JSONObject properties, String eventId) {
        super(eventName, properties);
        mEventId = eventId;
    }

    @Override
    String getType() {
        return "track_update";
    }

    @Override
    String getIdKey() {
        return "#event_id";
    }

    @Override
    String getId(ThinkingAnalyticsSDK sdk) {
        return mEventId;
    }
}
