// Stand-in for the Google Mobile Ads SDK (no network, no real ads). Holds only what this app's
// ProbeController uses.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * A full-screen ad without any UI. loadAd makes it loaded and reports onAdLoaded straight away;
 * show() on a loaded ad makes it not loaded and reports onAdOpened then onAdClosed.
 */
public class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        // The stand-in shows no UI, so the context is not needed.
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        loaded = true;
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (adListener != null) {
            adListener.onAdOpened();
            adListener.onAdClosed();
        }
    }
}
