/*
 * Hides the soft keyboard for an activity, using the window token of whichever view currently has
 * focus.
 */
package materialdesign.utility;

import android.app.Activity;
import android.os.IBinder;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class SoftKeyboard {
    public static void HideSoftKeyboard(FragmentActivity activity){
        InputMethodManager imm = (InputMethodManager)activity.getSystemService(
                Activity.INPUT_METHOD_SERVICE);

        View currentFocusedView = activity.getCurrentFocus();
        // Hiding needs a window token; with no focused view there is none, so the call does
        // nothing.
        IBinder token = currentFocusedView == null ? null : currentFocusedView.getWindowToken();
        if(token != null)
            imm.hideSoftInputFromWindow(token, 0);
    }
}
