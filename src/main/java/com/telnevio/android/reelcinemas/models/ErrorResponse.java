package com.telnevio.android.reelcinemas.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The body of a failed call. AuthPresenter shows getError(); AccountsDataPresenter and
 * MovieDetailsPresenter show getMessage().
 */
public class ErrorResponse {

    @Expose
    @SerializedName("Error")
    private String error;
    @Expose
    @SerializedName("Message")
    private String message;

    public String getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
