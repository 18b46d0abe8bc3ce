// Stand-in for the crash reporter's start call: there is no crash-reporting server here, so
// nothing is reported.
package io.fabric.sdk.android;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

public class Fabric {
    public static void with(Context context, Crashlytics kit) {
    }
}
