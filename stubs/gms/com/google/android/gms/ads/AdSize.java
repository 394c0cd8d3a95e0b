// Stand-in for the Google Mobile Ads SDK (no network, no real ads). Holds only what this app's
// ProbeController uses.
package com.google.android.gms.ads;

/**
 * A banner size in dp. Only the standard 320x50 banner is offered.
 */
public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    final int widthDp;
    final int heightDp;

    private AdSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }
}
