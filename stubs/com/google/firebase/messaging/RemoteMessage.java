// Stand-in for a Firebase push message: a() is its notification, whose a() is the body text.
package com.google.firebase.messaging;

public class RemoteMessage {
    private final Notification notification;

    /** The way in that Google Play services uses: a message with its notification body. */
    public RemoteMessage(String body) {
        notification = new Notification(body);
    }

    public Notification a() {
        return notification;
    }

    public static class Notification {
        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String a() {
            return body;
        }
    }
}
