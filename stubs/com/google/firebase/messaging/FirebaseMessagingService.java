// Stand-in for Firebase's messaging service: messages reach onMessageReceived only when the host
// (or a test) delivers a RemoteMessage, as Google Play services would.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
