/*
 * Gson-mapped login result holding a token and a user name. Only the user name can be changed
 * after parsing.
 */
package com.telnevio.android.reelcinemas.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResponse {

    /**
     * The JSON key Token maps to tokenString; the field stays null when the key is absent.
     */
    @Expose
    @SerializedName("Token")
    private String tokenString;
    @Expose
    @SerializedName("UserName")
    private String userName;

    public String getTokenString() {
        return tokenString;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
