/*
 * Holds UK release details that Gson binds from JSON: advisory, distributor and release, each a
 * raw string under the key in its @SerializedName.
 */
package com.telnevio.android.reelcinemas.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implements Serializable, so it can travel in an Intent extra or a Bundle; every field is a
 * String, which is itself serializable.
 */
public class UkInfo implements Serializable {

    @Expose
    @SerializedName("Advisory")
    private String advisory;
    @Expose
    @SerializedName("Distributor")
    private String distributor;
    @Expose
    @SerializedName("Release")
    private String release;

    public String getAdvisory() {
        return advisory;
    }

    public void setAdvisory(String advisory) {
        this.advisory = advisory;
    }

    public String getDistributor() {
        return distributor;
    }

    public void setDistributor(String distributor) {
        this.distributor = distributor;
    }

    public String getRelease() {
        return release;
    }

    public void setRelease(String release) {
        this.release = release;
    }
}
