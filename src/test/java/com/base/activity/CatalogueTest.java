/*
 * Robolectric tests of the catalogue's navigation: toolbar icons, the drawer of groups, switching
 * groups, entering and leaving stories, the exit dialog and the developer-apps link. screen
 * renders the visible content as text, so FABLES and PROVERBS give the expected header followed by
 * each on-screen row. drawer forces layout and draw passes before the DrawerLayout's state is
 * read.
 */
package com.base.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;

import base.google.view.ViewSettings;

import com.banglaappspoint.rotisokti.R;
import com.zenmevo.retrofit.db.DBHelper;

import materialdesign.model.NavDrawerItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {
    /**
     * Each row ends with a comma, as screen appends them, so Fables shows two rows here and
     * Proverbs one.
     */
    public static final String FABLES = "Fables:Animal Fables,Short Fables,";
    static final String PROVERBS = "Proverbs:Old Sayings,";

    // The content area as seen: the visible group's visible list as header:rows, or "story".
    public static String screen(MainActivity a) {
        // Idling first lets committed fragment transactions take effect, so the hidden and shown
        // states are current before views are read.
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder s = new StringBuilder();
        ViewGroup body = (ViewGroup) a.findViewById(R.id.container_body);
        for (int i = 0; i < body.getChildCount(); i++) {
            ViewGroup g = (ViewGroup) body.getChildAt(i);
            // An invisible group view skips all its children, so only the group shown now adds
            // text.
            for (int j = 0; g.getVisibility() == View.VISIBLE && j < g.getChildCount(); j++) {
                View n = g.getChildAt(j);
                ListView lv = n.findViewById(R.id.lv_groups);
                // A hidden nested fragment is skipped. A visible one without a group list is
                // counted as a story.
                if (n.getVisibility() != View.VISIBLE) continue;
                if (lv == null) { s.append("story"); continue; }
                s.append(((TextView) n.findViewById(R.id.tv_header)).getText()).append(':');
                // getChildCount covers only rows laid out on screen, unlike the adapter's count.
                for (int k = 0; k < lv.getChildCount(); k++)
                    s.append(((TextView) lv.getChildAt(k).findViewById(R.id.tv_item)).getText()).append(',');
            }
        }
        return s.toString();
    }

    public static void openStory(MainActivity a, int row) {
        View g = NavDrawerItem.parentFragment.getView();
        ((ListView) g.findViewById(R.id.lv_groups)).getChildAt(row).performClick();
        assertEquals("story", screen(a));
    }

    static DrawerLayout drawer(MainActivity a) {
        View v = a.getWindow().getDecorView();
        // Three rounds of idling for one second and drawing give the drawer time to finish
        // sliding, so isDrawerOpen reports the end state.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            v.draw(new Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888)));
        }
        return (DrawerLayout) a.findViewById(R.id.drawer_layout);
    }

    // The start shows toolbar icons with their words, stores the open count, lists groups in the drawer, shows the first group and opens the drawer.
    @Test
    public void start() {
        MainActivity a = Host.startMain();
        int[] icons = {R.id.iv_apps_back, R.id.iv_apps_bangla, R.id.iv_apps_power};
        int[] words = {R.string.toolbar_back, R.string.toolbar_apps, R.string.toolbar_settings};
        for (int i = 0; i < icons.length; i++) {
            assertTrue(a.findViewById(icons[i]).isShown());
            assertEquals(a.getString(words[i]), ((TextView) a.findViewById(icons[i])).getText().toString());
        }
        assertEquals(0, ViewSettings.getInstance(a).getOpenCount());
        ListView drawer = (ListView) a.findViewById(R.id.lv_drawer);
        // There are two drawer rows: Fables at position 0 and Proverbs at position 1.
        assertEquals(2, drawer.getAdapter().getCount());
        assertEquals("Proverbs", ((TextView) drawer.getAdapter().getView(1, null, drawer)).getText().toString());
        assertEquals(FABLES, screen(a));
        assertTrue(drawer(a).isDrawerOpen(GravityCompat.START));
    }

    // Choosing a group shows its list and header, and returns to the list from an open story.
    @Test
    public void drawerChoosesGroup() {
        MainActivity a = Host.startMain();
        ListView drawer = (ListView) a.findViewById(R.id.lv_drawer);
        // performItemClick reaches the FragmentDrawer listener, whose selectItem uses only the
        // position, so the null view is never read.
        drawer.performItemClick(null, 1, 1);
        assertEquals(PROVERBS, screen(a));
        openStory(a, 0);
        drawer.performItemClick(null, 0, 0);
        assertEquals(FABLES, screen(a));
        // Coming back to Proverbs shows its list, not the story left open there, because fire
        // returns the item to its first nested fragment.
        drawer.performItemClick(null, 1, 1);
        assertEquals(PROVERBS, screen(a));
    }

    // Back leaves a story; at the list the toolbar back opens the drawer, device back asks to exit (no promos stored).
    @Test
    public void backAndExit() {
        MainActivity a = Host.startMain();
        openStory(a, 0);
        a.onBackPressed();
        assertEquals(FABLES, screen(a));
        openStory(a, 1);
        // With a story open, the toolbar back works like device back and returns to the list.
        a.findViewById(R.id.iv_apps_back).performClick();
        assertEquals(FABLES, screen(a));
        drawer(a).closeDrawers();
        assertFalse(drawer(a).isDrawerOpen(GravityCompat.START));
        a.findViewById(R.id.iv_apps_back).performClick();
        assertTrue(drawer(a).isDrawerOpen(GravityCompat.START));
        // The stored promo rows are cleared first, so the back press leads to the exit dialog
        // checked below.
        new DBHelper(a).deleteGPads();
        a.onBackPressed();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(a.getString(R.string.tv_exit_app_message), shadowOf(d).getMessage());
        // The negative button closes the dialog and leaves the activity running. The positive
        // button below finishes it.
        d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertTrue(Host.idleUntil(() -> !d.isShowing(), 1000));
        assertFalse(a.isFinishing());
        a.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(Host.idleUntil(a::isFinishing, 1000));
    }

    // The list is set up on the main thread, so both backs work before the start's background part has run.
    @Test
    public void backBeforeBackgroundPart() {
        // AsyncTask work is queued into a list that is never run, so the start's background part
        // never executes.
        ShadowPausedAsyncTask.overrideExecutor(new ArrayList<Runnable>()::add);
        // The static is reset here because it survives between tests and Host.startMain is not
        // used.
        NavDrawerItem.parentFragment = null;
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(FABLES, screen(a));
        a.findViewById(R.id.iv_apps_back).performClick();
        assertTrue(drawer(a).isDrawerOpen(GravityCompat.START));
        a.onBackPressed();
        assertEquals(a.getString(R.string.tv_exit_app_message), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    // The developer's-apps icon opens the store search, or the web page when no store app is there.
    @Test
    public void developerApps() {
        MainActivity a = Host.startMain();
        View apps = a.findViewById(R.id.iv_apps_bangla);
        apps.performClick();
        assertEquals("market://search?q=pub:" + a.getString(R.string.app_developer_name),
                shadowOf(a).getNextStartedActivity().getDataString());
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(a.getString(R.string.apps_bangla_web_view_url)));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(web, browser);
        // checkActivities(true) makes starting an intent that nothing resolves fail. With only a
        // browser registered, the market link cannot start, so the click falls back to the web
        // page.
        shadowOf(a.getApplication()).checkActivities(true);
        apps.performClick();
        assertEquals(web.getData(), shadowOf(a).getNextStartedActivity().getData());
    }
}
