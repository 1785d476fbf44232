/*
 * Checks startup under Robolectric. The manifest's application must be MainApplication, and the
 * Eskyfun SDK must already hold game id "1085" when the test starts. The package's launch intent
 * must name EskyActivity, and that activity must start with an active window.
 */
package com.belleno.mainactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.eskyfun.sdk.EskyfunSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void appInitialisesSdkAndLaunchesEskyActivity() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MainApplication);
        assertEquals("1085", EskyfunSDK.getInstance().gameId);
        // The launch intent comes from the manifest's launcher entry, so this checks the manifest
        // rather than the class.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(EskyActivity.class.getName(), launch.getComponent().getClassName());
        assertTrue(Robolectric.buildActivity(EskyActivity.class, launch).setup().get().getWindow().isActive());
    }
}
