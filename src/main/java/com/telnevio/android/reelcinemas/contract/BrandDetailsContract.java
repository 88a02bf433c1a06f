package com.telnevio.android.reelcinemas.contract;

/**
 * Brand-wide details, plus show lists for a date and filter.
 */
public interface BrandDetailsContract {
    void fetchBrandDetails();

    void fetchMovieShows(String date, String filter);

    void fetchStreamingMovieShows(String date, String filter);

}
