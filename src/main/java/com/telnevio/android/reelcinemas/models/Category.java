/*
 * Gson-mapped price category. The pricing data nests as PricingModel, then Category, then
 * SubCategory, then Price.
 */
package com.telnevio.android.reelcinemas.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A ticket price category of a cinema's PricingModel.
 */
public class Category {

    @Expose
    @SerializedName("Name")
    private String name;
    /**
     * Null when the JSON has no Subcategories key, because Gson does not substitute an empty list.
     */
    @Expose
    @SerializedName("Subcategories")
    private List<SubCategory> subcategories;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<SubCategory> getSubcategories() {
        return subcategories;
    }
}
