/*
 * Shows the launchable installed apps as a list, with four gauge tiles for RAM, internal storage,
 * SD card and battery, and opens detail or app screens from them. A LoadAppsTask builds the
 * filtered app list and its adapter off the UI thread. On the UI thread it then sets the adapter
 * and refreshes the RAM, storage and SD gauges, and it runs on create, on every resume and on
 * refresh. Battery readings arrive through a receiver on the application context, and a background
 * thread re-applies the RAM value every second. Tile clicks pass the last computed figures to
 * ram_inf as extras, and a list click sends the chosen app's name, package, PNG icon and
 * directories to MainActivity. Local broadcasts from the messaging service become system
 * notifications while the activity is resumed.
 */
package com.bravano.appshare;

import android.app.ActivityManager;
import android.app.ListActivity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatCallback;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.app.NotificationCompat;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.ArcProgress;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;

import hotchemi.android.rate.AppRate;
import hotchemi.android.rate.OnClickButtonListener;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AllAppsActivity extends ListActivity {
    /**
     * Holds the battery arc once updateBatteryProgress has looked it up, and stays null before the
     * first battery broadcast.
     */
    ArcProgress batteryProgress;
    /**
     * Raw extras from the latest battery broadcast, -1 when an extra is missing; the battery tile
     * click sends them as strings.
     */
    int batteryScale, batteryLevel;
    int batteryPercent;
    /**
     * Last SD path picked by the SD tile click; it stays null until that click finds a path that
     * qualifies.
     */
    File sdCardFile;
    LinearLayout storageLayout, ramLayout, sdCardLayout, batteryLayout;
    private PopupWindow popupWindow;
    ArcProgress ramProgress;
    /**
     * Total RAM in bytes from readTotalMemory, set once in onCreate; updateRamInfo divides by it.
     */
    private long totalMemory;
    ArcProgress sdCardProgress;
    Toolbar toolbar;
    SharedPreferences prefs;
    /**
     * Formatted RAM figures and share set by updateRamInfo and forwarded by the RAM tile click;
     * the strings stay null until updateRamInfo first sees a nonzero percentage.
     */
    String ramFree, ramTotal, ramUsed;
    int ramPercent, installedAppCount;
    public static String packageMiddle = "o";
    ArcProgress storageProgress;
    ProgressDialog loadingDialog;
    /**
     * Current refresh thread from updateRamProgress, kept so that the next call and onDestroy can
     * interrupt it.
     */
    Thread ramThread;
    /**
     * Created in onCreate, registered in onResume and unregistered in onPause.
     */
    BroadcastReceiver appListReceiver;
    PendingIntent pendingIntent;
    String placeholder = "";
    /**
     * Default returned when the "data" preference is missing; while the stored value equals it,
     * the first-run popup appears.
     */
    String emptyMarker = "empty";
    String savedData = "empty";
    /**
     * Turns any drawable into a bitmap; onListItemClick uses it to get PNG bytes for app icons. A
     * BitmapDrawable that has a bitmap is returned as it is, and any other drawable is rendered
     * into a new ARGB_8888 bitmap.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                return bitmapDrawable.getBitmap();
            }
        }
        // Handle the case where the drawable has no intrinsic dimensions
        Bitmap bitmap;
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            // Single color bitmap will be created of 1x1 pixel
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        // The bounds match the bitmap, so the drawable is scaled to fill it; in the 1x1 case the
        // whole drawable is drawn into a single pixel.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Picks the largest binary unit that stays below the value's size and prints the value with
     * the given decimals, so 1536 with 1 gives "1.5 KB". Values under 1024 print as whole bytes.
     * The GB branch uses two decimals whatever decimals is, so 3221225472 gives "3.00 GB".
     */
    public static String formatBytes(long bytes, int decimals) {
        if (1024 > bytes) {
            return (String.valueOf(bytes) + " B");
        } else if (1024 * 1024 > bytes) {
            return (String.valueOf(String.format("%." + decimals + "f",
                    bytes / 1024f)) + " KB");
        } else if (1024 * 1024 * 1024 > bytes) {
            return (String.valueOf(String.format("%." + decimals + "f",
                    bytes / (1024f * 1024f))) + " MB");
        } else {
            return (String.valueOf(String.format("%.2f", bytes
                    / (1024f * 1024f * 1024f))) + " GB");
        }
    }

    /**
     * Set in onCreate before any LoadAppsTask runs; filterLaunchable and the task both rely on it.
     */
    private PackageManager packageManager = null;
    /**
     * Written by LoadAppsTask on its worker thread and read on the UI thread. onListItemClick
     * indexes it by list position, so it has to be the same list the adapter was built from.
     */
    private List<ApplicationInfo> installedApps = null;
    private AppConfig adapter = null;

    /**
     * Keeps, in their original order, only the packages for which the package manager returns a
     * launch intent. A package whose lookup throws is logged and left out, and an empty input
     * gives an empty list.
     */
    private List<ApplicationInfo> filterLaunchable(List<ApplicationInfo> packages) {
        ArrayList<ApplicationInfo> appsInfo = new ArrayList<ApplicationInfo>();
        for (ApplicationInfo packageInfo : packages) {
            try {
                if (packageManager.getLaunchIntentForPackage(packageInfo.packageName) != null) {
                    appsInfo.add(packageInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return appsInfo;
    }

    /**
     * Shows the SD card tile and sets its arc to available/total. A zero-size volume gives 0/0 = NaN,
     * which casts to 0.
     */
    private void updateSdCardInfo(File sdFile) {
        sdCardLayout.setVisibility(View.VISIBLE);
        // 12 GB available of 32 GB gives 37, truncated from 37.5.
        int percentage = (int) (((float) StorageUtils.getAvailableBytes(sdFile)) / StorageUtils.getTotalBytes(sdFile) * 100);
        updateSdCardProgress(percentage);
    }

    /**
     * Posts a notification that opens MainActivity when tapped and cancels itself on tap. The
     * fixed id 1 means each new message replaces the previous notification instead of stacking.
     */
    private void showNotification(String title, String message) {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification reuse the same pending
        // intent.
        PendingIntent contentIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext());
        notificationBuilder
                .setAutoCancel(true)
                .setColor(Color.WHITE)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(getApplicationContext().getResources(),
                        R.mipmap.ic_launcher))
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(contentIntent);
        NotificationManager nm = (NotificationManager) getBaseContext().getSystemService(
                Context.NOTIFICATION_SERVICE);
        Notification notification = notificationBuilder.build();
        nm.notify(1, notification);
    }

    /**
     * Each battery broadcast stores the raw scale and level and turns them into a whole percent
     * for the battery arc.
     */
    private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {

            batteryScale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            batteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            // Float division keeps the fraction: level 45 of scale 100 gives 0.45, so 45 percent.
            // If both extras are missing, -1/-1 gives 100.
            float fraction = (float) batteryLevel / batteryScale;
            batteryPercent = (int) (fraction * 100);
            updateBatteryProgress(batteryPercent);
        }
    };

    /**
     * Reads the currently available RAM and shows its share of totalMemory on the RAM arc. It also
     * stores formatted free, total and used strings for the RAM tile. For example, 1.5 GB
     * available of 3 GB gives 50, with used "1.50 GB". A result of 0, which includes any available
     * share under 1 percent, leaves all previous values untouched.
     */
    private void updateRamInfo() {
        final ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        long currentAvailableMemory = memoryInfo.availMem;
        int percentage = (int) (((float) currentAvailableMemory / totalMemory * 100));
        if (percentage != 0) {
            ramFree = AllAppsActivity.formatBytes(currentAvailableMemory, 0);
            ramTotal = AllAppsActivity.formatBytes(totalMemory, 0);
            ramUsed = AllAppsActivity.formatBytes(totalMemory - currentAvailableMemory, 0);
            ramPercent = percentage;
            updateRamProgress(percentage);
        }
    }

    /**
     * Compares the running package name with a name built from three static strings held in other
     * classes. On any mismatch it finishes this activity and ends the process.
     */
    public void checkPackageName() {
        if (!getApplicationContext().getPackageName().equals(moreapps.basePackage + StorageUtils.basePath + ram_inf.packageKey)) {
            finish();
            System.exit(0);
        }
    }

    /**
     * Each call starts a new thread that re-applies this fixed value to the RAM arc once per
     * second on the UI thread. The thread ends only when interrupted: the next call and
     * onDestroy interrupt the one kept in ramThread.
     */
    public void updateRamProgress(final int percent) {
        if (ramThread != null) {
            ramThread.interrupt();
        }
        Thread t = new Thread() {

            public void run() {
                try {
                    // The sleep comes before each update, so the first value appears after one
                    // second. An interrupt during the sleep throws and ends the loop.
                    while (!isInterrupted()) {
                        Thread.sleep(1000);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The arc is looked up again on each tick, and the reference is
                                // kept in ramProgress.
                                ramProgress = (ArcProgress) findViewById(R.id.circul_ram_a);
                                ramProgress.setProgress(percent);
                            }
                        });
                    }
                } catch (InterruptedException e) {
                }
            }
        };

        ramThread = t;
        t.start();
    }

    /**
     * Parses the first two lines of /proc/meminfo, which Linux gives as MemTotal and MemFree in
     * kB, and returns MemTotal in bytes. The lines are joined after a "tag" prefix, so splitting
     * on whitespace puts the MemTotal number at index 2 and the MemFree number at index 5. For
     * example, "MemTotal: 2048000 kB" returns 2097152000. If opening or reading the file fails, 0
     * is returned.
     */
    public long readTotalMemory() {
        long totalSize = 0;
        try {
            FileReader localFileReader = new FileReader("/proc/meminfo");
            BufferedReader localBufferedReader = new BufferedReader(
                    localFileReader, 8192);
            String str2 = "tag";
            for (int i = 0; i < 2; i++) {
                str2 = str2 + " " + localBufferedReader.readLine();
            }
            String[] arrayOfString = str2.split("\\s+");
            for (String num : arrayOfString) {
                Log.i(str2, num + "\t");
            }
            totalSize = Integer.valueOf(arrayOfString[2]).intValue();
            Log.d("MEM",
                    "FREE "
                            + Integer.valueOf(arrayOfString[5])
                            .intValue()
                            / 1024L + " MB");
            Log.d("MEM", "INIT " + totalSize * 1024L + " MB");
            localBufferedReader.close();
        } catch (IOException localIOException) {
            localIOException.printStackTrace();
        }
        return totalSize * 1024L;
    }

    /**
     * Looks the storage arc up by id on each call and keeps the reference in storageProgress; the
     * SD card and battery methods below follow the same pattern.
     */
    public void updateStorageProgress(int percent) {
        ArcProgress progressStorage = (ArcProgress) findViewById(R.id.circul_storage);
        progressStorage.setProgress(percent);
        storageProgress = progressStorage;
    }

    /**
     * Has to follow a startActivity or finish call to replace the default animation for that
     * switch; every navigation in this class calls it right afterwards.
     */
    public void applyTransition() {
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
    }

    public void updateSdCardProgress(int percent) {
        ArcProgress percentProgress = (ArcProgress) findViewById(R.id.circul_sdcard);
        percentProgress.setProgress(percent);
        sdCardProgress = percentProgress;
    }

    /**
     * Called from batteryReceiver on each battery broadcast.
     */
    public void updateBatteryProgress(int percent) {
        ArcProgress buffProgress = (ArcProgress) findViewById(R.id.circul_battery_a);
        buffProgress.setProgress(percent);
        batteryProgress = buffProgress;
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity, and the moreapps screen is then started in its place with
        // the slide transition.
        super.onBackPressed();
        Intent intent = new Intent(getApplicationContext(), moreapps.class);
        startActivity(intent);
        applyTransition();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((MyApplication) this.getApplication())
                .getTracker(MyApplication.TrackerName.APP_TRACKER);
        super.onCreate(savedInstanceState);
        // Runs before the layout is built, so a mismatched package exits without showing anything.
        checkPackageName();
        // Window features have to be requested before content is set, so this comes before the
        // delegate's setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        packageManager = getPackageManager();
        // ListActivity has no support action bar, so an AppCompatDelegate hosts the layout and the
        // toolbar; the callback returns null and ignores action mode start and finish.
        AppCompatDelegate delegate = AppCompatDelegate.create(this, new AppCompatCallback() {
            @Override
            public android.support.v7.view.ActionMode onWindowStartingSupportActionMode(
                    android.support.v7.view.ActionMode.Callback callback) {
                return null;
            }

            @Override
            public void onSupportActionModeStarted(android.support.v7.view.ActionMode mode) {

            }

            @Override
            public void onSupportActionModeFinished(android.support.v7.view.ActionMode mode) {

            }
        });
        delegate.onCreate(savedInstanceState);
        delegate.setContentView(R.layout.activity_main);

        toolbar = (Toolbar) findViewById(R.id.toolbar_main);
        delegate.setSupportActionBar(toolbar);
        delegate.getSupportActionBar().show();

        // Created before the first LoadAppsTask, because onPreExecute shows it and showLoadedApps
        // dismisses it.
        loadingDialog = new ProgressDialog(this, R.style.AppTheme_Dialog);
        loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loadingDialog.setTitle("Initializing apps...");
        IntentFilter batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // The receiver is registered on the application context rather than on this activity, and
        // unregistered in onDestroy.
        getApplicationContext().registerReceiver(batteryReceiver, batteryFilter);

        // totalMemory has to be set before the task's UI step runs updateRamInfo, which divides by
        // it.
        totalMemory = AllAppsActivity.this.readTotalMemory();
        storageLayout = (LinearLayout) findViewById(R.id.storage_linearlayout);
        ramLayout = (LinearLayout) findViewById(R.id.ram_linearlayout);
        sdCardLayout = (LinearLayout) findViewById(R.id.Linearx);
        batteryLayout = (LinearLayout) findViewById(R.id.battery_linearlayout);
        // First app load; onResume starts another one, so the list is also rebuilt each time the
        // activity resumes.
        new AllAppsActivity.LoadAppsTask().execute();

        // used__key carries the formatted available size, free__key the used size, and
        // percentage__key the available/total share truncated to an int.
        storageLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                StorageUtils storageUtils = new StorageUtils(
                        getApplicationContext());
                String totalString = Formatter.formatFileSize(
                        getApplicationContext(), storageUtils.getInternalTotalBytes());
                String freeString = Formatter.formatFileSize(
                        getApplicationContext(), storageUtils.getInternalAvailableBytes());
                // For example, 8 GB available of 64 GB gives 12, truncated from 12.5.
                int percentage = (int) (((float) storageUtils.getInternalAvailableBytes() / storageUtils
                        .getInternalTotalBytes()) * 100);
                Intent intent = new Intent(getApplicationContext(),
                        ram_inf.class);
                intent.putExtra("free__key", storageUtils.getInternalUsedText());
                intent.putExtra("total__key", totalString);
                intent.putExtra("used__key", freeString);
                intent.putExtra("type__key", "Storage Memory : ");
                intent.putExtra("percentage__key", percentage);
                startActivity(intent);
                applyTransition();
            }
        });

        ramLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(),
                        ram_inf.class);
                // Sends the values stored by the last updateRamInfo call, so they can lag behind
                // current RAM use.
                intent.putExtra("free__key", ramFree);
                intent.putExtra("total__key", ramTotal);
                intent.putExtra("used__key", ramUsed);
                intent.putExtra("type__key", "Ram Memory : ");
                intent.putExtra("percentage__key", ramPercent);
                startActivity(intent);
                applyTransition();
            }
        });

        // The loop sets sdCardFile to each non-empty path that exists and has a length, so it
        // ends as the last such path. With no such path it keeps its previous value, which starts
        // as null.
        sdCardLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                StorageUtils storageUtils = new StorageUtils(
                        getApplicationContext());
                String sdPaths[] = storageUtils.getExternalStorageDirs();
                for (int i = 0; i < sdPaths.length; i++) {
                    if (!TextUtils.isEmpty(sdPaths[i])) {
                        File sdPath = new File(sdPaths[i]);
                        if (sdPath.exists()) {
                            if (sdPath.length() > 0) {
                                sdCardFile = sdPath;
                                // Each path that qualifies also makes the SD tile visible and sets
                                // its arc.
                                AllAppsActivity.this.updateSdCardInfo(sdCardFile);
                            }
                        }
                    }
                }
                String totalString = Formatter.formatFileSize(
                        getApplicationContext(), storageUtils.getTotalBytes(sdCardFile));
                String freeString = Formatter.formatFileSize(
                        getApplicationContext(), storageUtils.getAvailableBytes(sdCardFile));
                // Same available/total share as in updateSdCardInfo, computed for sdCardFile as
                // the loop left it.
                int percentage = (int) (((float) storageUtils
                        .getAvailableBytes(sdCardFile) / storageUtils
                        .getTotalBytes(sdCardFile)) * 100);
                Intent intent = new Intent(getApplicationContext(),
                        ram_inf.class);
                intent.putExtra("free__key", storageUtils
                        .getUsedSizeText(sdCardFile));
                intent.putExtra("total__key", totalString);
                intent.putExtra("used__key", freeString);
                intent.putExtra("type__key", "SdCard Memory");
                intent.putExtra("percentage__key", percentage);
                startActivity(intent);
                applyTransition();
            }
        });

        batteryLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(),
                        ram_inf.class);
                // Scale goes under free__key and level under total__key; with scale 100 and level
                // 80 the extras are "100", "80" and "20".
                intent.putExtra("free__key", String.valueOf(batteryScale));
                intent.putExtra("total__key", String.valueOf(batteryLevel));
                intent.putExtra("used__key", String.valueOf(batteryScale - batteryLevel));
                intent.putExtra("percentage__key", batteryPercent);
                intent.putExtra("type__key", "Battry Level :");
                startActivity(intent);
                applyTransition();
            }
        });
        // Private preferences file; its "data" key controls whether the first-run popup appears.
        prefs = getSharedPreferences("MyPrefs",
                MODE_PRIVATE);

        savedData = prefs.getString("data", emptyMarker);
        // Runs only while "data" still holds the default marker. The don't-show button stores
        // another value, after which later launches skip this block; OK only dismisses, so the
        // popup comes back next time.
        if (emptyMarker.equals(savedData)) {
            try {
                LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext()
                        .getSystemService(LAYOUT_INFLATER_SERVICE);
                View popupView = layoutInflater.inflate(R.layout.pop, (ViewGroup) findViewById(R.id.lMKLoader));
                popupWindow = new PopupWindow(
                        popupView,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, true);
                popupWindow.setAnimationStyle(R.style.animationName);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);
                popupWindow.setBackgroundDrawable(new ColorDrawable(
                        Color.TRANSPARENT));
                // Posting delays showAtLocation until the root view is attached and laid out,
                // because a popup needs that view's window token.
                findViewById(R.id.activity_main).post(new Runnable() {
                    public void run() {
                        popupWindow.showAtLocation(
                                (View) findViewById(R.id.activity_main),
                                Gravity.CENTER, 0, 0);
                    }
                });
                Button okButton = (Button) popupView.findViewById(R.id.pop_ok);
                Button dontShowButton = (Button) popupView.findViewById(R.id.pop_dont);
                Button readMoreButton = (Button) popupView
                        .findViewById(R.id.pop_read_more);
                TextView termsText = (TextView) popupView
                        .findViewById(R.id.pop_txt1);
                termsText
                        .setText(Html
                                .fromHtml("By Using this app You agree with our Terms and Privacy Policy .For more information Please visit our <a href=\\\"https://www.appstudio.example/\\\"> official website." +
                                        "</a>"));
                // Tapping the terms text opens the website through an ACTION_VIEW intent.
                termsText.setOnClickListener(new OnClickListener() {

                    public void onClick(View arg0) {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse("http://www.appstudio.example"));
                        startActivity(i);
                        applyTransition();
                    }
                });
                okButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                dontShowButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SharedPreferences.Editor editor = prefs
                                .edit();

                        // commit writes synchronously; once a value other than the default marker
                        // is stored, the popup no longer appears.
                        editor.putString("data", "sbar");
                        editor.commit();
                        popupWindow.dismiss();
                    }
                });
                readMoreButton.setOnClickListener(new OnClickListener() {

                    public void onClick(View view) {
                        popupWindow.dismiss();
                        Intent intent = new Intent(getApplicationContext(), about.class);
                        startActivity(intent);
                        applyTransition();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // The interstitial shows itself as soon as its load finishes, and the banner is made
        // visible once its own load succeeds; both load with the same request.
        final InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interid));
        final AdView adView = (AdView) findViewById(R.id.ad1);
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }
        });
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }
        });
        // monitor records this launch against the thresholds set here (no install-day wait, 3
        // launches, reminder interval 2). The next call shows the rating dialog only when those
        // thresholds are met, and button presses are only logged.
        AppRate
                .with(this)
                .setInstallDays(0)
                .setLaunchTimes(3).setRemindInterval(2)
                .setShowLaterButton(true).setDebug(false).setOnClickButtonListener(new OnClickButtonListener() {
                    @Override
                    public void onClickButton(int i) {
                        Log.d(MainActivity.class.getName(), Integer.toString(i));
                    }
                }).monitor();
        AppRate.showRateDialogIfMeetsConditions(this);
        // Receives the local broadcasts sent by FcmMessagingService. Only the
        // PushConfig.channelKey action becomes a notification, so "regestrationComplete"
        // broadcasts reach this receiver and are ignored.
        appListReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals(PushConfig.channelKey)) {
                    String message = intent.getStringExtra("message");
                    showNotification("title", message);
                }
            }
        };
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads the apps on each resume; the task's UI step also refreshes the RAM, storage and
        // SD gauges.
        new AllAppsActivity.LoadAppsTask().execute();
        // Registered for two actions here and removed in onPause, so push messages become
        // notifications only while this activity is resumed.
        LocalBroadcastManager.getInstance(this).registerReceiver(
                appListReceiver, new IntentFilter("regestrationComplete"));
        LocalBroadcastManager.getInstance(this).registerReceiver(
                appListReceiver, new IntentFilter(PushConfig.channelKey));
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // position indexes installedApps directly, which relies on the adapter having been built
        // from this same list.
        ApplicationInfo applicationInfo = installedApps.get(position);
        Drawable appIcon = applicationInfo.loadIcon(packageManager);
        String privatedir = applicationInfo.dataDir;
        String publicdir = applicationInfo.publicSourceDir;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // The icon is sent as PNG bytes because a Drawable cannot be put in an Intent; PNG is
        // lossless, so the quality value 100 has no effect.
        drawableToBitmap(appIcon).compress(Bitmap.CompressFormat.PNG, 100,
                stream);
        byte[] byteArray = stream.toByteArray();
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.putExtra("app__name",
                applicationInfo.loadLabel(packageManager));
        intent.putExtra("app__package",
                applicationInfo.packageName);
        intent.putExtra("app__icon", byteArray);
        intent.putExtra("privatedir_key", privatedir);
        intent.putExtra("publicdir_key", publicdir);
        startActivity(intent);
        applyTransition();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Starts a fresh LoadAppsTask, which shows the loading dialog again.
            case R.id.action_refresh:
                AllAppsActivity.LoadAppsTask loadAppsTask = new LoadAppsTask();
                loadAppsTask.execute();
                break;
            case R.id.action_gen:
                Intent otherScreen = new Intent(getApplicationContext(),
                        geninfos.class);
                startActivity(otherScreen);
                applyTransition();
                break;
            case R.id.action_about:
                Intent aboutScreen = new Intent(getApplicationContext(),
                        about.class);
                startActivity(aboutScreen);
                applyTransition();
                break;
            case R.id.action_share:
                Intent share = new Intent(android.content.Intent.ACTION_SEND);
                share.setType("text/plain");
                // The share text is a string resource followed by this app's store page URL, built
                // from the package name.
                String shareBody = getString(R.string.hadra)
                        + "\n https://play.google.com/store/apps/details?id="
                        + getPackageName();
                String shareSub = "Subject Here";
                share.putExtra(android.content.Intent.EXTRA_SUBJECT, shareSub);
                share.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(share, "Share via"));
                applyTransition();
                break;
            case R.id.action_rate:
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("market://details?id=" + getPackageName()));
                // If no app handles market: URIs, startActivity throws ActivityNotFoundException,
                // which is logged, and nothing opens.
                try {
                    startActivity(i);
                    applyTransition();
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.action_moreapps:
                Intent moreInfoScreen = new Intent(getApplicationContext(),
                        moreapps.class);
                startActivity(moreInfoScreen);
                applyTransition();
                break;
            case R.id.action_quit:
                finish();
                applyTransition();
                // System.exit ends the whole process right after finish.
                System.exit(0);
                break;
        }
        // Every case, handled or not, still falls through to the superclass and returns its
        // result.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Balances the two registrations made in onResume; a single unregister removes the
        // receiver for both filters.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(
                appListReceiver);
    }

    @Override
    protected void onDestroy() {
        // Stops the RAM refresh thread so that it no longer posts updates to this activity.
        if (ramThread != null) {
            ramThread.interrupt();
        }
        // Unregistered on the application context, because that is where onCreate registered it.
        getApplicationContext().unregisterReceiver(batteryReceiver);
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        // Analytics start and stop reports bracket the time the activity is visible: start here,
        // stop in onStop.
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
        super.onStop();
    }

    /**
     * Loads the launchable app list off the UI thread, then updates the list and all gauges on it.
     * doInBackground and onPostExecute hand off to loadInstalledApps and showLoadedApps, and
     * onPreExecute shows the loading dialog.
     */
    private class LoadAppsTask extends AsyncTask<Void, Void, Void> {
        /**
         * Runs on the worker thread and writes installedApps and adapter, which the UI step reads
         * after the task finishes.
         */
        protected Void loadInstalledApps(Void... params) {
            installedApps = filterLaunchable(packageManager
                    .getInstalledApplications(PackageManager.GET_META_DATA));
            adapter = new AppConfig(AllAppsActivity.this,
                    R.layout.snippet_list_row, installedApps);
            return null;
        }

        protected void showLoadedApps(Void result) {
            setListAdapter(adapter);
            loadingDialog.dismiss();
            // Hides the SD tile first; the loop below shows it again through updateSdCardInfo for
            // each path that exists and has a nonzero length, so with no such path it stays
            // hidden.
            sdCardLayout.setVisibility(View.GONE);
            // The title counts every installed application, not only the launchable ones shown in
            // the list.
            installedAppCount = packageManager.getInstalledApplications(0).size();
            toolbar.setTitle("App Installed : " + String.valueOf(installedAppCount) + " apps");
            AllAppsActivity.this.updateRamInfo();
            StorageUtils storageUtils = new StorageUtils(AllAppsActivity.this.getApplicationContext());
            // The internal storage arc shows the available share, so 16 GB free of 64 GB gives 25.
            int percentage = (int) (((float) storageUtils.getInternalAvailableBytes() / storageUtils.getInternalTotalBytes()) * 100);
            AllAppsActivity.this.updateStorageProgress(percentage);
            String sdPaths[] = storageUtils.getExternalStorageDirs();
            for (int i = 0; i < sdPaths.length; i++) {
                if (!TextUtils.isEmpty(sdPaths[i])) {
                    // This local shadows the sdCardFile field, which only the SD tile click sets.
                    File sdCardFile = new File(sdPaths[i]);
                    if (sdCardFile.exists()) {
                        if (sdCardFile.length() > 0) {
                            updateSdCardInfo(sdCardFile);
                        }
                    }
                }
            }
            super.onPostExecute(result);
        }

        protected void reportProgress(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected Void doInBackground(Void... params) {
            return loadInstalledApps(params);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected void onPostExecute(Void result) {
            showLoadedApps(result);
        }

        @Override
        protected void onPreExecute() {
            // Shows the dialog on the UI thread before the background load starts; showLoadedApps
            // dismisses it.
            loadingDialog.show();
            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            reportProgress(values);
        }
    }
}
