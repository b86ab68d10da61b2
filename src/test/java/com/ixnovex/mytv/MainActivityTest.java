/*
 * Robolectric tests of MainActivity's routing. Each case runs a launcher intent through setup,
 * then checks which activity was started and that MainActivity finished itself. The phone list is
 * the default, the TV grid opens on the leanback feature or on a television UI mode, and the
 * diagnostic screen opens when the test_mode extra is true.
 */
package com.ixnovex.mytv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * getNextStartedActivity takes the first started intent off the queue, so any later start in
     * the same launch goes unchecked.
     */
    private static void assertOpens(Intent launch, Class<? extends Activity> expected) {
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup()) {
            MainActivity activity = controller.get();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(expected.getName(), next.getComponent().getClassName());
            assertTrue(activity.isFinishing());
        }
    }

    private static Intent launcherIntent() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    @Test
    public void phoneOpensChannelList() {
        assertOpens(launcherIntent(), MobileTvMainPlayerActivity.class);
    }

    @Test
    public void tvOpensGrid() {
        // Only the leanback feature is set here and the UI mode keeps its default, so this case
        // covers the feature path alone.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_LEANBACK, true);
        assertOpens(launcherIntent(), MobileTvAndroidTVActivity.class);
    }

    /**
     * The television qualifier sets the UI mode type but not the leanback feature, which covers
     * the second half of the TV check.
     */
    @Test
    @Config(qualifiers = "television")
    public void tvUiModeWithoutLeanbackOpensGrid() {
        assertOpens(launcherIntent(), MobileTvAndroidTVActivity.class);
    }

    @Test
    public void testModeOpensDiagnostics() {
        // test_mode is checked on the default phone configuration, where it wins over the phone
        // list.
        assertOpens(launcherIntent().putExtra("test_mode", true), TVTestActivity.class);
    }
}
