package com.telnevio.android.reelcinemas.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An item of cinema/sliders. Venues holds the _id of each cinema that shows the slide.
 */
public class Sliders {

    @Expose
    @SerializedName("Name")
    private String name;
    @Expose
    @SerializedName("Url")
    private String url;
    @Expose
    @SerializedName("Venues")
    private List<String> venues;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public List<String> getVenues() {
        return venues;
    }
}
