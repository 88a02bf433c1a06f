package com.telnevio.android.reelcinemas.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An item of cinema/pages. AboutCinema, PrivacyPolicyResponse, LocalEventsResponse and
 * PrivateHire are this same JSON object, read for different PermaLinks. The content is HTML.
 */
public class CinemaPage {

    @Expose
    @SerializedName("Title")
    private String title;
    @Expose
    @SerializedName("Content")
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }
}
