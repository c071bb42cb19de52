/*
 * Implements IThinkingAnalyticsAPI by looking up TAEventTracker's SDK on every call and forwarding
 * to the matching SDK method once that SDK exists. A call made before TAEventTracker.init is
 * skipped, not queued, so it never reaches the SDK later. Three methods build something first:
 * trackAppInstall switches on one auto-tracked event type, and trackFirst and trackUpdate wrap
 * their arguments in the SDK's event classes.
 */
package com.lansaren.opensdk.core.base;

import com.lansaren.opensdk.common.event.IThinkingAnalyticsAPI;

import java.util.Collections;

import cn.thinkingdata.android.TDFirstEvent;
import cn.thinkingdata.android.TDUpdatableEvent;
import cn.thinkingdata.android.ThinkingAnalyticsSDK;

import org.json.JSONObject;

/**
 * Hands each ThinkingData call to TAEventTracker's SDK; calls before its init are dropped.
 */
public class ThinkingDataTracker implements IThinkingAnalyticsAPI {

    /**
     * Looked up each time rather than stored, so an init or reset of TAEventTracker after this
     * object exists is seen.
     */
    private ThinkingAnalyticsSDK sdk() {
        return TAEventTracker.getInstance().getSDK();
    }

    private boolean isInit() {
        return TAEventTracker.getInstance().isInit();
    }

    @Override
    public void track(String eventName) {
        if (isInit()) sdk().track(eventName);
    }

    @Override
    public void track(String eventName, JSONObject properties) {
        if (isInit()) sdk().track(eventName, properties);
    }

    @Override
    public void timeEvent(String eventName) {
        if (isInit()) sdk().timeEvent(eventName);
    }

    @Override
    public void login(String accountId) {
        if (isInit()) sdk().login(accountId);
    }

    @Override
    public void logout() {
        if (isInit()) sdk().logout();
    }

    @Override
    public void identify(String distinctId) {
        if (isInit()) sdk().identify(distinctId);
    }

    @Override
    public void user_set(JSONObject properties) {
        if (isInit()) sdk().user_set(properties);
    }

    @Override
    public void user_setOnce(JSONObject properties) {
        if (isInit()) sdk().user_setOnce(properties);
    }

    @Override
    public void user_add(JSONObject properties) {
        if (isInit()) sdk().user_add(properties);
    }

    @Override
    public void user_append(JSONObject properties) {
        if (isInit()) sdk().user_append(properties);
    }

    @Override
    public void user_add(String propertyName, Number propertyValue) {
        if (isInit()) sdk().user_add(propertyName, propertyValue);
    }

    @Override
    public void user_delete() {
        if (isInit()) sdk().user_delete();
    }

    @Override
    public void user_unset(String... properties) {
        if (isInit()) sdk().user_unset(properties);
    }

    @Override
    public void setSuperProperties(JSONObject superProperties) {
        if (isInit()) sdk().setSuperProperties(superProperties);
    }

    @Override
    public void trackAppInstall() {
        // Enables automatic tracking of the install event only; the SDK then records
        // ta_app_install, as the tests read from its log.
        if (isInit()) sdk().enableAutoTrack(Collections.singletonList(ThinkingAnalyticsSDK.AutoTrackEventType.APP_INSTALL));
    }

    @Override
    public void trackFirst(String eventName, JSONObject properties) {
        // TDFirstEvent is built without a check id; the tests see the distinct id used as the
        // first check id.
        if (isInit()) sdk().track(new TDFirstEvent(eventName, properties));
    }

    @Override
    public void trackUpdate(String eventName, JSONObject properties, String currentVersion) {
        // The record gets type track_update and carries currentVersion as its event id, as the
        // tests check.
        if (isInit()) sdk().track(new TDUpdatableEvent(eventName, properties, currentVersion));
    }
}
