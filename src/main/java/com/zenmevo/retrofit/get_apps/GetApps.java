package com.zenmevo.retrofit.get_apps;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson fills this from the app-list JSON: {"version": N, "result": [ ... ]}.
 * result stays null when the key is missing.
 */
public class GetApps {

    @SerializedName("version")
    private Long version;

    @SerializedName("result")
    private List<Result> result;

    public Long getVersion() {
        return version;
    }

    public List<Result> getResult() {
        return result;
    }
}
