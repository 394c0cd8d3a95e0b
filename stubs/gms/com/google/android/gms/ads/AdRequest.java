// Stand-in for the Google Mobile Ads SDK (no network, no real ads). Holds only what this app's
// ProbeController uses.
package com.google.android.gms.ads;

/**
 * An empty request; it carries no targeting and is only passed to loadAd.
 */
public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
