// Stand-in for a Firebase push message: its notification carries the body text.
package com.google.firebase.messaging;

public class RemoteMessage {
    private final Notification notification;

    /** The way in that Google Play services uses: a message with its notification body. */
    public RemoteMessage(String body) {
        notification = new Notification(body);
    }

    /**
     * Never null here; the library's is null for data-only messages.
     */
    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
