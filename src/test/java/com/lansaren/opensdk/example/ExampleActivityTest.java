/*
 * Builds ExampleActivity under Robolectric with ExampleApplication as the app, grants the
 * permissions it asked for, replays the permission result and checks that the rewarded ad paid
 * out.
 */
package com.lansaren.opensdk.example;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.lansaren.opensdk.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * Runs the example app and prints its Android log.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleApplication.class)
public class ExampleActivityTest {
    @After
    public void tearDown() throws Exception {
        // Runs after each test, pass or fail, so the captured Android log, including the Log.i
        // lines from the SDK classes, reaches standard output.
        for (ShadowLog.LogItem log : ShadowLog.getLogs()) {
            System.out.println(log.tag + ": " + log.msg);
        }
        TestSupport.resetSingletons();
    }

    @Test
    public void exampleAppGetsItsReward() {
        ActivityController<ExampleActivity> controller = Robolectric.buildActivity(ExampleActivity.class).setup();
        ExampleActivity activity = controller.get();
        shadowOf(activity).grantPermissions(shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        activity.onRequestPermissionsResult(10001, new String[0], new int[0]);
        assertTrue(activity.rewarded);
        // Finishing the lifecycle runs onPause, so onPageEnd and SdkCompat.onPause are exercised
        // too.
        controller.pause().stop().destroy();
    }
}
