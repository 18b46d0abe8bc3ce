/*
 * Creates analytics trackers lazily and keeps one per TrackerName in a map, so repeated requests
 * for the same name return the same Tracker. The method is synchronized, so two threads asking at
 * once cannot both create a tracker for one name.
 */
package com.bravano.appshare;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class MyApplication extends Application {
    public static int instanceCount = 0;

    HashMap<TrackerName, Tracker> trackers = new HashMap<>();

    synchronized Tracker getTracker(TrackerName appTracker) {
        if (!trackers.containsKey(appTracker)) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            Tracker t;
            if (appTracker == TrackerName.APP_TRACKER) {
                t = analytics.newTracker(R.xml.app_tracker);
            } else if (appTracker == TrackerName.GLOBAL_TRACKER) {
                t = analytics.newTracker("UA-00000000-0");
            } else {
                // Any name other than the first two, which here means ECOMMERCE_TRACKER, uses the
                // ecommerce configuration.
                t = analytics.newTracker(R.xml.ecommerce_tracker);
            }
            trackers.put(appTracker, t);
        }

        return trackers.get(appTracker);
    }

    public enum TrackerName {
        APP_TRACKER,
        GLOBAL_TRACKER,
        ECOMMERCE_TRACKER,
    }
}
