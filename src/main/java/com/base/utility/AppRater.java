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
 * "Rate now" and "Never" stop the asking for good; "Later" (or backing out of the dialog)
 * starts the count anew.
 */
public class AppRater {

    public static final int LAUNCHES_UNTIL_PROMPT = 5;

    private static final String PREFS_NAME = "apprater";
    private static final String KEY_DONT_SHOW_AGAIN = "dontshowagain";
    private static final String KEY_LAUNCH_COUNT = "launch_count";

    // the dialog currently shown, so a resume of its activity while it is open does not stack a
    // second one; a dialog left open on another (gone) activity does not stop the prompt
    private static WeakReference<AlertDialog> shownDialog;

    private AppRater() {
    }

    public static void app_launched(Context context) {
        if (context == null) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, 0);
        if (prefs.getBoolean(KEY_DONT_SHOW_AGAIN, false)) {
            return;
        }
        if (shownDialog != null) {
            AlertDialog open = shownDialog.get();
            if (open != null && open.isShowing() && open.getOwnerActivity() == context) {
                return;
            }
        }

        int launchCount = prefs.getInt(KEY_LAUNCH_COUNT, 0) + 1;
        prefs.edit().putInt(KEY_LAUNCH_COUNT, launchCount).apply();

        if (launchCount >= LAUNCHES_UNTIL_PROMPT) {
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                return;
            }
            showRateDialog(context, prefs);
        }
    }

    private static void showRateDialog(final Context context, final SharedPreferences prefs) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.rate_title));
        builder.setMessage(context.getString(R.string.rate_message));
        builder.setPositiveButton(context.getString(R.string.rate_now), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                prefs.edit().putBoolean(KEY_DONT_SHOW_AGAIN, true).apply();
                dialog.dismiss();
                GpAdCreator.openStorePage(context, context.getPackageName());
            }
        });
        builder.setNeutralButton(context.getString(R.string.rate_later), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                prefs.edit().putInt(KEY_LAUNCH_COUNT, 0).apply();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(context.getString(R.string.rate_never), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                prefs.edit().putBoolean(KEY_DONT_SHOW_AGAIN, true).apply();
                dialog.dismiss();
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                prefs.edit().putInt(KEY_LAUNCH_COUNT, 0).apply();
            }
        });
        AlertDialog dialog = builder.create();
        if (context instanceof Activity) {
            dialog.setOwnerActivity((Activity) context);
        }
        shownDialog = new WeakReference<AlertDialog>(dialog);
        dialog.show();
    }
}
