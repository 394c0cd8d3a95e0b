package com.zenmevo.retrofit.api;

import com.zenmevo.retrofit.get_apps.GetApps;

import retrofit.Callback;
import retrofit.http.GET;

/**
 * All Api declare here
 * <p/>
 * Use Callback
 * <p/>
 * Use @Path in param for variable path
 * Use @Field in param for form request
 */
public interface APIs {
    /**
     * Retrofit appends this path to the endpoint; results arrive through the callback.
     */
    @GET("/gp-apps/gp_apps.json")
    public void getApps(Callback<GetApps> result);
}
