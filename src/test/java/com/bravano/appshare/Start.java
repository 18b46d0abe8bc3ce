/*
 * Prints what happens at launch rather than asserting anything. The launcher class name comes from
 * the package manager's launch intent and is loaded by reflection, so the run follows whatever the
 * manifest declares. setup runs inside ExitTrap so that a System.exit during create, start and
 * resume cannot end the JVM before the report is printed.
 */
package com.bravano.appshare;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * The start (not a test: surefire runs it only when asked, mvn -B -q test -Dtest=Start).
 * Robolectric stands in for Android: it launches the manifest's MAIN/LAUNCHER activity as a
 * launcher would, lets the splash's delay pass on the main looper and prints what happened.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The manifest must declare a launcher activity: with none, this intent is null and the
        // next line throws.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        String launcher = intent.getComponent().getClassName();
        System.out.println("launcher activity: " + launcher);

        final ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(launcher).asSubclass(Activity.class), intent);
        Integer exit = ExitTrap.exitStatusOf(new Runnable() {
            @Override
            public void run() {
                controller.setup();
            }
        });
        // Advances the looper clock by four seconds without really waiting. Delayed work posted
        // during setup runs only if its delay fits in that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        Activity screen = controller.get();
        // Only the first activity started is reported; any later ones stay queued.
        Intent started = shadowOf(screen).getNextStartedActivity();
        System.out.println("screen up: " + screen.getClass().getName());
        System.out.println("finished: " + screen.isFinishing());
        System.out.println("started: " + (started == null ? "none" : started.getComponent().getClassName()));
        System.out.println("exit asked: " + (exit == null ? "none" : "System.exit(" + exit + ")"));
    }
}
