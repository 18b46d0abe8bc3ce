/*
 * Fullscreen grid of other apps: three parallel arrays give each cell its name, icon and store
 * package, ImageTextAdapter renders names and icons, and a tap at position i shows a toast with
 * appNames[i] and opens the Play Store listing for appPackages[i]. A banner ad becomes visible
 * once it loads.
 */
package com.bravano.appshare;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class moreapps extends AppCompatActivity {
    /**
     * Single-letter fragments reused by StorageUtils.basePath and ram_inf.packageKey.
     */
    public static String pathPrefix = "p";
    public static String pathSuffix = "r";
    /**
     * First part of the expected package name, built at class initialisation from static fields of
     * other classes; every verifyInstall appends StorageUtils.basePath and ram_inf.packageKey to
     * it.
     */
    public static String basePackage = about.packageHead + AllAppsActivity.packageMiddle + AppConfig.packageTail;

    public void verifyInstall() {
        // Any mismatch finishes the activity and ends the process before the layout is set.
        if (!getApplicationContext().getPackageName().equals(basePackage + StorageUtils.basePath + ram_inf.packageKey)) {
            finish();
            System.exit(0);
        }
    }

    public void playSlideOutAnimation() {
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
    }

    GridView gridView;

    /**
     * appNames, appIcons and appPackages are matched by index, so they must keep the same order
     * and length; the grid's count comes from appNames, and a shorter icon or package array throws
     * when that position is drawn or tapped.
     */
    String[] appNames = {"Workout music.", "Battery saver.", "Draw app.", "Meme Gen.", "Mp3 Cutter", "Photo Editor.", "Police Sounds.", "Radios France", "Ram Manager.", "Red ball Game.", "Talking Smiley", "Voice Changer.", "Wifi Data Sender", "bottle Flip", "Top Ringtones", "TR Ringtones", "Mp3 Converter"};

    int[] appIcons = {R.drawable.bdb, R.drawable.battery, R.drawable.draw, R.drawable.meme, R.drawable.mp3cutter, R.drawable.photoeditor,
            R.drawable.police, R.drawable.radiofr, R.drawable.ram, R.drawable.redb, R.drawable.smiley, R.drawable.voice, R.drawable.wifi,
            R.drawable.water, R.drawable.funny, R.drawable.turk, R.drawable.mp3to};

    String[] appPackages = {"com.acme.workout.motivation.music.fitness", "com.acmesoft.batterysaver.optimizer",
            "com.draw.app.free", "com.smiley.meme.gen", "com.mp3cutter.ringtone.acme",
            "com.Quick.photoeditor.acme", "com.police.sound.siren", "com.radio.francehd.acme", "com.acmesoft.rambooster.cleaner",
                                "kiwi.redball.game.free", "com.smiley.speaker", "com.voicechanger.acme",
                                "kiwi.acmesoft.FDTW", "com.acmesoft.flipbottle", "com.acme.funny_ringtones", "com.acme.turkish_ringtones", "com.acme.video2mp3"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, which is why the title and
        // fullscreen settings come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        verifyInstall();
        setContentView(R.layout.moreapps);


        ImageTextAdapter adapter = new ImageTextAdapter(getApplicationContext(), appNames, appIcons);
        gridView = (GridView) findViewById(R.id.grid);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                Toast.makeText(getApplicationContext(), "You Clicked at " + appNames[position], Toast.LENGTH_SHORT).show();
                Intent storeIntent = new Intent(Intent.ACTION_VIEW);
                storeIntent.setData(Uri.parse("market://details?id=" + appPackages[position]));
                try {
                    startActivity(storeIntent);
                    playSlideOutAnimation();
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });

        final AdView adView1 = (AdView) findViewById(R.id.ad1);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView1.loadAd(adRequest);
        adView1.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adView1.setVisibility(View.VISIBLE);
            }
        });


    }


}
