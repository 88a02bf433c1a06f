/*
 * Gson-mapped root of a pricing model: a list of Category entries, each holding subcategories and
 * their prices. The whole list can be replaced through the setter.
 */
package com.telnevio.android.reelcinemas.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PricingModel {

    @Expose
    @SerializedName("Categories")
    private List<Category> categories;

    public List<Category> getCategories() {
        return categories;
    }

    public void setCategories(List<Category> categories) {
        this.categories = categories;
    }
}
