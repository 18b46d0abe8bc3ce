/*
 * Checks MainActivity's helpers without running onCreate. setUp builds the activity, puts its own
 * package manager into the private packageManager field by reflection and sets packageName, and
 * every test relies on these. The shadow package manager then supplies installers, signatures and
 * resolvable intents for the permission, installer, signature-hash and store-link checks.
 */
package com.bravano.appshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.util.Base64;

/** The details screen's rules, on a screen built as onCreate would have left its fields. */
@RunWith(RobolectricTestRunner.class)
public class DetailsScreenTest {
    private MainActivity screen;
    private PackageManager pm;

    @Before
    public void setUp() throws Exception {
        screen = Robolectric.buildActivity(MainActivity.class).get();
        pm = screen.getPackageManager();
        // Reflection is needed because the field is private and onCreate, which is not run here,
        // is what fills it; the helpers under test read it.
        Field field = MainActivity.class.getDeclaredField("packageManager");
        field.setAccessible(true);
        field.set(screen, pm);
        screen.packageName = "com.example.target";
    }

    @Test
    public void permissionsAreGrantedOnlyWithoutADenial() {
        // An empty result array contains no denial, so it counts as granted.
        assertTrue(screen.allGranted(new int[0]));
        assertTrue(screen.allGranted(new int[] {PackageManager.PERMISSION_GRANTED}));
        assertFalse(screen.allGranted(new int[] {
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED}));
    }

    @Test
    public void installedFromStoreWhenTheInstallerStartsWithTheStoresPackage() {
        // This is a prefix match: an installer that begins with com.android.vending counts as the
        // store. A different installer, or none at all (null), must give false without throwing.
        pm.setInstallerPackageName("com.example.target", "com.android.vending.updater");
        assertTrue(screen.isInstalledFromStore(screen));
        pm.setInstallerPackageName("com.example.target", "org.other.store");
        assertFalse(screen.isInstalledFromStore(screen));
        pm.setInstallerPackageName("com.example.target", null);
        assertFalse(screen.isInstalledFromStore(screen));
    }

    @Test
    public void signatureHashIsTheBase64Sha1OfTheSignature() throws Exception {
        // While no package is installed for the target, the hash is null rather than an exception.
        assertNull(screen.getSignatureHash());

        byte[] certificate = {1, 2, 3, 4, 5};
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.target";
        info.signatures = new Signature[] {new Signature(certificate)};
        shadowOf(pm).installPackage(info);

        byte[] sha1 = MessageDigest.getInstance("SHA-1").digest(certificate);
        // Five certificate bytes give a 20-byte SHA-1, which is 28 Base64 characters. The screen's
        // text also ends in a newline, so the expected value adds one to java.util.Base64's
        // output.
        assertEquals(Base64.getEncoder().encodeToString(sha1) + "\n", screen.getSignatureHash());
    }

    @Test
    public void storeLinksWithoutAStoreInstalledLeaveTheScreensUp() {
        // With checkActivities(true), startActivity throws when nothing resolves the intent. Both
        // menu actions must absorb that and start nothing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.action_gp));
        assertNull(shadowOf(screen).getNextStartedActivity());

        AllAppsActivity list = Robolectric.buildActivity(AllAppsActivity.class).get();
        list.onOptionsItemSelected(new RoboMenuItem(R.id.action_rate));
        assertNull(shadowOf(list).getNextStartedActivity());

        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "com.example.store";
        store.activityInfo.name = "com.example.store.Details";
        shadowOf(pm).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.target")), store);
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.action_gp));
        assertNotNull(shadowOf(screen).getNextStartedActivity());
    }
}
