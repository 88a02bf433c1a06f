package com.telnevio.android.reelcinemas.contract;

/**
 * Shows, sliders, events and banner ads for one cinema, chosen by permalink or name.
 */
public interface CinemaListContract {
    void fetchMovieShows(String date, String cinemaPermaLink);

    void fetchStreamingMovieShows(String date, String cinemaPermaLink);

    void fetchBannerAds(long timeStamp, String devicheType);

    void fetchBannerAdsMpu2(long time, String devicetype);

    void recordAdClick(String url, String authKey, String userAgent);

    void fetchSliders();

    void fetchEvents(String devicetype, String cinemaName);
}
