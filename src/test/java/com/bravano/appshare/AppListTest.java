/*
 * Checks the app list under Robolectric. install registers fake packages with the shadow package
 * manager, and AppConfig then renders one row per ApplicationInfo. drawableToBitmap is tried on a
 * bitmap-backed drawable and on a sizeless drawable. The RAM arc test counts live JVM threads
 * whose class is nested in AllAppsActivity after two quick refreshes.
 */
package com.bravano.appshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The app list's rows and the icon that a row hands to the details screen. */
@RunWith(RobolectricTestRunner.class)
public class AppListTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Registers a package that has only a package name and a non-localized label, then reads its
     * ApplicationInfo back through the package manager rather than returning the local object, so
     * each row gets what getApplicationInfo reports.
     */
    private ApplicationInfo install(String packageName, String label) throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // loadLabel falls back to nonLocalizedLabel when no label resource is set, so this string
        // is what the row's name should show.
        info.applicationInfo.nonLocalizedLabel = label;
        PackageManager pm = context.getPackageManager();
        shadowOf(pm).installPackage(info);
        return pm.getApplicationInfo(packageName, 0);
    }

    @Test
    public void rowsShowEachAppsLabelPackageAndIcon() throws Exception {
        List<ApplicationInfo> apps = new ArrayList<>();
        apps.add(install("com.example.alpha", "Alpha"));
        apps.add(install("com.example.beta", "Beta"));
        AppConfig adapter = new AppConfig(context, R.layout.snippet_list_row, apps);
        FrameLayout parent = new FrameLayout(context);

        assertEquals(2, adapter.getCount());
        String[] labels = {"Alpha", "Beta"};
        for (int i = 0; i < 2; i++) {
            // A null convertView makes the adapter inflate a fresh row for each position, so every
            // row is checked without any recycling.
            View row = adapter.getView(i, null, parent);
            assertEquals(labels[i], ((TextView) row.findViewById(R.id.app_name)).getText().toString());
            assertEquals(apps.get(i).packageName,
                    ((TextView) row.findViewById(R.id.app_paackage)).getText().toString());
            assertNotNull(((ImageView) row.findViewById(R.id.app_icon)).getDrawable());
        }

        // A null list must give a count of zero rather than throwing, so the adapter has to guard
        // against null.
        assertEquals(0, new AppConfig(context, R.layout.snippet_list_row, null).getCount());
    }

    @Test
    public void iconBitmapIsTheDrawablesOwnOrOnePixel() {
        Bitmap own = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // assertSame requires the drawable's own bitmap to come back, not a copy drawn from it.
        assertSame(own, AllAppsActivity.drawableToBitmap(new BitmapDrawable(context.getResources(), own)));

        // A ColorDrawable has no intrinsic size (it reports -1 by -1), so the helper must fall
        // back to a 1 by 1 bitmap instead of failing on a non-positive size.
        Bitmap drawn = AllAppsActivity.drawableToBitmap(new ColorDrawable(Color.GREEN));
        assertEquals(1, drawn.getWidth());
        assertEquals(1, drawn.getHeight());
    }

    @Test
    public void theRamArcIsRefreshedByOneThreadAtATime() throws Exception {
        // get() only constructs the activity and never runs onCreate, so updateRamProgress is
        // called without any layout.
        AllAppsActivity list = Robolectric.buildActivity(AllAppsActivity.class).get();
        try {
            list.updateRamProgress(40);
            list.updateRamProgress(50);
            // Polls at most 40 times 50 ms, two seconds in all, for the thread count to come down
            // to one after the second call.
            for (int wait = 0; wait < 40 && ramThreads().size() > 1; wait++) {
                Thread.sleep(50);
            }
            assertEquals(1, ramThreads().size());
        } finally {
            // Interrupts whatever is left so that no thread started here keeps running into later
            // tests.
            for (Thread thread : ramThreads()) {
                thread.interrupt();
            }
        }
    }

    /**
     * Picks threads by whether their class is nested in AllAppsActivity, which covers an anonymous
     * or inner Thread subclass, across every thread in the JVM.
     */
    private static List<Thread> ramThreads() {
        List<Thread> threads = new ArrayList<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getClass().getEnclosingClass() == AllAppsActivity.class) {
                threads.add(thread);
            }
        }
        return threads;
    }
}
