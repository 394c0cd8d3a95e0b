/*
 * Runs the main screen: it binds the settings singleton and the ad probe controller, builds a
 * navigation drawer from a tree of XML assets, and hosts one fragment per top-level group.
 * onCreate must create the probe controller first, since onResume, onPause, onDestroy and the
 * banner code all call it. The drawer is loaded on the first onResume, while drawerItems is still
 * empty; LoadFrags then adds every item's fragment hidden, shows the first, records it as
 * NavDrawerItem.parentFragment and opens the drawer. Back presses and the toolbar back button both
 * consult that fragment's onBackEvent, and text setting changes are forwarded through the single
 * registered SettingsListner.
 */
package com.base.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import base.google.view.IProbe;
import base.google.view.ProbeController;
import base.google.view.ViewSettings;

import com.banglaappspoint.rotisokti.R;
import com.base.common.CommonSettings;
import com.base.utility.AppRater;
import com.base.utility.ConnectionDetector;
import com.base.utility.Print;
import com.zenmevo.dialog.ExitAppGpAdDialog;
import com.zenmevo.gpad.CallToDownloadGpAdApi;
import com.zenmevo.gpad.GpAdCreator;
import com.zenmevo.retrofit.db.DBHelper;
import com.sm.SMItemSelection;
import com.ui.IAdView;
import com.ui.SettingDialog;
import com.ui.SettingsListner;
import com.xml.GroupHandler;
import com.xml.Layer1Handler;
import com.xml.Layer2Handler;
import com.xml.XmlLoader;

import java.util.ArrayList;

import materialdesign.activity.FragmentDrawer;
import materialdesign.model.NavDrawerItem;
import materialdesign.utility.FragmentParent;

public class MainActivity extends AppCompatActivity implements IAdView, IProbe {
    private Toolbar mToolbar;
    private FragmentDrawer drawerFragment;
    /**
     * Static foreground flag: true after onCreate and onResume, false after onPause.
     */
    private static boolean activityActive;
    private ProbeController probeController;
    /**
     * Only one listener is held; setSettingsListner replaces any earlier one.
     */
    SettingsListner settingsListner;

