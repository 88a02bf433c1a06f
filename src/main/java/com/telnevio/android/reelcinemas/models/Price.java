/*
 * Gson-mapped named price, the last level under PricingModel, Category and SubCategory.
 */
package com.telnevio.android.reelcinemas.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Price {

    @Expose
    @SerializedName("Name")
    private String name;
    /**
     * Boxed Double, so a missing price is null; check it before unboxing or formatting.
     */
    @Expose
    @SerializedName("Price")
    private Double price;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Double getPrice() {
        return price;
    }
}
