package com.lansaren.opensdk;

import static org.junit.Assert.assertTrue;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.lansaren.opensdk.ad.EyuAdManager;
import com.lansaren.opensdk.ad.base.AdConfigManager;
import com.lansaren.opensdk.common.event.EventHelper;
import com.lansaren.opensdk.core.SdkCompat;
import com.lansaren.opensdk.core.base.TAEventTracker;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Shared by the tests: the SDK's singletons keep their state in one Robolectric sandbox, so each
 * test drops them, and outside SDKs are observed through what they log or store.
 */
public final class TestSupport {
    private TestSupport() {
    }

    /**
     * Each field is set to null so the next getInstance builds a fresh object; TTAdSdk's static
     * config is cleared the same way.
     */
    public static void resetSingletons() throws Exception {
        set(SdkCompat.class, "instance");
        set(EventHelper.class, "instance");
        set(TAEventTracker.class, "instance");
        set(EyuAdManager.class, "instance");
        set(AdConfigManager.class, "instance");
        set(TTAdSdk.class, "sConfig");
    }

    /**
     * Static fields only: field.set with a null receiver works for them alone.
     */
    private static void set(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    public static boolean logged(String tag, String text) {
        // String.valueOf turns a null message into "null" rather than throwing.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> String.valueOf(log.msg).contains(text));
    }

    /**
     * Waits up to five seconds for work that an outside SDK does on its own threads.
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // 50 polls of 100 ms give about five seconds; idling the main looper between polls runs
        // what the SDK posts there.
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        // Checking once more makes a condition that never held fail the test.
        assertTrue(condition.getAsBoolean());
    }
}
