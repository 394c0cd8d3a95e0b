package com.base.utility;

import android.util.Log;

/**
 * Error-level log lines tagged with the caller's class name.
 */
public class Print {
    public static void e(Object caller, String message) {
        Log.e(caller.getClass().getName(), message);
    }
}
