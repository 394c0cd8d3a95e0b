package base.google.view;

/**
 * Implemented by the activity that hosts the banner. ViewSettings.setBannerAd casts the activity
 * to this and calls back while no banner has loaded yet.
 */
public interface IProbe {
    void setBannerProbe();
}
