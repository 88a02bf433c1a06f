package com.telnevio.android.reelcinemas.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An item of cinema/shows: a movie and its show dates. The same JSON as MovieDetails.
 */
public class MovieShows {

    @Expose
    @SerializedName("Movie")
    private Movie movie;
    @Expose
    @SerializedName("ShowDates")
    private List<ShowDate> showDates;

    private int viewType=1;

    public Movie getMovie() {
        return movie;
    }

    public void setMovie(Movie movie) {
        this.movie = movie;
    }

    public List<ShowDate> getShowDates() {
        return showDates;
    }

    public void setShowDates(List<ShowDate> showDates) {
        this.showDates = showDates;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
