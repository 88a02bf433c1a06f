/*
 * Gson-mapped subcategory within a Category: a name and its list of Price entries.
 */
package com.telnevio.android.reelcinemas.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SubCategory {

    @Expose
    @SerializedName("Name")
    private String name;
    /**
     * Declared as ArrayList, so Gson builds an ArrayList directly. The field is null if the Prices
     * key is missing.
     */
    @Expose
    @SerializedName("Prices")
    private ArrayList<Price> prices;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<Price> getPrices() {
        return prices;
    }
}
