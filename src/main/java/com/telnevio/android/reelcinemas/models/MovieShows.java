package com.telnevio.android.reelcinemas.models;

/**
 * An item of cinema/shows in a list: the same JSON as MovieDetails, with the row's view type,
 * which is 1.
 */
public class MovieShows extends MovieDetails {

    private int viewType=1;

    public int getViewType() {
        return viewType;
    }
}
