// Stand-in for the Google Mobile Ads listener: onAdLoaded is never called here, as no ad loads.
package com.google.android.gms.ads;

public abstract class AdListener {
    /**
     * The library's AdListener also has failure, open and close callbacks.
     */
    public void onAdLoaded() {
    }
}
