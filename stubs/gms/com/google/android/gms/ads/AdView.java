// Stand-in for the Google Mobile Ads SDK (no network, no real ads). Holds only what this app's
// ProbeController uses.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A plain banner: a TextView of fixed height on a solid background that shows the word "Ad" once
 * loaded. loadAd fetches nothing; it reports onAdLoaded to the listener straight away.
 */
public class AdView extends TextView {
    private static final int BACKGROUND_COLOR = 0xFF2E7D32; // dark green
    private static final int TEXT_COLOR = Color.WHITE;

    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
        setBackgroundColor(BACKGROUND_COLOR);
        setTextColor(TEXT_COLOR);
        setGravity(Gravity.CENTER);
        applyHeight(AdSize.BANNER.heightDp);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        if (adSize != null) {
            applyHeight(adSize.heightDp);
        }
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        setText("Ad");
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    /** Nothing to refresh in the stand-in. */
    public void resume() {
    }

    /** Nothing to stop in the stand-in. */
    public void pause() {
    }

    public void destroy() {
        adListener = null;
        setText("");
    }

    private void applyHeight(int heightDp) {
        float density = getResources().getDisplayMetrics().density;
        setHeight((int) (heightDp * density + 0.5f));
    }
}
