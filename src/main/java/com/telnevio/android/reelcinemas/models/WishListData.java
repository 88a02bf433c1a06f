/*
 * Unwraps a JSON envelope whose "data" key holds the wish list, and hands the inner
 * WishListResponse out through getData.
 */
package com.telnevio.android.reelcinemas.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WishListData {

    @Expose
    @SerializedName("data")
    private WishListResponse data;

    public WishListResponse getData() {
        return data;
    }

    public void setData(WishListResponse data) {
        this.data = data;
    }
}
