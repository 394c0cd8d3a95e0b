/*
 * Checks for a connected network before asking the GetAppssAPICall singleton for the list, passing
 * this object as the receiver of the result. With no network, nothing is requested and only a log
 * line is written.
 */
package com.zenmevo.gpad;

import android.app.Activity;

import com.base.utility.ConnectionDetector;
import com.base.utility.Print;
import com.zenmevo.retrofit.api.APIClientResponse;
import com.zenmevo.retrofit.handler.GetAppssAPICall;

/**
 * Starts the download of the promoted-app list. GetAppssAPICall stores the list itself; the
 * callbacks here only log.
 */
public class CallToDownloadGpAdApi implements APIClientResponse {

    public CallToDownloadGpAdApi() {
    }

    public void downloadGpAd(Activity activity) {
        // The network check comes first, so when offline the API is never reached and none of the
        // three callbacks below run.
        if (ConnectionDetector.isNetworkPresent(activity)) {
            GetAppssAPICall.getInstance().callAPI(this, 0L);
        } else {
            Print.e(this, "No network, promoted apps not downloaded");
        }
    }

    @Override
    public void successOnApiCall(String statusCode, Object data) {
        Print.e(this, "successOnApiCall " + statusCode);
    }

    @Override
    public void failureOnApiCall(String statusCode, Object data) {
        Print.e(this, "failureOnApiCall " + statusCode + " " + data);
    }

    @Override
    public void failureOnNetworkConnection(String statusCode, Object data) {
        Print.e(this, "failureOnNetworkConnection " + statusCode + " " + data);
    }
}
