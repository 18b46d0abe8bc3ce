// Stand-in for the crash reporter's kit: it reports nothing.
package com.crashlytics.android;

public class Crashlytics {
}
