/*
 * Holds brand-wide settings that Gson reads from JSON, with each field bound to the exact key
 * named in its @SerializedName. @Expose keeps a field in when Gson is built to require that
 * annotation. There is no logic: values come in from the parsed response and go out through plain
 * getters and setters, so the order of calls makes no difference.
 */
package com.telnevio.android.reelcinemas.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BrandDetails {
    @Expose
    @SerializedName("Name")
    private String name;
    @Expose
    @SerializedName("_id")
    private String id;
    @Expose
    @SerializedName("FacebookLink")
    private String facebookLink;
    @Expose
    @SerializedName("GooglePlayLink")
    private String googlePlayLink;
    @Expose
    @SerializedName("TwitterLink")
    private String twitterLink;
    @Expose
    @SerializedName("PermaLink")
    private String permaLink;
    /**
     * Both colours stay as the raw strings from the response and nothing here parses them, so any
     * format check falls on the code that reads them.
     */
    @Expose
    @SerializedName("PrimaryColor")
    private String primaryColor;
    @Expose
    @SerializedName("SecondaryColor")
    private String secondaryColor;

    @Expose
    @SerializedName("MoviesCertClassification")
    private String moviesCertClassification;
    /**
     * The flags use Boolean rather than boolean, so a key missing from the JSON leaves them null.
     * Unboxing one straight into an if would throw NullPointerException, so compare with
     * Boolean.TRUE or check for null first.
     */
    @Expose
    @SerializedName("AllowBooking")
    private Boolean allowBooking;
    @Expose
    @SerializedName("AllowEnquiries")
    private Boolean allowEnquiries;

     /**
      * Kept as the raw string from the response; nothing here checks or parses it as a locale.
      */
     @Expose
    @SerializedName("Locale")
    private String locale;

    @Expose
    @SerializedName("FilmsHeader")
    private String filmsHeader;
    @Expose
    @SerializedName("HideAds")
    private Boolean hideAds;
    @Expose
    @SerializedName("ShowFeatured")
    private Boolean showFeatured;
    @Expose
    @SerializedName("ShowScreenInfo")
    private Boolean showScreenInfo;
    @Expose
    @SerializedName("ShowHero")
    private Boolean showHero;
    /**
     * Explicitly null, so when the "FilmFilters" key is absent the getter returns null rather than
     * an empty list, and callers must check before iterating.
     */
    @Expose
    @SerializedName("FilmFilters")
    private List<FilmFilters> filmFilters = null;

    @Expose
    @SerializedName("WebLogoUrl")
    private String webLogoUrl;

    @Expose
    @SerializedName("BookingVendor")
    private String bookingVendor;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFacebookLink() {
        return facebookLink;
    }

    public void setFacebookLink(String facebookLink) {
        this.facebookLink = facebookLink;
    }

    public String getTwitterLink() {
        return twitterLink;
    }

    public void setTwitterLink(String twitterLink) {
        this.twitterLink = twitterLink;
    }

    public String getPrimaryColor() {
        return primaryColor;
    }

    public void setPrimaryColor(String primaryColor) {
        this.primaryColor = primaryColor;
    }

    public String getPermaLink() {
        return permaLink;
    }

    public void setPermaLink(String permaLink) {
        this.permaLink = permaLink;
    }

    public Boolean getAllowBooking() {
        return allowBooking;
    }

    public void setAllowBooking(Boolean allowBooking) {
        this.allowBooking = allowBooking;
    }

    public String getSecondaryColor() {
        return secondaryColor;
    }

    public void setSecondaryColor(String secondaryColor) {
        this.secondaryColor = secondaryColor;
    }

    public String getMoviesCertClassification() {
        return moviesCertClassification;
    }

    public void setMoviesCertClassification(String moviesCertClassification) {
        this.moviesCertClassification = moviesCertClassification;
    }

    public String getGooglePlayLink() {
        return googlePlayLink;
    }

    public void setGooglePlayLink(String googlePlayLink) {
        this.googlePlayLink = googlePlayLink;
    }

    /**
     * Returns the stored list itself, not a copy, so any change a caller makes to it shows up in
     * this object.
     */
    public List<FilmFilters> getFilmFilters() {
        return filmFilters;
    }

    public void setFilmFilters(List<FilmFilters> filmFilters) {
        this.filmFilters = filmFilters;
    }

    public Boolean getAllowEnquiries() {
        return allowEnquiries;
    }

    public void setAllowEnquiries(Boolean allowEnquiries) {
        this.allowEnquiries = allowEnquiries;
    }

    public Boolean getShowScreenInfo() {
        return showScreenInfo;
    }

    public void setShowScreenInfo(Boolean showScreenInfo) {
        this.showScreenInfo = showScreenInfo;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public Boolean getHideAds() {
        return hideAds;
    }

    public void setHideAds(Boolean hideAds) {
        this.hideAds = hideAds;
    }

    public Boolean getShowFeatured() {
        return showFeatured;
    }

    public void setShowFeatured(Boolean showFeatured) {
        this.showFeatured = showFeatured;
    }

    public String getFilmsHeader() {
        return filmsHeader;
    }

    public void setFilmsHeader(String filmsHeader) {
        this.filmsHeader = filmsHeader;
    }

    public Boolean getShowHero() {
        return showHero;
    }

    public void setShowHero(Boolean showHero) {
        this.showHero = showHero;
    }

    public String getBookingVendor() {
        return bookingVendor;
    }

    public void setBookingVendor(String bookingVendor) {
        this.bookingVendor = bookingVendor;
    }

    public String getWebLogoUrl() {
        return webLogoUrl;
    }

    public void setWebLogoUrl(String webLogoUrl) {
        this.webLogoUrl = webLogoUrl;
    }
}
