/*
 * Gson model of a user's profile. Each field is filled from the JSON key named in its
 * @SerializedName. The class holds no logic: getters and setters read and write the fields as they
 * stand, with no validation or defaults. A value passed to a setter is stored as given, so a list
 * handed to setWishlist is the same object that getWishlist later returns.
 */
package com.telnevio.android.reelcinemas.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The profile of cinema/userdetails and cinema/image. Venue is the venue's _id as a plain string;
 * DOB is in the form "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"; Wishlist holds movie ids.
 */
public class UserDetails {

    @Expose
    @SerializedName("_id")
    private String id;
    @Expose
    @SerializedName("Name")
    private String name;
    @Expose
    @SerializedName("FirstName")
    private String firstName;
    @Expose
    @SerializedName("LastName")
    private String lastName;
    @Expose
    @SerializedName("Title")
    private String title;
    @Expose
    @SerializedName("Gender")
    private String gender;
    /**
     * Kept as raw text. Nothing here parses or checks it, so any code that needs a date must parse
     * this string itself.
     */
    @Expose
    @SerializedName("DOB")
    private String dOB;
    @Expose
    @SerializedName("Email")
    private String email;
    @Expose
    @SerializedName("UserName")
    private String userName;
    @Expose
    @SerializedName("ImageUrl")
    private String imageUrl;
    /**
     * Holds only an id, not a nested venue object. A venue's name therefore has to be found by
     * matching this id against a list of venues.
     */
    @Expose
    @SerializedName("Venue")
    private String venue;
    @Expose
    @SerializedName("Brand")
    private String brand;
    /**
     * A primitive, so a response without this key leaves it false instead of null.
     */
    @Expose
    @SerializedName("IsSubscriber")
    private boolean isSubscriber;
    /**
     * Stays null, not empty, when the key is absent from the JSON. Callers must check for null
     * before iterating.
     */
    @Expose
    @SerializedName("Wishlist")
    private List<String> wishlist;
    /**
     * Boxed, so it stays null when the key is missing; unboxing it without a check would throw.
     */
    @Expose
    @SerializedName("__v")
    private Integer v;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getDOB() {
        return dOB;
    }

    public void setDOB(String dOB) {
        this.dOB = dOB;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getVenue() {
        return venue;
    }

    public void setVenue(String venue) {
        this.venue = venue;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    /**
     * The getter is named getIsSubscriber rather than isSubscriber, so callers must use this exact
     * name.
     */
    public boolean getIsSubscriber() {
        return isSubscriber;
    }

    public void setIsSubscriber(boolean isSubscriber) {
        this.isSubscriber = isSubscriber;
    }

    /**
     * Returns the stored list itself. Changing the returned list changes this model's wishlist
     * too.
     */
    public List<String> getWishlist() {
        return wishlist;
    }

    public void setWishlist(List<String> wishlist) {
        this.wishlist = wishlist;
    }

    public Integer getV() {
        return v;
    }

    public void setV(Integer v) {
        this.v = v;
    }
}
