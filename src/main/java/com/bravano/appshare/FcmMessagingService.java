/*
 * Turns each incoming Firebase message into a local broadcast on the PushConfig.channelKey action,
 * with the notification body as the "message" extra. AllAppsActivity's receiver picks it up while
 * that activity is resumed and posts a notification.
 */
package com.bravano.appshare;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class FcmMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage message) {
        String strMessage = message.getNotification().getBody();
        showMessageBroadcast(strMessage);
    }

    private void showMessageBroadcast(String message) {
        Intent intent = new Intent(PushConfig.channelKey);
        intent.putExtra("message", message);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
