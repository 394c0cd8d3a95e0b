/*
 * Retrofit endpoint fetching the probe JSON asynchronously into a GetProbe callback.
 */
package base.retrofit.face;

import base.retrofit.prob.GetProbe;

import retrofit.Callback;
import retrofit.http.GET;

public interface Faces {
    @GET("/wp/prob2/prob.json")
    void getProb(Callback<GetProbe> callback);

}
