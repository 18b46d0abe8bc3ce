/*
 * Holds the shared static string channelKey.
 */
package com.bravano.appshare;

public class PushConfig {
    public static String channelKey = "pushnotification";
}
