/*
 * Collects the initializers and the debug flag that SdkCompatBase.init later runs in list order.
 * ThinkData setup is inserted at the front, so it initializes before initializers appended with
 * addInitializer.
 */
package com.lansaren.opensdk.core.base;

import java.util.ArrayList;
import java.util.List;

public class InitializerBuilder {

    private final List<Initializer> mInitializerList = new ArrayList<>();
    private boolean debugMode;

    public void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    protected InitializerBuilder addInitializer(Initializer initializer) {
        mInitializerList.add(initializer);
        return this;
    }

    protected InitializerBuilder addInitializerFirst(Initializer initializer) {
        // Calling configThinkData twice inserts two ThinkData initializers, and the later call's
        // initializer runs first.
        mInitializerList.add(0, initializer);
        return this;
    }

    /**
     * The live list is returned, so callers can change it; SdkCompatBase copies its contents at
     * init.
     */
    public List<Initializer> getInitializerList() {
        return mInitializerList;
    }

    /**
     * The debugMode argument is ignored; the debug flag comes only from setDebugMode.
     */
    @Deprecated
    public void initThinkData(String appId, String serverUrl, boolean debugMode) {
        configThinkData(appId, serverUrl);
    }

    public void configThinkData(String appId, String serverUrl) {
        addInitializerFirst(new ThinkDataInitializer(appId, serverUrl));
    }

    @Deprecated
    public void initThinkData(String appId) {
        configThinkData(appId);
    }

    @Deprecated
    public void initThinkData(String appId, boolean debugMode) {
        configThinkData(appId);
    }

    public void configThinkData(String appId) {
        addInitializerFirst(new ThinkDataInitializer(appId));
    }
}
