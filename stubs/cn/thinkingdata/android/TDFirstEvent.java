/*
 * Stand-in for the ThinkingData SDK's first event (see ThinkingAnalyticsSDK): checked by the
 * distinct id.
 */
package cn.thinkingdata.android;

import org.json.JSONObject;

public class TDFirstEvent extends ThinkingAnalyticsEvent {
    public TDFirstEvent(String eventName, JSONObject properties) {
        super(eventName, properties);
    }

    @Override
    String getType() {
        return "track";
    }

    @Override
    String getIdKey() {
        return "#first_check_id";
    }

    @Override
    String getId(ThinkingAnalyticsSDK sdk) {
        return sdk.getDistinctId();
    }
}
