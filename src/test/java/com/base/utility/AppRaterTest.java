/*
 * Drives the launch-counted rating prompt by starting MainActivity again and again, and checks
 * which launch shows it and what each of its three buttons does. launch starts the activity n
 * times and returns the dialog only if the last start showed a new one. tap adds a button click
 * and waits for the prompt to close. Field a always holds the latest activity, which a test reads
 * after tap returns.
 */
package com.base.utility;

import static android.content.DialogInterface.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Instrumentation;
import androidx.test.platform.app.InstrumentationRegistry;
import com.base.activity.Host;
import com.base.activity.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppRaterTest {
    MainActivity a;

    /**
     * Each start's dialog is compared with the one that was latest before it, so an old dialog is
     * not taken for a new prompt. The assertNull at the top of each pass fails if an earlier start
     * in this run already asked. For example, launch(5) passes only if starts 1 to 4 show nothing,
     * and it returns null if start 5 shows nothing too.
     */
    AlertDialog launch(int n) {
        AlertDialog d = null;
        for (int i = 0; i < n; i++) {
            assertNull(d);
            AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
            a = Host.startMain();
            d = ShadowAlertDialog.getLatestAlertDialog();
            // The same object means this start showed no new dialog.
            if (d == before) d = null;
        }
        return d;
    }

    void tap(int n, int button) {
        AlertDialog d = launch(n);
        d.getButton(button).performClick();
        // The test fails unless the click dismisses the prompt within the wait.
        assertTrue(Host.idleUntil(() -> !d.isShowing(), 1000));
    }

    // The 5th launch asks; later counts anew; rate now opens this app's store page.
    @Test
    public void asksAfterLaunches() {
        tap(5, BUTTON_NEUTRAL);
        tap(5, BUTTON_POSITIVE);
        assertEquals("market://details?id=" + a.getPackageName(),
                shadowOf(a).getNextStartedActivity().getDataString());
    }

    // No thanks asks no more.
    @Test
    public void noThanksStopsAsking() {
        tap(5, BUTTON_NEGATIVE);
        assertNull(launch(5));
    }

    // A pause and resume with the prompt open leaves one prompt showing.
    @Test
    public void resumeKeepsOnePrompt() {
        launch(5);
        Instrumentation i = InstrumentationRegistry.getInstrumentation();
        // If resuming showed a second prompt, the count of showing dialogs would rise above one.
        i.callActivityOnPause(a);
        i.callActivityOnResume(a);
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());
    }
}
