/*
 * Runs a full start against the stub server and reports it as console lines and an image file.
 * Every step sits in one try block, so the server is stopped whatever step throws.
 */
package com.base.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.banglaappspoint.rotisokti.R;

import java.io.File;
import java.io.FileOutputStream;

import materialdesign.model.NavDrawerItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stub.server.StubServer;

/**
 * The start: runs MainActivity in Robolectric (the app's host here) beside the stub server,
 * prints the drawer's groups and the subgroup list on screen, and writes a screenshot to
 * target/start-screenshot.png. It asserts nothing; the tests are the *Test classes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w720dp-h640dp")
public class AppStart {
    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start(Host.serverPort());
        try {
            MainActivity activity = Host.startMain();
            // The condition is never true, so this just idles the main looper for about 1 s before
            // the views are read.
            Host.idleUntil(() -> false, 1000);
            ListView drawer = (ListView) activity.findViewById(R.id.lv_drawer);
            System.out.println("Drawer:");
            for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
                // Each item is cast to NavDrawerItem because the drawer's adapter is built from
                // those items.
                System.out.println("  " + ((NavDrawerItem) drawer.getAdapter().getItem(i)).getTitle());
            }
            View shown = NavDrawerItem.parentFragment.getView();
            System.out.println("List: " + ((TextView) shown.findViewById(R.id.tv_header)).getText());
            ListView list = shown.findViewById(R.id.lv_groups);
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                // getView with a null convertView inflates a fresh row for each position, so every
                // row prints, including rows not laid out on screen.
                System.out.println("  " + ((TextView) list.getAdapter().getView(i, null, list)
                        .findViewById(R.id.tv_item)).getText());
            }
            View decor = activity.getWindow().getDecorView();
            // The bitmap takes the decor view's laid-out size, which the w720dp-h640dp qualifier
            // fixes. Native graphics mode makes draw produce real pixels.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            // This relative path resolves against the working directory. The target folder must
            // already exist, or the stream constructor throws.
            File png = new File("target/start-screenshot.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png.getPath());
        } finally {
            server.stop();
        }
    }
}
