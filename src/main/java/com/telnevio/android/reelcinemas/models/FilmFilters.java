package com.telnevio.android.reelcinemas.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A filter entry of the brand's JSON (BrandDetails). The same JSON object as a cinema's
 * Cinemas.CinemasFilmFilters, of which only the label and the url are read here.
 */
public class FilmFilters {

    @Expose
    @SerializedName("Url")
    private String url;
    @Expose
    @SerializedName("Label")
    private String label;

    public String getUrl() {
        return url;
    }

    public String getLabel() {
        return label;
    }
}
