/*
 * Creates each activity under the test build's package and expects it to call finish and
 * System.exit(0) during create. ExitTrap catches the exit so that the loop can go on to the next
 * screen.
 */
package com.bravano.appshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Every screen quits under this build's package name, before it sets its layout. */
@RunWith(RobolectricTestRunner.class)
public class PackageCheckTest {

    @Test
    public void eachScreenFinishesAndExitsBeforeItsLayout() {
        // Each row pairs an activity with a view id from its own layout; that id can only be found
        // once the layout is set.
        Object[][] screens = {
                {s.class, R.id.kokokokkkjsczezerfzenfkzd},
                {AllAppsActivity.class, R.id.activity_main},
                {MainActivity.class, R.id.drawer_layout},
                {about.class, R.id.abouttxt},
                {moreapps.class, R.id.grid},
                {geninfos.class, R.id.sdcard_card_view},
                {ram_inf.class, R.id.info_circ},
        };
        for (Object[] screen : screens) {
            final ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity(((Class<?>) screen[0]).asSubclass(Activity.class));
            Integer exit = ExitTrap.exitStatusOf(new Runnable() {
                @Override
                public void run() {
                    controller.create();
                }
            });
            Activity activity = controller.get();
            String name = activity.getClass().getSimpleName();
            assertEquals(name, Integer.valueOf(0), exit);
            assertTrue(name, activity.isFinishing());
            // A null lookup shows that setContentView was never reached before the exit.
            assertNull(name, activity.findViewById((Integer) screen[1]));
        }
    }
}
