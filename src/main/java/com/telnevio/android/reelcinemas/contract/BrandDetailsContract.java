package com.telnevio.android.reelcinemas.contract;

/**
 * Brand-wide details, plus show lists for a format and venue.
 */
public interface BrandDetailsContract {
    void fetchBrandDetails();

    void fetchMovieShows(String format, String venue);

    void fetchStreamingMovieShows(String format, String venue);

}
