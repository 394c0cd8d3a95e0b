// Stand-in for the Google Mobile Ads SDK (no network, no real ads). Holds only what this app's
// ProbeController uses; every callback is empty until overridden.
package com.google.android.gms.ads;

/**
 * Receives ad events from AdView and InterstitialAd. The stand-in reports them directly, on the
 * calling thread.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
