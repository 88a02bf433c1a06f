/*
 * Gson-mapped offer: a name, an HTML description, a category, a logo URL and a validity window,
 * all kept as raw strings.
 */
package com.telnevio.android.reelcinemas.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The offer held by Offers. Dates are strings in the form "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
 * the description is HTML.
 */
public class OfferDetails {

    @Expose
    @SerializedName("Name")
    private String name;
    @Expose
    @SerializedName("Description")
    private String description;
    @Expose
    @SerializedName("Category")
    private String category;
    @Expose
    @SerializedName("LogoUrl")
    private String logoUrl;
    /**
     * StartDate and EndDate are not parsed here. Callers must parse them with the stated pattern
     * before comparing or displaying them.
     */
    @Expose
    @SerializedName("StartDate")
    private String startDate;
    @Expose
    @SerializedName("EndDate")
    private String endDate;

    public String getName() {
        return name;
    }

    /**
     * Only the name has a setter; every other field is fixed once Gson fills it.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public String getCategory() {
        return category;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }
}
