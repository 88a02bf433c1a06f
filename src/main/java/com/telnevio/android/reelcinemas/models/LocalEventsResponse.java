package com.telnevio.android.reelcinemas.models;

/**
 * A cinema/pages item; see CinemaPage.
 */
public class LocalEventsResponse extends CinemaPage {
}
