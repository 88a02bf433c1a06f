/*
 * Mutable holder of the profile form's values, set one at a time and read by AuthPresenter to
 * build the update request. It does no validation or conversion, so values reach the request
 * exactly as they were set.
 */
package com.telnevio.android.reelcinemas.models;

/**
 * The profile form as typed. AuthPresenter builds the update request from it.
 */
public class UpdateProfileFields {
    /**
     * Every String field here is null until its setter runs, and a null value is passed on as
     * null.
     */
    private String id;
    private String prefix;
    private String name;
    private String gender;
    private String email;
    /**
     * dob is a free string, and no date format is enforced here.
     */
    private String dob;
    private String userName;
    private String venue;
    /**
     * venue and brand are separate strings; setting one does not check or change the other.
     */
    private String brand;
    /**
     * Defaults to false, so a form that never calls setSubscribed reads as unsubscribed.
     */
    private boolean subscribed;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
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

    public boolean isSubscribed() {
        return subscribed;
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }
}
