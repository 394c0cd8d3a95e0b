/*
 * Exercises the story page screen reached from the catalogue: opening a row, typing items in
 * order, page navigation, sharing, the HTML dialog, reader settings and chunked typing. Each test
 * opens a row through open, which clicks the drawer list, waits until the top child fragment is a
 * PageFragment, and then waits in typed until every item is complete. After any page change the
 * tests call typed again before they read text. The helpers text and head read the fragment's item
 * and header TextView arrays directly.
 */
package com.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.*;

import com.banglaappspoint.rotisokti.R;
import com.base.activity.Host;
import com.base.activity.MainActivity;
import com.base.common.CommonSettings;

import materialdesign.model.NavDrawerItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PageFragmentTest {
    /**
     * JUnit makes a new instance for each test method, so this initializer gives every test a
     * freshly started activity.
     */
    MainActivity a = Host.startMain();

    PageFragment open(int row) {
        // Row 0 opens the paged Animal Fables subgroup. Row 1 opens a subgroup whose page
        // controller is hidden.
        ListView lv = NavDrawerItem.parentFragment.getView().findViewById(R.id.lv_groups);
        lv.getChildAt(row).performClick();
        // The result of the wait is not asserted; the cast on the next line fails instead if the
        // page never appears.
        Host.idleUntil(() -> top() instanceof PageFragment, 5000);
        PageFragment p = (PageFragment) top();
        typed(p);
        return p;
    }

    Object top() {
        // The fa_parent container in the parent fragment's child fragment manager holds the screen
        // on top.
        return NavDrawerItem.parentFragment.getChildFragmentManager().findFragmentById(R.id.fa_parent);
    }

    static String text(PageFragment p, int i) {
        return p.tvItemText[i].getText().toString();
    }

    // waits for the page; an item is created only once the one before is fully typed
    static void typed(PageFragment p) {
        assertTrue(Host.idleUntil(() -> {
            if (p.pageItems == null) return false;
            // Each item adds two children to parent, so k is the number of items created so far.
            // For example, 6 children give k = 3. While only the first item exists, k = 1 and the
            // loop checks nothing.
            int k = p.parent.getChildCount() / 2, n = p.pageItems.size();
            // Every item except the newest must already equal its full content. Because this
            // assert sits inside the wait, a finished item that changes later fails at once.
            for (int i = 0; i + 1 < k; i++) assertEquals(p.pageItems.get(i).getContent().toString(), text(p, i));
            // The wait ends only when all n items exist and the last one's text matches its
            // content.
            return k == n && text(p, n - 1).equals(p.pageItems.get(n - 1).getContent().toString());
        }, 10000));
    }

    static String head(PageFragment p, int i) {
        return p.tvHeaderText[i].getText().toString();
    }

    // A subgroup opens its pages; items typed one by one with header and tools row; next/prev wrap; page picker
    @Test
    public void storyViewer() {
        PageFragment p = open(0);
        assertEquals("Animal Fables", ((TextView) p.getView().findViewById(R.id.tv_header)).getText().toString());
        assertEquals(6, p.parent.getChildCount());
        assertEquals(3000, p.parent.getChildAt(4).getId());
        assertEquals("1. An ant went", head(p, 0));
        assertEquals("3. One good turn", head(p, 2));
        assertEquals("1/3", p.spinner.getText().toString());
        // Prev from 1/3 wraps to 3/3, and the Next below wraps back to 1/3.
        p.btnPrev.performClick();
        typed(p);
        assertEquals("3/3", p.spinner.getText().toString());
        assertEquals("22. The wind blew", head(p, 1));
        p.btnNext.performClick();
        typed(p);
        assertEquals("1/3", p.spinner.getText().toString());
        p.spinner.performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ListView lv = (ListView) shadowOf(d).getView();
        assertEquals("Page 2", lv.getAdapter().getItem(1));
        // Position 1 is zero-based and picks "Page 2", so the spinner then reads 2/3.
        lv.performItemClick(null, 1, 1);
        assertFalse(d.isShowing());
        typed(p);
        assertEquals("2/3", p.spinner.getText().toString());
        assertEquals("11. A hungry fox", head(p, 0));
        // Back returns to the Layer1Fragment list before the second row is opened.
        a.onBackPressed();
        Host.idleUntil(() -> top() instanceof Layer1Fragment, 5000);
        p = open(1);
        assertEquals(View.GONE, p.getView().findViewById(R.id.llPageController).getVisibility());
    }

    // A typed item's tools row shares its text
    @Test
    public void share() {
        PageFragment p = open(0);
        // findViewById returns the first view with id 2000 under parent. The asserts expect it to
        // share item 1's text.
        p.parent.findViewById(2000).performClick();
        Intent c = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, c.getAction());
        Intent s = c.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, s.getAction());
        assertEquals(text(p, 1), s.getStringExtra(Intent.EXTRA_TEXT));
        // This checks that the shared text is the item's full content and not a partly typed one.
        assertEquals(p.pageItems.get(1).getContent().toString(), text(p, 1));
        assertEquals(a.getString(R.string.app_name), s.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    // HtmlOutput shows the HTML and closes on ivClose
    @Test
    public void htmlDialog() {
        // HtmlOutput is an inner class, so it must be created through a PageFragment instance.
        PageFragment.HtmlOutput d = open(1).new HtmlOutput(a, "<b>Hi</b>");
        d.show();
        // The WebView received the HTML string unchanged.
        assertEquals("<b>Hi</b>", shadowOf((WebView) d.findViewById(R.id.web)).getLastLoadDataWithBaseURL().data);
        d.findViewById(R.id.ivClose).performClick();
        assertFalse(d.isShowing());
    }

    // Size and colours from the settings dialog reach the open story at once and persist
    @Test
    public void readerSettings() {
        PageFragment p = open(1);
        // The iv_apps_power view on the activity opens the reader settings dialog.
        a.findViewById(R.id.iv_apps_power).performClick();
        Dialog s = ShadowDialog.getLatestDialog();
        SeekBar sb = s.findViewById(R.id.sb_text_size);
        // One DPAD_RIGHT key press moves the seek bar by one step; the asserts below expect a text
        // size of 20 afterwards.
        sb.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        pick(s, R.id.iv_text_color, 1);
        pick(s, R.id.iv_header_color, 2);
        CommonSettings cs = CommonSettings.getInstance();
        assertEquals(20, cs.getTextSize());
        assertEquals(Color.RED, cs.getTextColor());
        assertEquals(0xFF0CC4AC, cs.getHeaderTextColor());
        // These are the three items already on screen, so the new settings must apply without
        // reopening the story.
        for (int i = 0; i < 3; i++) {
            assertEquals(20f, p.tvItemText[i].getTextSize(), 0);
            assertEquals(25f, p.tvHeaderText[i].getTextSize(), 0);
            assertEquals(Color.RED, p.tvItemText[i].getCurrentTextColor());
            assertEquals(0xFF0CC4AC, p.tvHeaderText[i].getCurrentTextColor());
        }
    }

    /**
     * Opens the colour chooser behind a swatch, checks it offers 12 colours, and clicks the fab in
     * the view for cell. Cell 1 gives Color.RED and cell 2 gives 0xFF0CC4AC in the asserts above.
     * A view made with a null convertView is a fresh one, yet its click must still close the
     * chooser.
     */
    void pick(Dialog s, int swatch, int cell) {
        s.findViewById(swatch).performClick();
        Dialog c = ShadowDialog.getLatestDialog();
        GridView g = c.findViewById(R.id.gridView);
        assertEquals(12, g.getAdapter().getCount());
        g.getAdapter().getView(cell, null, g).findViewById(R.id.fab).performClick();
        assertFalse(c.isShowing());
    }

    // Typing in 50-char chunks never splits "<Br>"
    @Test
    public void typingKeepsBrWhole() {
        PageFragment p = open(1);
        // A one-element array lets the lambda store the final text.
        String[] done = {null};
        TextView tv = new TextView(a);
        PageFragment.PopulatePageItem t = p.new PopulatePageItem(tv, (x, i) -> done[0] = x, p.pageItems.get(2), 2);
        int n = 0;
        // The test runs at most 9 steps by hand. After each step, removing every "<Br>" must leave
        // no "<", so a half-written tag is never shown.
        while (done[0] == null && n++ < 9) {
            t.run();
            assertFalse(tv.getText().toString().replace("<Br>", "").contains("<"));
        }
        // n grows only while done is still null, so n > 1 means at least two runs were needed.
        assertTrue(n > 1);
        assertEquals(p.pageItems.get(2).getContent().toString(), done[0]);
    }
}