    public static boolean forwardTransction = true;
    private ArrayList<NavDrawerItem> drawerItems;
    public void setSettingsListner(SettingsListner settingsListner) {
        this.settingsListner = settingsListner;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must precede getInstance so the singleton is rebuilt for this activity rather than
        // reused from an earlier one.
        ViewSettings.createInstance(this);
        // The 15-second wait is above the 5-second minimum, so createProbe keeps it unchanged.
        probeController = ViewSettings.getInstance(this)
                .createProbe(this, getString(R.string.ad_banner_unit_id), getString(R.string.ad_inter_unit_id),
                        15);
        activityActive = true;

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        LinearLayout llToolBarTop = ((LinearLayout) mToolbar.findViewById(R.id.llToolBarTop));
        drawerItems = new ArrayList<NavDrawerItem>();
        // Both toolbar layers get tiled, not stretched, bitmap backgrounds.
        fixBackgroundRepeat(mToolbar);
        fixBackgroundRepeat(llToolBarTop);
        mToolbar.findViewById(R.id.iv_apps_bangla).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDevAccount(getString(R.string.app_developer_name));
            }
        });
        mToolbar.findViewById(R.id.iv_apps_power).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SettingDialog(MainActivity.this).show();
            }
        });
        mToolbar.findViewById(R.id.iv_apps_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same check as onBackPressed, but here a true result opens the drawer instead of
                // the exit flow. Relies on NavDrawerItem.parentFragment, which LoadFrags sets
                // after the first onResume.
                if (((FragmentParent) NavDrawerItem.parentFragment).onBackEvent()) {
                    drawerFragment.openDrawer();
                }
            }
        });
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The drawer fragment is declared in the layout; it has no items until loadData runs.
        drawerFragment = (FragmentDrawer) getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
        // Tries the banner once at startup; setBannerProbe repeats this when ViewSettings asks for
        // it.
        setUpBannerAddview();
    }

    /**
     * Walks three XML levels by position, with folder names built from 1-based indexes: for group
     * i=0, item j=1 and story k=2 the paths are layer1/sub_group.xml, layer1/layer2/root.xml and
     * layer1/layer2/story3.xml. Each group becomes one drawer item holding its parsed subtree.
     */
    private void loadData() {

        ArrayList<NavDrawerItem> drawerItemsTemp = new ArrayList<>();
        GroupHandler gh = XmlLoader.parseGroup("group.xml", this);

        int itemTextColor = getResources().getColor(R.color.smItemTextColor);
        int i;
        for (i = 0; i < gh.getGroups().size(); i++) {

            String groupFolderName = "layer" + (i + 1);
            String subGroupFolderLocation = groupFolderName + "/sub_group.xml";
            Layer1Handler layer1hand = XmlLoader.parseLayer1(subGroupFolderLocation, this);
            for (int j = 0; j < layer1hand.getLayer1Objs().size(); j++) {
                String singleStoryFolderLocation = groupFolderName + "/layer" + (j + 1) + "/root.xml";
                Layer2Handler layer2hand = XmlLoader.parseLayer2(singleStoryFolderLocation, this);

                // Story files are numbered from 1 and sit in the same folder as root.xml.
                for (int k = 0; k < layer2hand.getLayer2Objs().size(); k++) {
                    layer2hand.getLayer2Objs().get(k).SetStoryPath
                            (groupFolderName + "/layer" + (j + 1) + "/story" + (k + 1) + ".xml");
                }
                layer1hand.getLayer1Objs().get(j).setLayaer2RootPath(singleStoryFolderLocation);
                layer1hand.getLayer1Objs().get(j).addLayer2Objs(layer2hand.getLayer2Objs());
            }

            gh.getGroups().get(i).setLayaer1RootPath(subGroupFolderLocation);
            gh.getGroups().get(i).addLayer1Objs(layer1hand.getLayer1Objs());
            drawerItemsTemp.add(
                    new SMItemSelection(this,
                            true, gh.getGroups().get(i).getName().toString(),
                            R.drawable.selector_sm_item_app,
                            getResources().getInteger(R.integer.text_size_drawer_item),
                            itemTextColor,
                            layer1hand.getLayer1Objs()));
        }

        // Items are appended only after every group has been parsed.
        for (i = 0; i < drawerItemsTemp.size(); i++) {
            drawerItems.add(drawerItemsTemp.get(i));
        }
        drawerFragment.initAdapter(drawerItems, R.drawable.selector_list_row);
        drawerFragment.setUp(R.id.fragment_navigation_drawer, ((DrawerLayout) findViewById(R.id.drawer_layout)), mToolbar);
        drawerFragment.profilerImage(false, -1);
        // LoadFrags adds the fragments and opens the drawer; it reads the first item, so at least
        // one group must have been parsed.
        new LoadFrags().execute("");
        new CallToDownloadGpAdApi().downloadGpAd(MainActivity.this);
    }

    /**
     * IProbe callback, reached through ViewSettings.setBannerAd while the stored banner state is
     * false.
     */
    @Override
    public void setBannerProbe() {
        setUpBannerAddview();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An empty list means the drawer has not yet been built for this activity instance, so
        // loadData runs once per instance.
        if (drawerItems.size() == 0) loadData();
        AppRater.app_launched(this);
        Print.e(this, "onResume");
        activityActive = true;
        probeController.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Print.e(this, "pause");
        probeController.pause();
        activityActive = false;
    }

    /**
     * Back never calls super, so the activity finishes only through an exit dialog. When the
     * current fragment's onBackEvent returns true, the choice depends on stored ads: with the
     * Google Play apps flag on and at least one ad saved, the ad exit dialog is shown; otherwise
     * the plain yes/no dialog.
     */
    @Override
    public void onBackPressed() {
        Print.e(this, "On back press");
        if (((FragmentParent) NavDrawerItem.parentFragment).onBackEvent()) {
            if (GpAdCreator.SHOW_GOOGLE_PLAY_APPS_AD) {
                DBHelper offlineDatabase = new DBHelper(this);
                if (offlineDatabase.getGpAds().size() > 0) {
                    new ExitAppGpAdDialog(MainActivity.this).show();
                } else {
                    exitAppDialog();
                }
            } else {
                exitAppDialog();
            }
        }
    }

    /**
     * IAdView callback; the probe controller is asked to show only while a network connection is
     * present.
     */
    @Override
    public void show() {
        Print.e(this, "Show In add");
        if (ConnectionDetector.isNetworkPresent(this)) {
            probeController.show();
        }
    }

    @Override
    public void onDestroy() {
        // The controller is released before the activity's own teardown.
        probeController.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        Print.e(this, "onStop");
        super.onStop();
    }

    /**
     * Without a connection the banner is hidden instead of being set up; setBannerProbe can call
     * this again later.
     */
    public void setUpBannerAddview() {

        if (ConnectionDetector.isNetworkPresent(this)) {
            probeController.setUpBannerAddview(((LinearLayout) findViewById(R.id.llAdView)));
            setBannerVisibility(View.VISIBLE);
        } else {
            setBannerVisibility(View.GONE);
        }
    }

    public void setBannerVisibility(int v) {
        probeController.setBannerVisibility(v);
    }


    private void exitAppDialog() {
        // Not cancelable; Yes calls finish() and No only dismisses, making this the plain exit
        // path from onBackPressed.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(getString(R.string.tv_exit_title));
        alertDialogBuilder.setMessage(getString(R.string.tv_exit_app_message)).setCancelable(false).setPositiveButton(getString(R.string.tv_exit_app_yes),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                    }
                }).setNegativeButton(getString(R.string.tv_exit_app_no),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Opens a store search by publisher name; if no app handles the market scheme, the
     * ActivityNotFoundException branch opens the web page from resources instead.
     */
    private void openDevAccount(String acctName) {
        Uri uri = Uri.parse("market://search?q=pub:" + acctName);
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(getString(R.string.apps_bangla_web_view_url)));
            startActivity(i);
        }
    }

    /**
     * Only bitmap backgrounds change; null or other drawable types are left alone. REPEAT on both
     * axes tiles the bitmap across the view instead of stretching it.
     */
    public static void fixBackgroundRepeat(View view) {
        Drawable bg = view.getBackground();
        if (bg != null) {
            if (bg instanceof BitmapDrawable) {
                BitmapDrawable bmp = (BitmapDrawable) bg;
                bmp.mutate(); // make sure that we aren't sharing state anymore
                bmp.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            }
        }
    }

    /**
     * These three methods forward settings changes to the registered listener and do nothing when
     * none is set; the colours are read from CommonSettings at call time.
     */
    public void onSettingsTextSizeChange(int textSize) {
        if (settingsListner != null) {
            settingsListner.onTextSizeChange(textSize);
        }
    }

    public void onChangeTextColor() {
        if (settingsListner != null) {
            settingsListner.onTextColorChange(CommonSettings.getInstance().getTextColor());
        }
    }

    public void onChangeTextHeaderColor() {
        if (settingsListner != null) {
            settingsListner.onTextHeaderColorChange(CommonSettings.getInstance().getHeaderTextColor());
        }
    }

    /**
     * The background step returns null at once, so the task only orders work on the main thread:
     * onPreExecute adds the fragments, and onPostExecute opens the drawer afterwards.
     */
    private class LoadFrags extends AsyncTask<String, Integer, String> {

        public LoadFrags() {
        }

        @Override
        protected String doInBackground(String... params) {
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            drawerFragment.openDrawer();
        }

        // Fragments are touched on the main thread only, before the user can press back.
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            FragmentManager fragmentManager = getSupportFragmentManager();
            // Each item's fragment is added hidden in its own transaction, tagged with its class
            // name.
            for (NavDrawerItem e : drawerItems) {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.add(R.id.container_body, e, e.getClass().getName());
                fragmentTransaction.hide(e);
                fragmentTransaction.commit();
            }
            // The first item becomes the fragment that back handling consults; drawerItems must
            // hold at least one item or get(0) throws.
            NavDrawerItem.parentFragment = drawerItems.get(0);
            fragmentManager.beginTransaction()
                    .show(drawerItems.get(0))
                    .commit();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }
    }

}
