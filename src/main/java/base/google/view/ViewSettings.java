/*
 * Persists app and ad-probe settings in the default SharedPreferences through one process-wide
 * instance, and builds the ProbeController the activity drives. createInstance always replaces the
 * instance and stores the activity as the static context, while getInstance builds one only when
 * none exists, so an activity should call createInstance first to bind the settings to itself.
 * createProbe writes the per-launch values, optionally starts the remote probe request and returns
 * a new controller that is also kept statically. Every setter commits at once, and each private
 * key is stored under the package name followed by the key.
 */
package base.google.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import base.retrofit.face.FaceResponse;
import base.retrofit.face.GetProbesFace;

public class ViewSettings  {
    /**
     * Set from the context in the constructor and prefixed to every private key; each new instance
     * overwrites it.
     */
    public static String PACKAGE_NAME;
    private SharedPreferences _prefs;
    private SharedPreferences.Editor _editor;
    /**
     * Unlike the private keys, these carry no leading dot and are never combined with PACKAGE_NAME
     * here.
     */
    public static String KEY_PROB_ENABLE = "KEY_PROB_ENABLE";
    public static String KEY_PROB_I = "KEY_PROB_MAX_LOCK_I";
    public static String KEY_PROB_B = "KEY_PROB_MAX_LOCK_B";
    /**
     * Private key suffixes start with a dot, so the stored key reads as package name, dot, key
     * name.
     */
    private String KEY_PROB_COUNT = ".KEY_PROB_COUNT";
    private String KEY_PROB_INTER_OPEN_COUNT = ".KEY_PROB_INTER_OPEN_COUNT";
    private String KEY_BANNER_PROB_STATE = ".KEY_BANNER_PROB_STATE";
    private String KEY_BANNER_ID = ".KEY_BANNER_ID";
    private String KEY_INTERS_ID = ".KEY_INTERS_ID";
    private String KEY_OPEN_COUNT = ".KEY_OPEN_COUNT";
    private String KEY_PROBE_B_COUNTER = ".KEY_PROBE_B_COUNTER";
    /**
     * Static, so getProbeController returns the controller from the most recent createProbe, or
     * null before the first call.
     */
    private static ProbeController probeController;
    /**
     * Lower bound for the probe wait while probing is on; see createProbe.
     */
    private final int minWaitSec = 5;
    private String KEY_SD_CARD_STATE = ".KEY_SD_CARD_STATE";
    private String KEY_STORAGE_ROOT_PATH = ".KEY_STORAGE_ROOT_PATH";
    private String KEY_PROB_PER = ".KEY_PROB_PER";
    private static Context context;
    // variable keept true as defulat.// [ false - inactive ][ true - Active ]
    private boolean probeEnabled = true;


    /**
     * Replaces any existing instance unconditionally, unlike getInstance, so a recreated activity
     * gets a fresh instance built from its own context.
     */
    public static void createInstance(Activity activity) {
        context = activity;
        singleton = new ViewSettings(context);
    }

    /**
     * Each launch bumps the open count: the stored default is -1, so the first call writes 0 and
     * the next writes 1. The inter open count is reset to 0 and the banner state to false, so
     * setBannerAd asks for a banner again. The wait is clamped only while probing is on: waitSec 3
     * becomes 5 and MainActivity's 15 stays 15; with probing off, 3 stays 3.
     */
    public ProbeController createProbe(Activity activity, String unitIDBanner, String unitIDInter, int waitSec) {
        // Each setter commits on its own, so these five steps are five separate synchronous
        // writes.
        ViewSettings.getInstance(activity).setOpenCount(ViewSettings.getInstance(activity).getOpenCount() + 1);
        ViewSettings.getInstance(activity).setInterOpenCount(0);
        ViewSettings.getInstance(activity).setBannerID(unitIDBanner);
        ViewSettings.getInstance(activity).setIntersID(unitIDInter);
        ViewSettings.getInstance(activity).setBannerProbState(false);
        if (probeEnabled) {
            callProb(activity);
        }
        int i = waitSec;
        if (i < minWaitSec && probeEnabled) {
            i = minWaitSec;
        }
        probeController = new ProbeController(activity, i, this, probeEnabled);
        return probeController;
    }

    public ProbeController getProbeController() {
        return probeController;
    }

    private static ViewSettings singleton = null;

    /**
     * Lazy creation: the first caller's context fixes the preferences file and package name; later
     * contexts are ignored until createInstance replaces the instance.
     */
    public static ViewSettings getInstance(Context context) {
        if (singleton == null) {
            ViewSettings.context = context;
            singleton = new ViewSettings(context);
        }
        return singleton;
    }

    /**
     * Private, so instances come only from createInstance or getInstance; one editor is kept and
     * reused for every write.
     */
    private ViewSettings(Context context) {
        PACKAGE_NAME = context.getPackageName();
        _prefs = PreferenceManager.getDefaultSharedPreferences(context);
        _editor = _prefs.edit();
    }

