/*
 * Robolectric tests of MainActivity's ads: a banner plus interstitials counted by ViewSettings
 * when online, neither when offline, and the probe-settings request made through GetProbesFace
 * against a StubServer. openStory clicks the first subgroup of the group shown now and waits for
 * the story's next button.
 */
package com.base.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import base.google.view.ViewSettings;
import base.retrofit.face.FaceResponse;
import base.retrofit.face.GetProbesFace;

import com.banglaappspoint.rotisokti.R;
import com.google.android.gms.ads.AdView;

import java.time.Duration;

import materialdesign.model.NavDrawerItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private static View openStory(MainActivity a) {
        ListView list = NavDrawerItem.parentFragment.getView().findViewById(R.id.lv_groups);
        list.getAdapter().getView(0, null, list).performClick();
        // Waiting up to 5 s lets the story open through work posted back to the main looper. The
        // assert fails the test if the button never appears.
        assertTrue(Host.idleUntil(() -> a.findViewById(R.id.btnNext) != null, 5000));
        return a.findViewById(R.id.btnNext);
    }

    private static int inters(MainActivity a) {
        // The count is read from ViewSettings, so each assert checks how many interstitials were
        // opened.
        return ViewSettings.getInstance(a).getInterOpenCount();
    }

    // Banner in the ad bar; an interstitial on navigation at most once per 15 s.
    @Test
    public void bannerAndInterstitialWithNetwork() {
        MainActivity a = Host.startMain();
        View banner = ((LinearLayout) a.findViewById(R.id.llAdView)).getChildAt(0);
        assertTrue(banner instanceof AdView);
        assertEquals(View.VISIBLE, banner.getVisibility());
        View next = openStory(a);
        // Opening the story does not count as an interstitial; the first next click does.
        assertEquals(0, inters(a));
        next.performClick();
        assertEquals(1, inters(a));
        // After 14 s the second click is still inside the 15 s window, so the count stays 1. One
        // more second reaches 15 s, so the back press counts as the second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(14));
        next.performClick();
        assertEquals(1, inters(a));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        a.onBackPressed();
        assertEquals(2, inters(a));
    }

    // Without a network, no banner and no interstitial.
    @Test
    public void noAdsWithoutNetwork() {
        // The network is cleared before the activity starts, so the offline state already holds
        // when the banner is set up and when the later click happens.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity a = Host.startMain();
        assertEquals(0, ((LinearLayout) a.findViewById(R.id.llAdView)).getChildCount());
        openStory(a).performClick();
        assertEquals(0, inters(a));
    }

    // The probe settings are requested at start; answers and network failures reach the caller.
    @Test
    public void probeSettingsFetch() throws Exception {
        String[] got = new String[1];
        FaceResponse r = new FaceResponse() {
            public void successOnFace(String m, Object s) { got[0] = "ok" + s; }
            public void failureOnNetworkConnection(String m, Object s) { got[0] = "net" + s; }
            public void failureOnFace(String m, Object s) { got[0] = "fail" + s; }
        };
        StubServer server = StubServer.start(Host.serverPort());
        MainActivity a;
        try {
            a = Host.startMain();
            // The start must have requested the probe file from the stub server before callFace is
            // tried.
            assertTrue(Host.idleUntil(() -> server.requests().contains("GET /wp/prob2/prob.json"), 5000));
            GetProbesFace.getInstance(a).callFace(r, 1);
            assertTrue(Host.idleUntil(() -> got[0] != null, 5000));
            assertEquals("ok1", got[0]);
        } finally {
            // Stopping the server here means the call below meets a closed port, which must reach
            // the caller as a network failure with its tag 2.
            server.stop();
        }
        got[0] = null;
        GetProbesFace.getInstance(a).callFace(r, 2);
        assertTrue(Host.idleUntil(() -> got[0] != null, 10000));
        assertEquals("net2", got[0]);
    }
}
