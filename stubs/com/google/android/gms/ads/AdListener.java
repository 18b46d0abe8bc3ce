// Stand-in for the Google Mobile Ads listener: a() is the ad-loaded call, which no stand-in makes.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void a() {
    }
}