    /**
     * Starts the remote probe request through GetProbesFace; the network-failure and
     * service-failure callbacks both route to failed(), so they are handled in one place.
     */
    public void callProb(Context context) {
        GetProbesFace.getInstance(context).callFace(new FaceResponse() {
            @Override
            public void successOnFace(String response, Object sender) {

            }

            @Override
            public void failureOnNetworkConnection(String response, Object sender) {
                failed();
            }

            @Override
            public void failureOnFace(String response, Object sender) {
                failed();
            }

            private void failed() {

            }
        }, null);
    }

    /**
     * The activity must implement IProbe or the cast throws ClassCastException. The banner
     * callback fires only while the stored banner state is false, which createProbe sets at each
     * launch.
     */
    public static void setBannerAd(Activity activity) {
        IProbe callBackParent = (IProbe) activity;
        if (!ViewSettings.getInstance(activity).getBannerProbState()) {
            callBackParent.setBannerProbe();
        }
    }

    /**
     * Prevent clone
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        throw new CloneNotSupportedException();

    }

    public int getProbCount() {
        return _prefs.getInt(PACKAGE_NAME + KEY_PROB_COUNT, 0);
    }

    public void setProbCount(int value) {
        _editor.putInt(PACKAGE_NAME + KEY_PROB_COUNT, value);
        _editor.commit();
    }

    public int getKeyProbBCounter() {
        return _prefs.getInt(PACKAGE_NAME + KEY_PROBE_B_COUNTER, 0);
    }

    public void setKeyProbBCounter(int value) {
        _editor.putInt(PACKAGE_NAME + KEY_PROBE_B_COUNTER, value);
        _editor.commit();
    }


    public int getInterOpenCount() {
        return _prefs.getInt(PACKAGE_NAME + KEY_PROB_INTER_OPEN_COUNT, 0);
    }

    public void setInterOpenCount(int value) {
        _editor.putInt(PACKAGE_NAME + KEY_PROB_INTER_OPEN_COUNT, value);
        _editor.commit();
    }

    /**
     * Defaults to -1, so after the increment in createProbe the first launch is stored as 0.
     */
    public int getOpenCount() {
        return _prefs.getInt(PACKAGE_NAME + KEY_OPEN_COUNT, -1);
    }

    public void setOpenCount(int value) {
        _editor.putInt(PACKAGE_NAME + KEY_OPEN_COUNT, value);
        _editor.commit();
    }

    /**
     * str value
     */
    public void setString(String key, String value) {
        // Uses the key as given, with no package prefix, unlike the typed setters.
        _editor.putString(key, value);
        _editor.commit();
    }

    /**
     * Returns null when the key was never written.
     */
    public String getString(String key) {
        return _prefs.getString(key, null);
    }

    /**
     * Boolean value
     */
    public void setBoolean(String key, boolean value) {
        _editor.putBoolean(key, value);
        _editor.commit();
    }

    /**
     * Returns false for a key never written.
     */
    public boolean getBoolean(String key) {
        return _prefs.getBoolean(key, false);
    }

    public void setBannerID(String value) {
        _editor.putString(PACKAGE_NAME + KEY_BANNER_ID, value);
        _editor.commit();
    }

    public String getBannerID() {
        return _prefs.getString(PACKAGE_NAME + KEY_BANNER_ID, null);
    }

    public void setIntersID(String value) {
        _editor.putString(PACKAGE_NAME + KEY_INTERS_ID, value);
        _editor.commit();
    }

    public String getIntersID() {
        return _prefs.getString(PACKAGE_NAME + KEY_INTERS_ID, null);
    }


    public void setPer(int value) {
        _editor.putInt(PACKAGE_NAME + KEY_PROB_PER, value);
        _editor.commit();
    }

    /**
     * Falls back to 2 until setPer stores a value.
     */
    public int getPer() {
        return _prefs.getInt(PACKAGE_NAME + KEY_PROB_PER, 2);
    }


    public void setSDCardState(boolean stroageState) {
        _editor.putBoolean(PACKAGE_NAME + KEY_SD_CARD_STATE, stroageState);
        _editor.commit();
    }

    /**
     * Defaults to true, unlike the other boolean settings here, which default to false.
     */
    public boolean getSDCardState() {
        return _prefs.getBoolean(PACKAGE_NAME + KEY_SD_CARD_STATE, true);
    }

    public String getStorageRootPath() {
        return _prefs.getString(PACKAGE_NAME + KEY_STORAGE_ROOT_PATH, null);
    }

    public void setStorageRootPath(String path) {
        _editor.putString(PACKAGE_NAME + KEY_STORAGE_ROOT_PATH, path);
        _editor.commit();
    }


    /**
     * False until set; setBannerAd calls back to the activity only while this reads false.
     */
    public boolean getBannerProbState() {
        return _prefs.getBoolean(PACKAGE_NAME + KEY_BANNER_PROB_STATE, false);
    }

    public void setBannerProbState(boolean state) {
        _editor.putBoolean(PACKAGE_NAME + KEY_BANNER_PROB_STATE, state);
        _editor.commit();
    }

}
