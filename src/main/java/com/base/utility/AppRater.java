/*
 * Keeps its own preferences file, separate from the default preferences, holding a launch counter
 * and a stop flag. app_launched raises the counter on every call until the flag is set, and calls
 * showRateDialog once the counter reaches the threshold. The dialog is given the calling activity
 * as its owner. A weak reference to the dialog lets app_launched skip a second prompt without
 * keeping that activity alive.
 */
package com.base.utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.banglaappspoint.rotisokti.R;
import com.zenmevo.gpad.GpAdCreator;

import java.lang.ref.WeakReference;

/**
 * Counts launches and, once LAUNCHES_UNTIL_PROMPT is reached, asks the user to rate the app.
 * "Rate now" and "No, thanks" stop the asking for good; "Later" starts the count anew.
 */
public class AppRater {

    public static final int LAUNCHES_UNTIL_PROMPT = 5;

    private static final String PREFS_NAME = "apprater";
    private static final String KEY_DONT_SHOW_AGAIN = "dontshowagain";
    private static final String KEY_LAUNCH_COUNT = "launch_count";

    // the prompt last shown, so a resume of its activity while it is open shows no second one
    private static WeakReference<AlertDialog> shown = new WeakReference<>(null);

    public static void app_launched(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (prefs.getBoolean(KEY_DONT_SHOW_AGAIN, false)) {
            return;
        }
        // The count is raised and saved before the threshold check. If the prompt is closed
        // without a button, the count stays at 5 or above, so each further call prompts again,
        // e.g. on counts 6 and 7.
        int launchCount = prefs.getInt(KEY_LAUNCH_COUNT, 0) + 1;
        prefs.edit().putInt(KEY_LAUNCH_COUNT, launchCount).apply();
        AlertDialog open = shown.get();
        // A new prompt is skipped only when the last one is still showing and owned by this same
        // context. A cleared reference, a closed dialog or a different activity all let a new one
        // show.
        if (launchCount >= LAUNCHES_UNTIL_PROMPT
                && (open == null || !open.isShowing() || open.getOwnerActivity() != context)) {
            shown = new WeakReference<>(showRateDialog(context, prefs));
        }
    }

    private static AlertDialog showRateDialog(final Context context, final SharedPreferences prefs) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.rate_title))
                .setMessage(context.getString(R.string.rate_message))
                .setPositiveButton(context.getString(R.string.rate_now), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The flag is applied before the store page is opened, so it is already
                        // recorded even if opening the page throws.
                        prefs.edit().putBoolean(KEY_DONT_SHOW_AGAIN, true).apply();
                        GpAdCreator.openStorePage(context, context.getPackageName());
                    }
                })
                .setNeutralButton(context.getString(R.string.rate_later), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // This resets the count to 0. With LAUNCHES_UNTIL_PROMPT at 5, the next
                        // calls count 1, 2, 3, 4, and the fifth call after this prompts again.
                        prefs.edit().putInt(KEY_LAUNCH_COUNT, 0).apply();
                    }
                })
                .setNegativeButton(context.getString(R.string.rate_never), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        prefs.edit().putBoolean(KEY_DONT_SHOW_AGAIN, true).apply();
                    }
                })
                .create();
        // The cast requires the context passed to app_launched to be an Activity. app_launched
        // later compares this owner with the context it receives.
        dialog.setOwnerActivity((Activity) context);
        dialog.show();
        return dialog;
    }
}
