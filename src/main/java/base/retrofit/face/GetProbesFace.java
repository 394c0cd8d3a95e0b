package base.retrofit.face;

import android.content.Context;

import base.retrofit.prob.GetProbe;

import com.banglaappspoint.rotisokti.R;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * A single shared instance that fetches the probe settings. The RestAdapter is built once, with
 * the server_url string as its endpoint, from the context given to the first getInstance call.
 */
public class GetProbesFace {
    private static GetProbesFace singleton;
    private final Faces faces;

    private GetProbesFace(Context context) {
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(context.getString(R.string.server_url))
                .build();
        faces = restAdapter.create(Faces.class);
    }

    public static synchronized GetProbesFace getInstance(Context context) {
        if (singleton == null) {
            singleton = new GetProbesFace(context.getApplicationContext());
        }
        return singleton;
    }

    /**
     * Runs asynchronously; Retrofit delivers the result on the main thread. A network error goes
     * to failureOnNetworkConnection, any other error to failureOnFace, an answer to successOnFace.
     */
    public void callFace(final FaceResponse response, final Object sender) {
        faces.getProb(new Callback<GetProbe>() {
            @Override
            public void success(GetProbe getProbe, Response rawResponse) {
                response.successOnFace("success", sender);
            }

            @Override
            public void failure(RetrofitError error) {
                if (error.getKind() == RetrofitError.Kind.NETWORK) {
                    response.failureOnNetworkConnection("network failure", sender);
                } else {
                    response.failureOnFace("failed", sender);
                }
            }
        });
    }
}
