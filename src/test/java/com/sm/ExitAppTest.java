/*
 * Attaches the ExitApp drawer item as a fragment to a bare ActionBarActivity subclass, fires it,
 * and checks the confirmation message and that Yes finishes the host.
 */
package com.sm;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.app.ActionBarActivity;

import com.banglaappspoint.rotisokti.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ExitAppTest {
    /**
     * This empty subclass gives the item an ActionBarActivity with a support fragment manager.
     */
    public static class Host extends ActionBarActivity {
    }

    // The ExitApp drawer item asks to exit and Yes finishes its ActionBarActivity host.
    @Test
    public void exitItemFinishes() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        ExitApp item = new ExitApp(host, true, "Exit", R.drawable.ic_power, 14, Color.BLACK);
        // commitNow attaches the fragment synchronously, so fire runs with it already added.
        host.getSupportFragmentManager().beginTransaction().add(item, "exit").commitNow();
        item.fire();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(host.getString(R.string.tv_exit_app_message), Shadows.shadowOf(d).getMessage());
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs work posted by the click before isFinishing is read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(host.isFinishing());
    }
}
