/*
 * Gson model of an error body holding a success flag and a message.
 */
package com.zenmevo.retrofit.api;

import com.google.gson.annotations.SerializedName;

public class RestError {

    @SerializedName("success")
    public boolean success;

    @SerializedName("message")
    public String message;

}
