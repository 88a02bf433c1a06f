/*
 * Wraps one offer that Gson binds from JSON: its id, venue, active flag and nested OfferDetails,
 * plus a viewType that has no JSON mapping of its own.
 */
package com.telnevio.android.reelcinemas.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Offers {

    @Expose
    @SerializedName("_id")
    private String id;
    @Expose
    @SerializedName("Venue")
    private String venue;
    @Expose
    @SerializedName("Offer")
    private OfferDetails offer;
    @Expose
    @SerializedName("Active")
    private Boolean active;

    private int viewType=1;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVenue() {
        return venue;
    }

    public void setVenue(String venue) {
        this.venue = venue;
    }

    public OfferDetails getOffer() {
        return offer;
    }

    public void setOffer(OfferDetails offer) {
        this.offer = offer;
    }

    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
