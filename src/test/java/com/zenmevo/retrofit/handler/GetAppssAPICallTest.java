/*
 * Checks the promo app list download against the local StubServer and against no server at all.
 * call runs GetAppssAPICall directly and waits until either callback stores its string in got.
 * names joins the stored app names with ';' so the whole table compares as one string. Both fields
 * are set within each test, and db must be assigned before names is used.
 */
package com.zenmevo.retrofit.handler;

import static org.junit.Assert.*;

import com.base.activity.Host;
import com.base.common.CommonSettings;
import com.zenmevo.gpad.CallToDownloadGpAdApi;
import com.zenmevo.retrofit.db.DBHelper;
import com.zenmevo.retrofit.get_apps.Result;
import dalvik.system.CloseGuard;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class GetAppssAPICallTest {
    String got;
    DBHelper db;

    /**
     * got is cleared first so a result from an earlier call is never read. Both callbacks write
     * the same field, and the string itself tells success from failure.
     */
    String call() {
        got = null;
        GetAppssAPICall.getInstance().callAPI(new CallToDownloadGpAdApi() {
            public void successOnApiCall(String s, Object d) { got = s; }
            public void failureOnApiCall(String s, Object d) { got = s; }
        }, 0L);
        assertTrue(Host.idleUntil(() -> got != null, 10000));
        return got;
    }

    String names() {
        StringBuilder b = new StringBuilder();
        for (Result r : db.getGpAds()) b.append(r.getAppName()).append(';');
        return b.toString();
    }

    // The start stores a newer list without this app; a list not newer leaves the table.
    @Test
    public void startDownloadsNewerList() throws Exception {
        db = new DBHelper(RuntimeEnvironment.getApplication());
        // The server listens on Host.serverPort so the app's requests reach it. The finally block
        // stops it even when an assert fails.
        StubServer server = StubServer.start(Host.serverPort());
        try {
            Host.startMain();
            // Starting MainActivity alone triggers the download; the wait ends once any row is
            // stored.
            assertTrue(Host.idleUntil(() -> db.getGpAds().size() > 0, 10000));
            assertTrue(server.requests().contains("GET /gp-apps/gp_apps.json"));
            assertEquals("Sample Notes;Sample Weather;Sample Puzzle;", names());
            // getGpAds leaves no cursor open
            Set<Throwable> open = new HashSet<>();
            // The tracker records each resource opened and drops it when it is closed. Anything
            // left after names was not closed. The tracker is reset before the assert so later
            // code is not tracked.
            CloseGuard.setTracker(new CloseGuard.Tracker() {
                public void open(Throwable t) { open.add(t); }
                public void close(Throwable t) { open.remove(t); }
            });
            names();
            CloseGuard.setTracker(null);
            assertEquals(Set.of(), open);
            // The download also stores the list version, which is 3 here.
            assertEquals(3, CommonSettings.getInstance().getKEY_GPAD_VERSION());
            db.deleteGPads();
            db.insertGpAd(1, "Kept", "m", "org.kept", null);
            // With the table replaced by one row, a second call still reports "success", but the
            // served list is not newer than version 3, so "Kept" remains.
            assertEquals("success", call());
            assertEquals("Kept;", names());
        } finally {
            server.stop();
        }
    }

    // Failure path: no server, failureOnApiCall and nothing stored.
    @Test
    public void noServerReportsFailure() {
        db = new DBHelper(RuntimeEnvironment.getApplication());
        // No server runs in this test, so the call reports "failed" and names returns "".
        assertEquals("failed", call());
        assertEquals("", names());
    }
}
