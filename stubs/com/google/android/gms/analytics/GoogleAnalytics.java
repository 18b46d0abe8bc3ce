// Stand-in for Google Analytics: trackers are made, but nothing is sent, as there is no server.
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /** A tracker configured by an xml resource. */
    public Tracker newTracker(int configResId) {
        // The resource is ignored here; the library reads the tracker's settings from it.
        return new Tracker();
    }

    /** A tracker for a property id. */
    public Tracker newTracker(String trackingId) {
        return new Tracker();
    }

    /** Reports an activity's start. */
    public void reportActivityStart(Activity activity) {
    }

    /** Reports an activity's stop. */
    public void reportActivityStop(Activity activity) {
    }
}
