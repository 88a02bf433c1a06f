/*
 * Gson-mapped cinema address. Each field is filled from the JSON key named in its @SerializedName.
 * There are no setters, so the fields can only be read after parsing.
 */
package com.telnevio.android.reelcinemas.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A cinema's address. Serializable because Cinemas parcels it with writeValue.
 */
public class Address implements Serializable {

    @Expose
    @SerializedName("Line1")
    private String line1;
    @Expose
    @SerializedName("Area")
    private String area;
    @Expose
    @SerializedName("TownCity")
    private String townCity;
    @Expose
    @SerializedName("PostCode")
    private String postCode;
    @Expose
    @SerializedName("Country")
    private String country;
    /**
     * Latitude and longitude are boxed Doubles, so a missing key leaves them null rather than 0.0;
     * check for null before unboxing.
     */
    @Expose
    @SerializedName("Latitude")
    private Double latitude;
    @Expose
    @SerializedName("Longitude")
    private Double longitude;

    public String getLine1() {
        return line1;
    }

    public String getArea() {
        return area;
    }

    public String getTownCity() {
        return townCity;
    }

    public String getPostCode() {
        return postCode;
    }

    public String getCountry() {
        return country;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }
}
