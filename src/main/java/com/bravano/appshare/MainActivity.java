/*
 * Shows the details of one installed app and offers actions on it. The app's name, package, paths
 * and icon arrive as intent extras. onCreate reads those extras and asks PackageManager for the
 * version, install times, target SDK, installer and signing digest. It also reads the requested
 * permissions from the app's manifest and fills the text views. The options menu, the navigation
 * drawer and the buttons all lead to the same actions: open the app, open its settings or store
 * page, uninstall it, back it up or share it. Most members read the packageName field, so onCreate
 * must set it before any of them runs.
 */
package com.bravano.appshare;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.ClipboardManager;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Both paths come from intent extras. publicDir is also opened as a file whose length gives
     * the size shown.
     */
    String privateDir, publicDir;
    String appName;
    TextView privateDirView;
    TextView publicDirView;
    TextView appRealNameView;
    TextView appRealPackageView;
    String packageName;
    /**
     * Raw icon bytes from the app__icon extra. They are decoded into iconBitmap and wrapped as
     * appIcon, which appears both on the screen and in the drawer header.
     */
    byte[] iconBytes;
    Bitmap iconBitmap;
    Drawable appIcon;
    TextView versionView;
    TextView apkSizeView;
    /**
     * backupApp sets this to the last APK it copied, or to null after a failure. shareApp reads it
     * straight after its own backup call.
     */
    File apkFile;
    TextView dateView;
    TextView versionCodeView;
    TextView appNameTwoView;
    TextView lastDateView;
    TextView targetSdkView;
    TextView permissionsView;
    TextView launcherView;
    TextView signatureView;
    TextView gpInstalledView;
    String launchClassName;
    DrawerLayout drawerLayout;
    NavigationView navigationView;
    String[] permissions;
    private PackageManager packageManager = null;
    /**
     * This is the installer prefix. isInstalledFromStore counts the app as store-installed when
     * its installer name starts with this value.
     */
    private String storePackage = "com.android.vending";
    ImageView iconView;
    public static String nameMiddle = "s";

    Toolbar toolbar;
    ActionBarDrawerToggle drawerToggle;

    /**
     * openIntent and launchIntent both come from getLaunchIntentForPackage and are null for an app
     * with no launcher entry. In that case open does nothing, backup copies nothing, and share
     * reports that the backup failed.
     */
    Intent openIntent;
    Intent activityIntent;
    Intent launchIntent;

    Button uninstallButton, openButton, backupButton, shareButton, openGpButton;

    /**
     * Returns false at the first denied result. An empty array, as delivered when a request is
     * interrupted, counts as all granted.
     */
    public boolean allGranted(int[] grantResults) {
        for (int i : grantResults) {
            if (i == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Code 10 is the request onCreate makes for the two storage permissions. If either one is
        // denied, the activity finishes.
        switch (requestCode) {
            case 10: {
                if (allGranted(grantResults))
                    Toast.makeText(getApplicationContext(), "Permission Granted Now You Can Backup And Share Apps.", Toast.LENGTH_SHORT).show();
                else // Permission Denied
                    finish();


                break;
            }

            // Other codes go to the superclass so that its own handling, such as forwarding
            // results to fragments, still runs.
            default: {
                super.onRequestPermissionsResult(requestCode, permissions,
                        grantResults);
                break;
            }
        }
    }

    @SuppressLint("NewApi")
    @SuppressWarnings("deprecation")
    private void copyText(TextView textView) {
        String value = textView.getText().toString();
        // Devices before Honeycomb only have the older text clipboard with setText. Newer ones
        // take a labelled ClipData as the primary clip. The toast confirms the copy in both cases.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(value);
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            android.content.ClipData clip = android.content.ClipData.newPlainText("Copied Text", value);
            clipboard.setPrimaryClip(clip);
        }
        Toast.makeText(getApplicationContext(), "Copied", Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_second, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        switch (item.getItemId()) {
            case R.id.action_gp:
                openStorePage();
                break;
            case R.id.action_appmanager:

                // Opens the system App info screen for the package being shown, not for this app.
                final Intent settingsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                settingsIntent.setData(Uri.parse("package:" + packageName));
                startActivity(settingsIntent);
                playSlideAnimation();
                break;
            case R.id.action_uni:
                final Intent uninstallIntent = new Intent(Intent.ACTION_DELETE);
                uninstallIntent.setData(Uri.parse("package:" + packageName));
                startActivity(uninstallIntent);
                playSlideAnimation();
                break;

            case R.id.action_open:

                // Guarded because an app with no launcher entry has no open intent.
                if (openIntent != null) {
                    startActivity(openIntent);
                    playSlideAnimation();
                }

                break;
            case R.id.action_backup:
                // Unlike the drawer's backup item, this menu item plays no slide transition after
                // the backup.
                backupApp(openIntent);
                break;
            case R.id.action_Share:
                shareApp();
                break;
            default:
                break;
        }
        // Every item, handled or not, is still passed to the superclass, and its result is
        // returned.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Copies the APK of each launcher activity that resolves from openIntent into Folder on
     * external storage, named after the activity label. An existing file of that name is
     * overwritten. The launcher category is added to the passed intent itself. apkFile ends up
     * holding the last copy, which shareApp relies on, or null when that copy failed or nothing
     * resolved.
     */
    private void backupApp(Intent openIntent) {
        // Cleared first so that a file from an earlier backup is never shared when this run copies
        // nothing.
        apkFile = null;
        if (openIntent == null) {
            return;
        }
        openIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        PackageManager pm = getPackageManager();
        // Each activity the query returns leads to one copy of its app's APK at publicSourceDir.
        List<ResolveInfo> list = pm.queryIntentActivities(openIntent, 0);
        for (ResolveInfo resInfo : list) {
            File sourceApk =
                    new File(resInfo.activityInfo.applicationInfo.publicSourceDir);
            try {
                String label = resInfo.loadLabel(pm).toString();
                // The Folder directory is rebuilt on every pass. mkdirs just returns false when
                // the directory already exists.
                apkFile = new File(Environment.getExternalStorageDirectory().toString() + "/Folder");
                apkFile.mkdirs();
                // The file is named after the activity label, so a label Notes gives
                // Folder/Notes.apk. A later copy with the same label overwrites an earlier one.
                apkFile = new File(apkFile.getPath() + "/" + label + ".apk");
                apkFile.createNewFile();
                //copy file to destination

                try (InputStream inputStream = new FileInputStream(sourceApk);
                     OutputStream outputStream = new FileOutputStream(apkFile)) {
                    byte[] buffer = new byte[1024];
                    int length;
                    // read returns -1 at the end of the stream. Writing only the length each read
                    // filled keeps a short final chunk from adding stale bytes from the 1024-byte
                    // buffer.
                    while ((length = inputStream.read(buffer)) > 0) {
                        outputStream.write(buffer, 0, length);
                    }
                }
                // One toast appears for each successful copy.
                Toast.makeText(this, "done", Toast.LENGTH_SHORT).show();
                System.out.println("File copied.");
            } catch (FileNotFoundException ex) {
                // Clearing apkFile here is what stops shareApp from sending a file that was not
                // fully copied.
                apkFile = null;
                System.out.println(ex.getMessage() + " in the specified directory.");
            } catch (IOException e) {
                apkFile = null;
                System.out.println(e.getMessage());

            }
        }
    }

    /**
     * Always reruns backupApp first, so the APK sent through the chooser is the fresh copy that
     * run left in apkFile, never an older file.
     */
    private void shareApp() {


        backupApp(openIntent);
        // apkFile is what the backup call above copied last, or null when that failed.
        if (apkFile == null) {
            Toast.makeText(this, "Backup failed, nothing to share", Toast.LENGTH_SHORT).show();
            return;
        }
        // A plain file URI that points at the copied APK on external storage.
        Uri uri = Uri.parse("file://" + apkFile.getAbsolutePath());


        Intent share = new Intent(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_STREAM, uri);
        // The APK MIME type lets receiving apps treat the attachment as an installable package.
        share.setType("application/vnd.android.package-archive");
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The chooser asks the user for the target app each time instead of using a default
        // handler.
        startActivity(Intent.createChooser(share, "Share app File"));


        playSlideAnimation();

    }


    @Override
    public void onBackPressed() {

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // With the drawer open, the first back press only closes it. Only a press with the drawer
        // closed leaves the screen, and that is when the slide transition plays.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
            playSlideAnimation();
        }
    }

    /**
     * Returns an empty string when the package is not found. Otherwise it returns the package's
     * versionName, which may be null if the app declares none.
     */
    private String getVersionName() {
        PackageInfo pInfo = null;
        String version = "";
        try {
            pInfo = getApplicationContext().getPackageManager().getPackageInfo(packageName, 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;

    }

    private int getVersionCode() {
        PackageInfo pInfo = null;
        // -1 marks a package that could not be found. onCreate displays that value unchanged.
        int version = -1;
        try {
            pInfo = getApplicationContext().getPackageManager().getPackageInfo(packageName, 0);
            version = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;

    }

    // Collects the uses-permission entries from the target app's manifest.
    public String getRequestedPermissions(Context context) {
        String permString = "";
        try {
            // createPackageContext gives access to the target app's assets, where its compiled
            // manifest is opened by name. If the package is gone, NameNotFoundException is raised
            // and the method returns the empty string.
            XmlResourceParser xmlResourceParser = context.createPackageContext(packageName, 0).getAssets().openXmlResourceParser(0, "AndroidManifest.xml");
            int eventType = xmlResourceParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                // Only uses-permission start tags count. Every other token that nextToken reports,
                // including text and comments, is skipped.
                if ((eventType == XmlPullParser.START_TAG) && ("uses-permission".equals(xmlResourceParser.getName()))) {
                    for (byte i = 0; i < xmlResourceParser.getAttributeCount(); i++) {
                        if (xmlResourceParser.getAttributeName(i).equals("name")) {
                            // Each value is followed by a blank line. For example, permissions A
                            // and B give A, a blank line, B, then another blank line.
                            permString = permString + xmlResourceParser.getAttributeValue(i) + "\n\n";
                        }
                    }
                }
                eventType = xmlResourceParser.nextToken();
            }
            xmlResourceParser.close();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (PackageManager.NameNotFoundException e) {

            e.printStackTrace();
        } catch (IOException e) {

            e.printStackTrace();
        }
        // After a parse or I/O error, the permissions gathered up to that point are still
        // returned.
        return permString;
    }

    /**
     * Same action as the App info menu item, reached from a view click.
     */
    public void tomanager(View view) {
        final Intent settingsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        settingsIntent.setData(Uri.parse("package:" + packageName));
        startActivity(settingsIntent);
        playSlideAnimation();
    }


    /**
     * These copy handlers are public void methods taking a View, the form that a layout onClick
     * attribute requires. Each one copies a single detail row to the clipboard.
     */
    public void privatedir_key_c(View view) {

        copyText(privateDirView);
    }

    public void publicdir_key_c(View view) {

        copyText(publicDirView);
    }

    public void app_real_packajo_c(View view) {

        copyText(appRealPackageView);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so a mismatched package exits before any layout is built or
        // any extra is read.
        verifyPackageName();
        setContentView(R.layout.ctivity_main);
        // These storage permissions are requested at the end of onCreate on Android M and later,
        // under request code 10.
        permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };

        // Find our toolbar and drawer view
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's home icon to the drawer. syncState then sets the icon to
        // match the drawer's current open or closed state.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        // Tie DrawerLayout events to the ActionBarToggle
        drawerLayout.setDrawerListener(drawerToggle);
        drawerToggle.syncState();
        // Setup drawer view
        navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);


        openButton = (Button) findViewById(R.id.ringtone);
        backupButton = (Button) findViewById(R.id.notification);
        shareButton = (Button) findViewById(R.id.alarm);
        openGpButton = (Button) findViewById(R.id.open_gp);

        appRealNameView = (TextView) findViewById(R.id.app_real_name);
        appNameTwoView = (TextView) findViewById(R.id.app_real_name_two);

        appRealPackageView = (TextView) findViewById(R.id.app_real_packajo);
        iconView = (ImageView) findViewById(R.id.img_app);
        privateDirView = (TextView) findViewById(R.id.privatedir_key);
        publicDirView = (TextView) findViewById(R.id.publicdir_key);
        uninstallButton = (Button) findViewById(R.id.uninstallapp);
        versionView = (TextView) findViewById(R.id.versionapp);
        apkSizeView = (TextView) findViewById(R.id.app_apk_size);
        versionCodeView = (TextView) findViewById(R.id.version_code_app);
        dateView = (TextView) findViewById(R.id.date_app);
        lastDateView = (TextView) findViewById(R.id.last_date_app);
        // Go by how the fields are used. permissionsView is bound to target_sdk_ and shows the
        // permission list. targetSdkView is bound to min_sdk_ and shows the target SDK.
        targetSdkView = (TextView) findViewById(R.id.min_sdk_);
        permissionsView = (TextView) findViewById(R.id.target_sdk_);
        gpInstalledView = (TextView) findViewById(R.id.is_gp_installed);
        launcherView = (TextView) findViewById(R.id.launcher);
        signatureView = (TextView) findViewById(R.id.sigoo);
        packageManager = getPackageManager();

        activityIntent = getIntent();
        // The launching intent must carry extras, or this line throws. A missing privatedir_key,
        // publicdir_key, app__name or app__package key just yields null.
        privateDir = activityIntent.getExtras().getString("privatedir_key");
        publicDir = activityIntent.getExtras().getString("publicdir_key");
        appName = activityIntent.getExtras().getString("app__name");
        packageName = activityIntent.getExtras().getString("app__package");
        iconBytes = activityIntent.getByteArrayExtra("app__icon");
        // The app__icon extra must be present, because its length is read. Bytes that do not
        // decode give a null bitmap, and the result is a drawable without an image.
        iconBitmap = BitmapFactory.decodeByteArray(iconBytes, 0, iconBytes.length);
        appIcon = new BitmapDrawable(getResources(), iconBitmap);
        iconView.setBackgroundDrawable(appIcon);
        privateDirView.setText(privateDir);
        publicDirView.setText(publicDir);
        appRealNameView.setText(appName);
        appNameTwoView.setText(appName);
        appRealPackageView.setText(packageName);
        versionView.setText(getVersionName());
        versionCodeView.setText(String.valueOf(getVersionCode()));

        // This local variable shadows the apkFile field. File.length returns 0 for a missing file,
        // which displays as 0 MB. Example: 1,572,864 bytes divided by 1,048,576 gives 1.5 MB. A
        // size of 123.456 formats as 123.46, because ##.## limits only the decimals.
        final File apkFile = new File(publicDir);
        final long singleSize = apkFile.length();
        final double size = singleSize / (1024d * 1024d);
        apkSizeView.setText(new DecimalFormat("##.##").format(size) + " MB");


        // Selecting these views is what lets them scroll long text, if their layout uses marquee
        // ellipsizing.
        appRealPackageView.setSelected(true);
        publicDirView.setSelected(true);
        privateDirView.setSelected(true);


        // Stays 0 when the package is missing, so the row then shows the epoch start in the
        // device's time zone.
        long firstInstallTime = 0;
        try {
            firstInstallTime = packageManager.getPackageInfo(packageName, 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The time fields are separated by hyphens, not colons.
        final SimpleDateFormat dateFormat = new SimpleDateFormat("EEE yyyy-MM-dd HH-mm-ss");
        final Date resultdate = new Date(firstInstallTime);
        dateView.setText(dateFormat.format(resultdate));
        dateView.setSelected(true);

        long previousTimeUpdate = 0;
        try {
            previousTimeUpdate = packageManager.getPackageInfo(packageName, 0).lastUpdateTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        final Date resultdate1 = new Date(previousTimeUpdate);
        lastDateView.setText(dateFormat.format(resultdate1));
        lastDateView.setSelected(true);
        PackageInfo info = null;

        try {
            info = getApplicationContext().getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {

            e.printStackTrace();
        }
        // info is null when the lookup failed, and the target SDK row is then left empty.
        if (info != null) {
            targetSdkView.setText(Integer.toString(info.applicationInfo.targetSdkVersion));
        }
        permissionsView.setText(getRequestedPermissions(getApplicationContext()));

        // getLaunchIntentForPackage returns null for packages without a launcher entry, which
        // leaves the launcher row empty.
        launchIntent = packageManager.getLaunchIntentForPackage(packageName);

        if (launchIntent != null) {
            // The launch intent names a single component, and its class name fills the launcher
            // row.
            launchClassName = launchIntent.getComponent().getClassName();
        }
        launcherView.setText(launchClassName);
        launcherView.setSelected(true);
        // The row shows Yes or No depending on whether the installer name starts with
        // storePackage.
        if (!isInstalledFromStore(getApplicationContext())) {

            gpInstalledView.setText("No");
        } else {
            gpInstalledView.setText("Yes");
        }

        // getSignatureHash may return null, and TextView shows that as an empty row.
        signatureView.setText(getSignatureHash());

        try {
            // Fetched again here, into openIntent. The listeners below are attached only when it
            // is non-null, so for an app with no launcher entry the open, backup, share and store
            // buttons do nothing.
            openIntent = packageManager.getLaunchIntentForPackage(packageName);


            if (openIntent != null) {

                openButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(openIntent);
                    }
                });
                backupButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        backupApp(openIntent);
                    }
                });
                shareButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        shareApp();
                    }
                });
                openGpButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same store intent as openStorePage, but without the slide transition.
                        final Intent storeIntent = new Intent(Intent.ACTION_VIEW);
                        storeIntent.setData(Uri.parse("market://details?id=" + packageName));
                        try {
                            startActivity(storeIntent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        // Uninstall does not need a launch intent, so this listener is attached outside that
        // check.
        uninstallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Intent uninstallIntent = new Intent(Intent.ACTION_DELETE);
                uninstallIntent.setData(Uri.parse("package:" + packageName));
                startActivity(uninstallIntent);
            }
        });

        // Setup drawer view
        navigationView.setNavigationItemSelectedListener(this);

        // Header view 0 of the navigation drawer repeats the app's name, package and icon.
        View headerView = navigationView.getHeaderView(0);
        TextView navTitle = (TextView) headerView.findViewById(R.id.nav_title);
        TextView navPackage = (TextView) headerView.findViewById(R.id.nav__pack);
        ImageView navIcon = (ImageView) headerView.findViewById(R.id.nav__icon);
        navTitle.setText(appName);
        navPackage.setText(packageName);
        navIcon.setBackgroundDrawable(appIcon);


        // The interstitial is shown as soon as it loads, so it appears over this screen shortly
        // after the screen opens.
        final InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interid));
        {


            final AdView mAdView = (AdView) findViewById(R.id.ad1);
            // A single AdRequest is built and passed to both the interstitial and the banner.
            final AdRequest adRequest1 = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest1);
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {

                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    }

                }
            });

            mAdView.loadAd(adRequest1);

            mAdView.setAdListener(new AdListener() {

                @Override
                public void onAdLoaded() {
                    // The banner is made visible once its ad has loaded.
                    mAdView.setVisibility(View.VISIBLE);
                }
            });

            // Runtime permission requests exist only from Android M on. The answer arrives in
            // onRequestPermissionsResult under code 10.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(permissions, 10);
            }
        }

    }

    public boolean isInstalledFromStore(Context context) {
        // The installer name is null when no installer is recorded, such as for a sideloaded APK,
        // and that counts as not from the store. Otherwise a prefix match against storePackage
        // decides.
        String installerPackageName = packageManager.getInstallerPackageName(packageName);
        return (installerPackageName != null && installerPackageName.startsWith(storePackage));
    }

    // Quits when the app runs under an unexpected package name.
    public void verifyPackageName() {

        // The expected name is the concatenation of three static strings. On a mismatch, finish
        // alone would only close this screen; System.exit(0) also ends the process.
        if (!(this.getApplicationContext().getPackageName().equals(moreapps.basePackage + StorageUtils.basePath + ram_inf.packageKey))) {
            finish();
            System.exit(0);
        }
    }

    public void launcher_c(View view) {
        copyText(launcherView);

    }

    public void sigoo_c(View view) {
        copyText(signatureView);
    }

    /**
     * Copies the permission list, because permissionsView is the view bound to target_sdk_.
     */
    public void target_sdk_c(View view) {

        copyText(permissionsView);
    }

    public void playSlideAnimation() {
        // overridePendingTransition affects the transition that has just been started or finished,
        // so it must be called right after startActivity or the back press.
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
    }

    /** The app's store page, for the menu and the drawer; a device without a store stays here. */
    private void openStorePage() {
        final Intent storeIntent = new Intent(Intent.ACTION_VIEW);
        storeIntent.setData(Uri.parse("market://details?id=" + packageName));
        try {
            startActivity(storeIntent);
            playSlideAnimation();
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public String getSignatureHash() {
        String base64 = null;
        try {
            // GET_SIGNATURES fills info.signatures. Each signature is hashed with the "SHA" digest
            // and Base64-encoded with DEFAULT flags, which add a trailing newline. base64 is
            // overwritten on every pass, so when there are several signatures only the last one's
            // digest is returned.
            PackageInfo info = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest messageDigest = MessageDigest.getInstance("SHA");
                messageDigest.update(signature.toByteArray());
                base64 = Base64.encodeToString(messageDigest.digest(), Base64.DEFAULT);
            }
        } catch (Exception e) {
        }
        // Any failure, including a missing package, leads to a null return.
        return base64;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {

        // Drawer items mirror the options menu actions. One difference: the drawer's backup item
        // also plays the slide transition.
        switch (menuItem.getItemId()) {
            case R.id.action_gp_drawer:
                openStorePage();
                break;
            case R.id.action_appmanager_drawer:

                final Intent settingsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                settingsIntent.setData(Uri.parse("package:" + packageName));
                startActivity(settingsIntent);
                playSlideAnimation();
                break;
            case R.id.action_uni_drawer:
                final Intent uninstallIntent = new Intent(Intent.ACTION_DELETE);
                uninstallIntent.setData(Uri.parse("package:" + packageName));
                startActivity(uninstallIntent);
                playSlideAnimation();
                break;
            case R.id.action_open_drawer:
                if (openIntent != null) {
                    startActivity(openIntent);
                    playSlideAnimation();
                }

                break;
            case R.id.action_backup_drawer:
                backupApp(openIntent);
                playSlideAnimation();
                break;
            case R.id.action_Share_drawer:
                shareApp();
                break;
            default:
                break;

        }
        // Close the drawer
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }




}
