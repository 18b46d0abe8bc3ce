/*
 * Splash screen that initialises Crashlytics, runs the package-name check and plays two 2.5-second
 * entrance animations, then after 3 seconds opens AllAppsActivity and finishes itself.
 */
package com.bravano.appshare;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import io.fabric.sdk.android.Fabric;

public class s extends Activity {

    public void verifyInstall(){
        if (!getApplicationContext().getPackageName().equals(moreapps.basePackage+StorageUtils.basePath+ram_inf.packageKey))
        {
            this.finish();
            System.exit(0);
        }
    }
    /**
     * Splash time in milliseconds, longer than the 2500 ms animations so they complete before the
     * switch.
     */
    private static int splashDelay = 3000;
    TextView titleText, subtitleText;
    LinearLayout rootLayout;
    ImageView popImage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Crash reporting is initialised before verifyInstall, so it is already set up if the
        // check ends the process.
        Fabric.with(this, new Crashlytics());
        verifyInstall();
        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.s);
        titleText = (TextView)findViewById(R.id.s_txt1);
        subtitleText = (TextView)findViewById(R.id.s_txt2);
        popImage = (ImageView)findViewById(R.id.s__pop);
        rootLayout = (LinearLayout)findViewById(R.id.kokokokkkjsczezerfzenfkzd);
        YoYo.with(Techniques.RotateInDownLeft).duration(2500).playOn(findViewById(R.id.kokokokkkjsczezerfzenfkzd));
        YoYo.with(Techniques.ZoomInDown).duration(2500).playOn(findViewById(R.id.s__pop));

        // The Handler is created on the main thread, so run() executes there after the delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run(){
                // If the user left during the delay, the activity is finishing and the next screen
                // is not opened.
                if (isFinishing()) {
                    return;
                }
                Intent i = new Intent(getApplicationContext(), AllAppsActivity.class);
                startActivity(i);
                // finish removes the splash from the back stack, so Back from AllAppsActivity does
                // not return here.
                finish();
            }
        }, splashDelay);

    }


}
