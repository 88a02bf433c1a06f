package com.telnevio.android.reelcinemas.contract;

/**
 * Shows, sliders, events and banner ads for one cinema, chosen by permalink.
 */
public interface CinemaListContract {
    void fetchMovieShows(String format, String cinemaPermaLink);

    void fetchStreamingMovieShows(String format, String cinemaPermaLink);

    void fetchBannerAds(long currentTime, String venue);

    void fetchBannerAdsMpu2(long currentTime, String venue);

    void recordAdClick(String campaign, String brand, String venue);

    void fetchSliders();

    void fetchEvents(String format, String cinemaPermaLink);
}
