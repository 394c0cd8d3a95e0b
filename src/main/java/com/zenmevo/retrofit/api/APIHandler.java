package com.zenmevo.retrofit.api;

import com.banglaappspoint.rotisokti.R;
import com.base.common.CommonAplication;

import retrofit.RestAdapter;

/**
 * Builds the APIs interface once through a Retrofit RestAdapter. The endpoint is the string
 * resource server_url; the paths declared in APIs are appended to it.
 */
public class APIHandler {

    private static APIs apiInterface;

    private APIHandler() {
    }

    public static synchronized APIs getApiInterface() {
        if (apiInterface == null) {
            RestAdapter restAdapter = new RestAdapter.Builder()
                    .setEndpoint(CommonAplication.getAppContext().getString(R.string.server_url))
                    .build();
            apiInterface = restAdapter.create(APIs.class);
        }
        return apiInterface;
    }
}
