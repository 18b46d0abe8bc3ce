/*
 * Activity that fills a dashboard of four cards: internal storage, an external card, RAM and
 * battery. onCreate binds the views, reads total memory from /proc/meminfo into totalRam, fills
 * RAM and internal storage once through StorageUtils, and shows the external card only for
 * secondary storage paths that exist. Battery figures arrive through a broadcast receiver
 * registered in onCreate and removed in onDestroy. Storage and RAM bars show the free share of
 * their resource, the battery bar the charge level.
 */
package com.bravano.appshare;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class geninfos extends AppCompatActivity {
    /**
     * Fragment used in StorageUtils.basePath and ram_inf.packageKey.
     */
    public static String keySegment = "a";


    TextView freeStorageText, usedStorageText, perStorageText, freeSdcardText, usedSdcardText, perSdcardText, freeRamText,
            usedRamText, perRamText, freeBatteryText, usedBatteryText, perBatteryText;
    TextView storagePercentText, sdcardPercentText, ramPercentText, batteryPercentText;
    ProgressBar storageProgress, sdcardProgress, ramProgress, batteryProgress;
    CardView sdcardCard;

    /**
     * Total RAM in bytes from readTotalMemory; showRamInfo divides by it, so it must be set first.
     */
    private long totalRam;
    private SharedPreferences prefs = null;
    private Handler handler = null;

    public void verifyInstall(){
        // Ends the whole process when the running package name differs from the string assembled
        // from static fragments in moreapps, StorageUtils and ram_inf; called first in onCreate so
        // nothing else runs then.
        if (!getApplicationContext().getPackageName().equals(moreapps.basePackage+StorageUtils.basePath+ram_inf.packageKey))
        {
            this.finish();
            System.exit(0);
        }
    }
    public static String formatBytes(long bytes, int decimals) {
        // Bounds are powers of 1024 and the first one the value falls below picks the unit, e.g.
        // 1536 with decimals 1 gives "1.5 KB" and 3221225472 gives "3.00 GB".
        if (1024 > bytes)
            return String.valueOf(bytes) + " B";
        if (1024 * 1024 > bytes) {
            float v = bytes / 1024f;
            return String.valueOf(String.format("%." + decimals + "f", v)) + " KB";
        }
        if (1024 * 1024 * 1024 > bytes) {
            float v = bytes / (1024f * 1024f);
            return String.valueOf(String.format("%." + decimals + "f", v)) + " MB";
        } else {
            float v = (float) bytes / (1024.0f * 1024.0f * 1024.0f);
            // The GB branch always prints two decimals whatever decimals is; String.format uses
            // the default locale, so the separator may be a comma.
            return String.valueOf(String.format("%.2f", v)) + " GB";
        }
    }

    private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            freeBatteryText.setText("Battery Scale : " + scale);

            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            usedBatteryText.setText("Battery Level : " + level);

            // Level over scale as a percentage, e.g. 45 of 100 gives 45; if both extras are
            // missing, -1 over -1 gives 100.
            float percentage = (float) level / (float) scale * 100;
            int perc = (int) percentage;


            perBatteryText.setText(perc + "%");
            batteryProgress.setProgress(perc);
            batteryPercentText.setText(String.valueOf((int) percentage) + "%");
        }
    };

    private void showSdcardInfo(File dir){
        // The card starts GONE in onCreate and is revealed only here.
        sdcardCard.setVisibility(View.VISIBLE);
        long totalBytes = 0;
        long availableBytes = 0;
        int pr;
        String totalSpace = "";
        String availableSpace = "";

        totalBytes = StorageUtils.getTotalBytes(dir);
        availableBytes = StorageUtils.getAvailableBytes(dir);
        totalSpace = Formatter.formatFileSize(geninfos.this.getApplicationContext(), totalBytes);
        availableSpace = Formatter.formatFileSize(geninfos.this.getApplicationContext(), availableBytes);

        // Total goes to perSdcardText, available to usedSdcardText and the used-size text to
        // freeSdcardText.
        perSdcardText.setText(totalSpace);
        usedSdcardText.setText(availableSpace);
        freeSdcardText.setText(StorageUtils.getUsedSizeText(dir ));


        // The bar shows the free share, e.g. 8 GB free of 32 GB gives 25; when storage is not
        // mounted both calls return 0, and casting 0f/0f (NaN) to int gives 0.
        pr = (int)(((float)StorageUtils.getAvailableBytes(dir) / (float)StorageUtils.getTotalBytes(dir)) * 100);
        setSdcardProgress(pr);


    }

    private void showRamInfo()
    {

        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) getSystemService(ACTIVITY_SERVICE))
                .getMemoryInfo(memoryInfo);

        long availableMemory = memoryInfo.availMem;
        // Available over total times 100, e.g. 1.5 GB of 3 GB gives 50; truncation means under 1%
        // becomes 0, which returns before any text is set.
        float share = (float)availableMemory/(float)totalRam;
        share = share*100;
        int percentage = (int)share;
        if(percentage==0) return;
        freeRamText.setText(formatBytes(availableMemory,0));
        perRamText.setText(formatBytes(totalRam,0));
        long usedMemory = totalRam - availableMemory;
        usedRamText.setText(formatBytes(usedMemory,0));
        setRamProgress(percentage);
    }

    public void setRamProgress(int p) {
        ramProgress.setProgress(p);
        ramPercentText.setText(String.valueOf(p) + "%");
    }

    public void setStorageProgress(int p) {
        storageProgress.setProgress(p);
        storagePercentText.setText(String.valueOf(p) + "%");
    }

    public void setSdcardProgress(int p) {
        sdcardProgress.setProgress(p);
        sdcardPercentText.setText(String.valueOf(p) + "%");
    }

    // reads the total memory from the first lines of /proc/meminfo, in bytes
    public long readTotalMemory(){
        long num = 0;
        // The "tag" prefix adds a dummy first token to the joined lines, which shifts every field
        // index up by one.
        String line = "tag";
        try {
            FileReader fstream = new FileReader("/proc/meminfo");
            BufferedReader in = new BufferedReader(fstream, 8192);

            String[] temp;
            // The first two lines hold MemTotal and MemFree; joined, e.g. "tag MemTotal: 3000000
            // kB MemFree: 500000 kB" splits into seven tokens, with total kB at index 2 and free
            // kB at index 5.
            for(int i=0; i<2; i++)
            {
                line += " "+in.readLine();
            }
            temp = line.split("\\s+");
            for(String str : temp)
            {
                Log.i(line, str + "\t");
            }
            // A token that is not a number throws NumberFormatException, which the IOException
            // catch does not handle, so it propagates to onCreate.
            num = Integer.valueOf(temp[2]).intValue();

            int freeKb = Integer.valueOf(temp[5]);
            Log.d("MEM","FREE "+freeKb/1024+" MB");
            Log.d("MEM","INIT "+num*1024+" MB");

            in.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        // Converts kB to bytes; after an IOException num is still 0, so the result is 0.
        num = num*1024;
        return num;
    }

    public void finishWithAnimation() {
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed finishes the activity, and the transition set right after it
        // replaces the default exit animation.
        finishWithAnimation();
    }

    @Override
    protected void onDestroy() {
        // Unregisters on the application context because registration used that context, which
        // outlives the activity; without this the receiver would keep writing to views of a
        // destroyed activity.
        getApplicationContext().unregisterReceiver(batteryReceiver);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        verifyInstall();
        setContentView(R.layout.geninfos);

        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // ACTION_BATTERY_CHANGED is sticky, so the current battery state is delivered soon after
        // registering without waiting for a change.
        getApplicationContext().registerReceiver(batteryReceiver, filter);

        freeStorageText = (TextView)findViewById(R.id.gen_free_storage_mem);
        usedStorageText = (TextView)findViewById(R.id.gen_used_storage_mem);
        perStorageText = (TextView)findViewById(R.id.gen_per_storage_mem);
        storagePercentText = (TextView)findViewById(R.id.storage___per);

        freeSdcardText = (TextView)findViewById(R.id.gen_free_sdcarde_mem);
        usedSdcardText  = (TextView)findViewById(R.id.gen_used_sdcard_mem);
        perSdcardText  = (TextView)findViewById(R.id.gen_per_sdcard_mem);
        sdcardPercentText = (TextView)findViewById(R.id.sdcard___per);

        freeRamText = (TextView)findViewById(R.id.gen_free_ram_mem);
        usedRamText = (TextView)findViewById(R.id.gen_used_ram_mem);
        perRamText = (TextView)findViewById(R.id.gen_per_ram_mem);
        ramPercentText = (TextView)findViewById(R.id.ram___per);

        freeBatteryText = (TextView)findViewById(R.id.gen_free_battery_mem);
        usedBatteryText = (TextView)findViewById(R.id.gen_used_battery_mem);
        perBatteryText = (TextView)findViewById(R.id.gen_per_battery_mem);
        batteryPercentText = (TextView)findViewById(R.id.battery___per);

        storageProgress = (ProgressBar)findViewById(R.id.storage__indicator);
        sdcardProgress = (ProgressBar)findViewById(R.id.sdcard__indicator);
        ramProgress = (ProgressBar)findViewById(R.id.ram__indicator);
        batteryProgress = (ProgressBar)findViewById(R.id.battery__indicator);

        sdcardCard= (CardView)findViewById(R.id.sdcard_card_view);
        sdcardCard.setVisibility(View.GONE);

        // totalRam must be read before showRamInfo divides by it.
        totalRam = readTotalMemory();
        showRamInfo();




        String totalSpace = "";
        String availableSpace = "";
        int p;

        // The instance is discarded; constructing it stores the application context in
        // StorageUtils, which getInternalUsedText below needs.
        new StorageUtils(geninfos.this.getApplicationContext());
        totalSpace = Formatter.formatFileSize(geninfos.this.getApplicationContext(), StorageUtils.getInternalTotalBytes());
        availableSpace = Formatter.formatFileSize(geninfos.this.getApplicationContext(), StorageUtils
                .getInternalAvailableBytes());
        freeStorageText.setText(StorageUtils.getInternalUsedText());
        usedStorageText.setText(availableSpace);
        perStorageText.setText(totalSpace);

        // Free share of the data partition, e.g. 16 GB available of 64 GB gives 25.
        p = (int)(((float)StorageUtils.getInternalAvailableBytes() / (float)StorageUtils.getInternalTotalBytes()) * 100);

        setStorageProgress(p);

        String[] dirs = StorageUtils.getExternalStorageDirs();
        for (int i = 0; i < dirs.length; i++){
            if (!TextUtils.isEmpty(dirs[i])){
                File dir = new File(dirs[i]);
                // Only paths that exist with nonzero length are shown; each match calls
                // showSdcardInfo again, so with several matches the last one's figures remain.
                if(dir.exists() && dir.length() > 0) {
                    showSdcardInfo(dir);
                }
            }
        }

        final InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interid));
        final AdView adView = (AdView) findViewById(R.id.ad1);
        final AdView adView1= (AdView) findViewById(R.id.ad2);
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (interstitialAd.isLoaded()) {
                    // The interstitial is shown the moment it finishes loading.
                    interstitialAd.show();
                }
            }
        });
        // The same AdRequest is reused for both banners; each becomes visible only after its own
        // load succeeds.
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }
        });
        adView1.loadAd(adRequest);
        adView1.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adView1.setVisibility(View.VISIBLE);
            }
        });

    }
}
