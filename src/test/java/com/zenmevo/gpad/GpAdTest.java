/*
 * Seeds the promo table with two apps before MainActivity starts. It then checks the card in the
 * drawer's parent fragment and the promo exit dialog that back shows. Which stored row the card
 * shows is not fixed, so the test reads the shown name and derives the expected package from it:
 * "A" gives "org.a".
 */
package com.zenmevo.gpad;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.banglaappspoint.rotisokti.R;
import com.base.activity.Host;
import com.base.activity.MainActivity;
import com.zenmevo.dialog.ExitAppGpAdDialog;
import com.zenmevo.retrofit.db.DBHelper;
import materialdesign.model.NavDrawerItem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GpAdTest {
    // The card of a stored app opens its store page; back shows the promo exit dialog, No stays, Yes exits.
    @Test
    public void cardAndExitDialog() {
        DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
        // The rows go in before startMain so the card can find them when the screen is built.
        db.insertGpAd(1, "A", "m", "org.a", null);
        db.insertGpAd(1, "B", "m", "org.b", null);
        MainActivity activity = Host.startMain();
        LinearLayout card = NavDrawerItem.parentFragment.getView().findViewById(R.id.gpAdd);
        assertEquals(View.VISIBLE, card.getVisibility());
        String name = ((TextView) card.findViewById(R.id.tv_gp_app_name)).getText().toString();
        card.getChildAt(0).performClick();
        assertEquals("market://details?id=org." + name.toLowerCase(),
                shadowOf(activity).getNextStartedActivity().getDataString());

        activity.onBackPressed();
        ExitAppGpAdDialog dialog = (ExitAppGpAdDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_exit_no).performClick();
        // No must close the dialog and leave the activity running.
        assertFalse(dialog.isShowing() || activity.isFinishing());
        activity.onBackPressed();
        // The second back shows a new dialog, so the latest one is fetched again.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_exit_yes).performClick();
        assertTrue(activity.isFinishing());
    }
}
