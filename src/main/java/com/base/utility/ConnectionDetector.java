/*
 * Asks ConnectivityManager for the active network and returns true only when one exists and is
 * connected. A missing service or no active network gives false.
 */
package com.base.utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether a connected network is there.
 */
public class ConnectionDetector {
    public static boolean isNetworkPresent(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
