package com.telnevio.android.reelcinemas.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * An item of cinema/shows read for one movie. It is passed between activities as Serializable,
 * so everything it holds is Serializable too.
 */
public class MovieDetails implements Serializable {

    @Expose
    @SerializedName("Movie")
    private Movie movie;
    @Expose
    @SerializedName("ShowDates")
    private List<ShowDate> showDates;

    public Movie getMovie() {
        return movie;
    }

    public List<ShowDate> getShowDates() {
        return showDates;
    }
}
