/*
 * Builds the about screen after the same package name check used elsewhere. It shows an HTML text
 * with clickable links, a button that opens a light-themed list of the bundled libraries and their
 * licenses, and a banner ad. Back presses and the licenses button both play the slide transition.
 */
package com.bravano.appshare;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.mikepenz.aboutlibraries.Libs;
import com.mikepenz.aboutlibraries.LibsBuilder;

public class about extends AppCompatActivity {
    TextView aboutText;
    Button licensesButton;
    public static String packageHead = "c";

    // Quits when the app runs under an unexpected package name.
    public void verifyPackageName() {

        // The expected name is the concatenation of three static strings. On a mismatch the
        // activity finishes and System.exit(0) ends the whole process, which is why onCreate calls
        // this before inflating any layout.
        if (!(this.getApplicationContext().getPackageName().equals(moreapps.basePackage + StorageUtils.basePath + ram_inf.packageKey))) {
            finish();
            System.exit(0);
        }
    }

    public void playSlideAnimation() {
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        playSlideAnimation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        verifyPackageName();
        setContentView(R.layout.about);
        licensesButton = (Button) findViewById(R.id.lili);
        aboutText = (TextView) findViewById(R.id.abouttxt);
        licensesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // LibsBuilder starts its own activity. Calling playSlideAnimation right after it
                // sets the transition into that activity.
                new LibsBuilder().withActivityStyle(Libs.ActivityStyle.LIGHT_DARK_TOOLBAR).start(about.this);
                playSlideAnimation();
            }
        });
        String aboutHtml = "Free android app which can Manage your apps , Share , BachUp , info .... .it's designed and developed by Samplesoft.<br />\n" +
                "<br /> <a href=\"https://www.facebook.com/Samplesoft/\">-Facebook.</a><br />\n" +
                "<a href=\"https://twitter.com/Samplesoft\">-Twitter</a>" +
                "<br /><a href=\"https://www.youtube.com/channel/SAMPLE_CHANNEL_ID/videos\">-Youtube</a>" +
                "<br /><br /> <a href=\"https://www.samplesoft.example/\">-Privacy Policy.</a>&copy; 2017 Mp3 Video Converter. <br /> All rights reserved.";
        // Html.fromHtml turns the anchors into link spans. LinkMovementMethod is what makes taps
        // on those spans open the links; without it they render but do nothing.
        aboutText.setText(Html.fromHtml(aboutHtml));
        aboutText.setMovementMethod(LinkMovementMethod.getInstance());
        final AdView mAdView = (AdView) findViewById(R.id.ad1);
        final AdRequest adRequest = new AdRequest.Builder().build();


        mAdView.loadAd(adRequest);

        mAdView.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                // The banner becomes visible only once an ad has loaded.
                mAdView.setVisibility(View.VISIBLE);
            }
        });


    }
}
