/*
 * Holds one past event: an artist, a date kept as a plain string, and a list of image strings.
 */
package com.telnevio.android.reelcinemas.models;

import java.util.List;

public class RecentEvents {
    String recent_event_artist;
    String recent_event_date;
    /**
     * Has no initializer, so the list is null until setRecent_event_images is called; the getter
     * then returns the same list that was set, not a copy.
     */
    List<String> recent_event_images;

    public String getRecent_event_artist() {
        return recent_event_artist;
    }

    public void setRecent_event_artist(String recent_event_artist) {
        this.recent_event_artist = recent_event_artist;
    }

    public String getRecent_event_date() {
        return recent_event_date;
    }

    public void setRecent_event_date(String recent_event_date) {
        this.recent_event_date = recent_event_date;
    }

    public List<String> getRecent_event_images() {
        return recent_event_images;
    }

    public void setRecent_event_images(List<String> recent_event_images) {
        this.recent_event_images = recent_event_images;
    }
}
