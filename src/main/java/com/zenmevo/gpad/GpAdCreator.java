package com.zenmevo.gpad;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.banglaappspoint.rotisokti.R;
import com.base.activity.MainActivity;
import com.base.utility.Print;
import com.zenmevo.retrofit.db.DBHelper;
import com.zenmevo.retrofit.get_apps.Result;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Random;

/**
 * Fills a container with one promoted app, picked at random from the apps stored in DBHelper.
 * Tapping the card opens that app's store page.
 */
public class GpAdCreator {

    /**
     * When false, callers hide the promotion and use the plain exit dialog.
     */
    public static boolean SHOW_GOOGLE_PLAY_APPS_AD = true;

    private final MainActivity activity;
    private final LinearLayout container;
    private final DBHelper dbHelper;
    private final Random random = new Random();

    public GpAdCreator(MainActivity activity, LinearLayout container, DBHelper dbHelper) {
        this.activity = activity;
        this.container = container;
        this.dbHelper = dbHelper;
    }

    /**
     * Shows one stored app at random; with none stored the container is hidden.
     */
    public void createRandom() {
        ArrayList<Result> ads = dbHelper.getGpAds();
        if (ads.size() == 0) {
            container.setVisibility(View.GONE);
            return;
        }
        final Result ad = ads.get(random.nextInt(ads.size()));

        container.removeAllViews();
        View item = LayoutInflater.from(activity).inflate(R.layout.lout_gp_ad_item, container, false);
        ImageView ivIcon = (ImageView) item.findViewById(R.id.iv_gp_icon);
        ((TextView) item.findViewById(R.id.tv_gp_app_name)).setText(ad.getAppName());
        ((TextView) item.findViewById(R.id.tv_gp_message)).setText(ad.getMessage());
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStorePage(activity, ad.getPakage());
            }
        });
        container.addView(item);
        container.setVisibility(View.VISIBLE);
        new IconLoader(ivIcon).execute(ad.getIconUrl());
    }

    /**
     * Opens the store page of packageName in the store app, or in the browser when no app
     * handles the market scheme.
     */
    public static void openStorePage(Context c, String packageName) {
        try {
            c.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            c.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * Downloads an icon off the main thread. On any failure the placeholder stays.
     */
    private static class IconLoader extends AsyncTask<String, Void, Bitmap> {
        private final ImageView imageView;

        IconLoader(ImageView imageView) {
            this.imageView = imageView;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            try {
                InputStream in = new URL(params[0]).openStream();
                try {
                    return BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }
            } catch (Exception e) {
                Print.e(this, "Icon not loaded: " + e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            }
        }
    }
}
