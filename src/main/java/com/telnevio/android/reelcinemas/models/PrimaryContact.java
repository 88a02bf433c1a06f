package com.telnevio.android.reelcinemas.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A cinema's contact. Serializable because Cinemas parcels it with writeValue.
 */
public class PrimaryContact implements Serializable {

    @Expose
    @SerializedName("Phone")
    private String phone;

    public String getPhone() {
        return phone;
    }
}
