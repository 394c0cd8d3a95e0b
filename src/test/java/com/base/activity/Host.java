package com.base.activity;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import com.banglaappspoint.rotisokti.R;

import java.util.function.BooleanSupplier;

import materialdesign.model.NavDrawerItem;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test helpers for the Robolectric host: waiting on background work and the stub server's port. */
public final class Host {
    private Host() {
    }

    /**
     * Starts MainActivity as the launcher does and waits until the first group's subgroup list
     * is on screen (LoadFrags runs on a background thread).
     */
    public static MainActivity startMain() {
        NavDrawerItem.parentFragment = null;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        if (!idleUntil(() -> NavDrawerItem.parentFragment != null
                && NavDrawerItem.parentFragment.getView() != null
                && NavDrawerItem.parentFragment.getView().findViewById(R.id.lv_groups) != null, 10000)) {
            throw new AssertionError("the subgroup list did not show");
        }
        return activity;
    }

    /** Idles the main looper until the condition holds, letting background threads post to it. */
    public static boolean idleUntil(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The port of the app's server setting, where the stub server listens. */
    public static int serverPort() {
        return Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.server_url)).getPort();
    }
}
