/*
 * Fetches the remote app list and keeps the local cache table in step with it. On success, if the
 * server's version number is higher than the stored one, the table is emptied and refilled with
 * every entry except this app's own package, and the new version is saved. The caller's callback
 * is then told of success or failure. One shared instance serves all calls.
 */
package com.zenmevo.retrofit.handler;

import com.base.common.CommonAplication;
import com.base.common.CommonSettings;
import com.zenmevo.retrofit.api.APICallHandler;
import com.zenmevo.retrofit.api.APIClientResponse;
import com.zenmevo.retrofit.db.DBHelper;
import com.zenmevo.retrofit.get_apps.GetApps;
import com.zenmevo.retrofit.get_apps.Result;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class GetAppssAPICall extends APICallHandler<Long> {
    /**
     * Created eagerly when the class loads; getInstance always returns this object.
     */
    private final static GetAppssAPICall singleton = new GetAppssAPICall();

    private GetAppssAPICall() {
        //use this constructor for any initialization
    }

    public static GetAppssAPICall getInstance() {
        return singleton;
    }

    //to prevent from clone
    @Override
    protected Object clone() throws CloneNotSupportedException {
        throw new CloneNotSupportedException();
    }

    @Override
    public void callAPI(final APIClientResponse callback, final Long timestamp) {

        apis.getApps(new Callback<GetApps>() {
            @Override
            public void failure(RetrofitError error) {
                // A null callback is allowed; the failure is then dropped, and otherwise it is
                // reported as "failed" with the RetrofitError as data.
                if (callback != null)
                    callback.failureOnApiCall("failed", error);
            }

            @Override
            public void success(GetApps response, Response rawResponse) {

                // refresh the local app list only when the server version is newer
                if (response.getVersion().intValue() > CommonSettings.getInstance().getKEY_GPAD_VERSION()) {
                    // Old rows are deleted before the inserts, so the table holds only the latest
                    // server list.
                    DBHelper appData = new DBHelper(CommonAplication.getAppContext());
                    appData.deleteGPads();
                    String pacName = CommonAplication.getAppContext().getPackageName();
                    if (response.getResult() != null) {
                        for (int i = 0; i < response.getResult().size(); i++) {
                            Result result = response.getResult().get(i);
                            // Entries for this app's own package are not cached.
                            if (!result.getPakage().equals(pacName))
                                appData.insertGpAd(result.getStatus().intValue(), result.getAppName(), result.getMessage(), result.getPakage(), result.getIconUrl());
                        }
                        // The version is saved only when a result list arrived. With stored
                        // version 3 and server version 4 but no list, the table is emptied and 3
                        // is kept, so the next call tries again.
                        CommonSettings.getInstance().setKEY_GPAD_VERSION(response.getVersion().intValue());
                    }
                    appData.close();
                }
                // Success is reported even when the version was not newer and the table was left
                // as it was.
                sendSuccessFeedBack(callback, response);
            }
        });
    }


    private void sendSuccessFeedBack(APIClientResponse callback, GetApps object) {
        if (callback != null)
            callback.successOnApiCall("success", object);
    }
}
