/*
 * Gson-bound holder for one promoted-app entry. Each private field takes the JSON member named in
 * its annotation. The getters and setters read or overwrite that field with no checks or
 * conversion.
 */
package com.zenmevo.retrofit.get_apps;

import com.google.gson.annotations.SerializedName;

/**
 * One promoted app. The JSON keys match the DBHelper column names.
 */
public class Result {

    /**
     * This is a boxed Long, so it stays null, not zero, when the JSON has no status member.
     * Unboxing it without a check would throw.
     */
    @SerializedName("status")
    private Long status;

    @SerializedName("app_name")
    private String appName;

    @SerializedName("message")
    private String message;

    /**
     * Gson binds only a member spelled exactly pakage. Changing the annotation's spelling would
     * leave this field null for the same JSON.
     */
    @SerializedName("pakage")
    private String pakage;

    @SerializedName("icon_url")
    private String iconUrl;

    public Long getStatus() {
        return status;
    }

    public void setStatus(Long status) {
        this.status = status;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getPakage() {
        return pakage;
    }

    public void setPakage(String pakage) {
        this.pakage = pakage;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
