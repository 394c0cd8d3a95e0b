package com.base.common;

import android.app.Application;
import android.content.Context;

/**
 * The application class; keeps the application context for code that has no activity at hand.
 */
public class CommonAplication extends Application {
    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
