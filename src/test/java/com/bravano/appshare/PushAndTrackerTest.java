/*
 * Checks that FcmMessagingService's onMessageReceived forwards the notification body as a local
 * broadcast on PushConfig.channelKey, with the body in the extra "message". Also checks that
 * MyApplication's getTracker keeps one tracker per TrackerName. The broadcast arrives through the
 * main looper, so the test runs that looper before counting what arrived.
 */
package com.bravano.appshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.google.android.gms.analytics.Tracker;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Push messages handed on as local broadcasts, and the analytics trackers. */
@RunWith(RobolectricTestRunner.class)
public class PushAndTrackerTest {

    @Test
    public void pushMessageIsBroadcastLocallyWithItsBody() {
        final List<Intent> received = new ArrayList<>();
        // Registered before the message is sent, so the receiver exists when the broadcast goes
        // out.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(
                new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        received.add(intent);
                    }
                }, new IntentFilter(PushConfig.channelKey));

        Robolectric.setupService(FcmMessagingService.class).onMessageReceived(new RemoteMessage("Hello"));
        // LocalBroadcastManager delivers through a handler on the main looper; without idling,
        // received would still be empty.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, received.size());
        assertEquals("Hello", received.get(0).getStringExtra("message"));
    }

    @Test
    public void oneTrackerPerNameTheSameOnASecondCall() {
        // Robolectric builds the manifest's application class, so this cast holds.
        MyApplication application = (MyApplication) RuntimeEnvironment.getApplication();
        Tracker app = application.getTracker(MyApplication.TrackerName.APP_TRACKER);
        Tracker global = application.getTracker(MyApplication.TrackerName.GLOBAL_TRACKER);
        Tracker ecommerce = application.getTracker(MyApplication.TrackerName.ECOMMERCE_TRACKER);

        // A repeated call returns the cached instance, and none of the three names shares a
        // tracker with another.
        assertSame(app, application.getTracker(MyApplication.TrackerName.APP_TRACKER));
        assertSame(ecommerce, application.getTracker(MyApplication.TrackerName.ECOMMERCE_TRACKER));
        assertNotSame(app, global);
        assertNotSame(app, ecommerce);
        assertNotSame(global, ecommerce);
    }
}
