/*
 * Gson-mapped person. It must be Serializable because it is reached from Movie through
 * PersonInMovies and travels with that object.
 */
package com.telnevio.android.reelcinemas.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The person of PersonInMovies. Type lists the person's roles, e.g. "ACTOR".
 */
public class Person implements Serializable {

    /**
     * Type is a list, so one person can carry several roles. It is null if the key is absent.
     */
    @Expose
    @SerializedName("Type")
    private List<String> type;
    @Expose
    @SerializedName("Name")
    private String name;
    @Expose
    @SerializedName("ImageUrl")
    private String imageUrl;

    public List<String> getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    /**
     * Only the name and the image URL can be changed after parsing.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
