package com.ui;

/**
 * Implemented by the hosting activity; fragments call show() when an interstitial may appear.
 */
public interface IAdView {
    void show();
}
