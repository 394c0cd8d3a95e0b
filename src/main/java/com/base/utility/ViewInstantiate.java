package com.base.utility;

import android.app.Activity;

import base.google.view.ViewSettings;

/**
 * Called on every fragment resume so the ad settings singleton exists before it is used.
 */
public class ViewInstantiate {

    private ViewInstantiate() {
    }

    /**
     * Creates the ViewSettings singleton for this activity when none exists yet; an existing one is
     * kept as it is.
     */
    public static void Instantiate(Activity activity) {
        ViewSettings.getInstance(activity);
    }
}
