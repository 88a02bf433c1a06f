/*
 * Plain holder of one ad's fields. It has no Gson annotations, so it is filled only through its
 * setters and read back through its getters. It does no parsing or checking of its own.
 */
package com.telnevio.android.reelcinemas.models;

/**
 * An ad read from the ads HTML. Every field stays null until set.
 */
public class AdDetailResponse {
    private String href;
    private String imageSrc;
    private String movieId;
    private String campaign;
    private String brand;
    private String venue;
    private String adUnitId;
    private String adType;

    /**
     * Getters and setters pass values through unchanged, with no trimming or validation, so an
     * empty string is kept exactly as it was given.
     */
    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public String getImageSrc() {
        return imageSrc;
    }

    public void setImageSrc(String imageSrc) {
        this.imageSrc = imageSrc;
    }

    public String getMovieId() {
        return movieId;
    }

    public void setMovieId(String movieId) {
        this.movieId = movieId;
    }

    public String getCampaign() {
        return campaign;
    }

    public void setCampaign(String campaign) {
        this.campaign = campaign;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getVenue() {
        return venue;
    }

    public void setVenue(String venue) {
        this.venue = venue;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }
}
