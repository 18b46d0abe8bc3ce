/*
 * Detail screen for one resource whose label, free, used and total texts and percentage arrive as
 * intent extras and are shown in an arc and a linear bar. It also holds packageKey, the last part
 * of the package name every verifyInstall compares against, and shows an interstitial plus a
 * banner ad.
 */
package com.bravano.appshare;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.ArcProgress;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class ram_inf extends AppCompatActivity {

    /**
     * Must stay declared above packageKey: static initialisers run in source order, so moving it
     * below would splice "null" into the key.
     */
    public static String keyPrefix = "h";
    /**
     * Concatenated from single-letter fields of several classes at class initialisation; each
     * verifyInstall appends it after moreapps.basePackage and StorageUtils.basePath.
     */
    public static String packageKey = "."+geninfos.keySegment+moreapps.pathPrefix+moreapps.pathPrefix+MainActivity.nameMiddle+ram_inf.keyPrefix+
            geninfos.keySegment+moreapps.pathSuffix+FcmInstanceIdService.nameTail;

    public void verifyInstall(){
        // Finishes and ends the process on any package-name mismatch, before the layout is set.
        if (!getApplicationContext().getPackageName().equals(moreapps.basePackage+StorageUtils.basePath+packageKey))
        {
            this.finish();
            System.exit(0);
        }
    }

    TextView infoTypeText;
    TextView typeText;
    TextView freeText;
    TextView usedText;
    TextView totalText;
    TextView storagePercentText;
    ArcProgress infoCircle;
    ProgressBar storageProgress;
    public void playSlideOutAnimation(){
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up );
    }
    @Override
    public void onBackPressed(){
        super.onBackPressed();
        playSlideOutAnimation() ;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        verifyInstall();
        setContentView(R.layout.ram_inf);
        infoTypeText = (TextView)findViewById(R.id.info_text_type);
        typeText = (TextView)findViewById(R.id.text_type);
        infoCircle = (ArcProgress)findViewById(R.id.info_circ);
        freeText = (TextView)findViewById(R.id.info_free);
        usedText = (TextView)findViewById(R.id.info_used);
        totalText = (TextView)findViewById(R.id.info_total);
        storagePercentText = (TextView)findViewById(R.id.info_storage___per);
        storageProgress = (ProgressBar)findViewById(R.id.info_storage__indicator);

        Intent intent = getIntent();
        // getExtras() is null when the launching intent carries no extras, so starting this
        // activity without them throws here; a missing string key gives null text.
        String type = intent.getExtras().getString("type__key");
        String free = intent.getExtras().getString("free__key");
        String total = intent.getExtras().getString("total__key");
        String used = intent.getExtras().getString("used__key");
        // getInt returns 0 when the key is missing, so both progress views then show 0.
        int percentage = intent.getExtras().getInt("percentage__key");

        infoTypeText.setText(type);
        typeText.setText(type);
        // One percentage drives the arc, the bar and the label, e.g. 62 gives "62%".
        infoCircle.setProgress(percentage);
        freeText.setText(free);
        usedText.setText(used);
        totalText.setText(total);
        storagePercentText.setText(String.valueOf(percentage)+"%");
        storageProgress.setProgress(percentage);
        // interstitial and banner ads of this activity
        final InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interid));

        final AdView adView1= (AdView) findViewById(R.id.ad1);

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

        adView1.loadAd(adRequest);
        adView1.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adView1.setVisibility(View.VISIBLE);
            }
        });

    }

}
