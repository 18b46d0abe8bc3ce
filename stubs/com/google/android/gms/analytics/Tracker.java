// Stand-in for a Google Analytics tracker: it sends nothing.
package com.google.android.gms.analytics;

public class Tracker {
}
