package com.telnevio.android.reelcinemas.models;

/**
 * A cinema/pages item; see CinemaPage.
 */
public class AboutCinema extends CinemaPage {
}
