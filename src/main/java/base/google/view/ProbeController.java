package base.google.view;

import android.app.Activity;
import android.os.SystemClock;
import android.widget.LinearLayout;

import com.base.utility.Print;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Owns the banner and the interstitial of one activity. Built by ViewSettings.createProbe; when
 * not enabled it creates and shows nothing.
 */
public class ProbeController {
    private final Activity activity;
    private final int waitSec;
    private final ViewSettings viewSettings;
    private final boolean enabled;
    private AdView adView;
    private InterstitialAd interstitialAd;
    // elapsedRealtime of the last interstitial shown; -1 until the first one.
    private long lastInterShownAt = -1;

    public ProbeController(Activity activity, int waitSec, ViewSettings viewSettings, boolean enabled) {
        this.activity = activity;
        this.waitSec = waitSec;
        this.viewSettings = viewSettings;
        this.enabled = enabled;
        if (enabled) {
            interstitialAd = new InterstitialAd(activity);
            interstitialAd.setAdUnitId(viewSettings.getIntersID());
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    Print.e(ProbeController.this, "interstitial loaded");
                }

                @Override
                public void onAdClosed() {
                    Print.e(ProbeController.this, "interstitial closed");
                }
            });
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Puts the banner into the ad bar and loads it. The same AdView is reused on later calls: the
     * bar is cleared before it is added again. Once it has
     * loaded, the banner flag is set so ViewSettings.setBannerAd stops asking.
     */
    public void setUpBannerAddview(LinearLayout adBar) {
        if (!enabled) {
            return;
        }
        if (adView == null) {
            adView = new AdView(activity);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(viewSettings.getBannerID());
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    Print.e(ProbeController.this, "banner loaded");
                    viewSettings.setBannerProbState(true);
                }
            });
        }
        adBar.removeAllViews();
        adBar.addView(adView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        adView.loadAd(new AdRequest.Builder().build());
    }

    public void setBannerVisibility(int v) {
        if (adView != null) {
            adView.setVisibility(v);
        }
    }

    /**
     * Shows the interstitial when one is loaded and at least waitSec seconds have passed since the
     * last one shown (the first is allowed at once). Each one shown is counted, then the next one
     * is loaded.
     */
    public void show() {
        if (!enabled) {
            return;
        }
        if (!interstitialAd.isLoaded()) {
            Print.e(this, "interstitial not loaded yet");
            return;
        }
        long now = SystemClock.elapsedRealtime();
        if (lastInterShownAt >= 0 && now - lastInterShownAt < waitSec * 1000L) {
            Print.e(this, "interstitial waits: " + (now - lastInterShownAt) + " ms of " + waitSec + " s");
            return;
        }
        interstitialAd.show();
        lastInterShownAt = now;
        viewSettings.setInterOpenCount(viewSettings.getInterOpenCount() + 1);
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void resume() {
        if (adView != null) {
            adView.resume();
        }
    }

    public void pause() {
        if (adView != null) {
            adView.pause();
        }
    }

    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
    }
}
