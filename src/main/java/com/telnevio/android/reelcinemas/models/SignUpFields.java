/*
 * Mutable holder, filled field by field from the sign-up form and read by AuthPresenter. It does
 * no validation of its own: no setter compares password with confPwd, checks readTerms, or checks
 * the email format.
 */
package com.telnevio.android.reelcinemas.models;

/**
 * The sign-up form as typed. AuthPresenter builds the request from it; nothing here is sent as is.
 */
public class SignUpFields {
    private String prefix;
    /**
     * name, firstName and lastName are independent fields; setting one never updates the others,
     * so a caller must fill each one it needs.
     */
    private String name;
    private String firstName;
    private String lastName;
    private String gender;
    private String email;
    /**
     * password and confPwd are both kept as the plain strings that were typed.
     */
    private String password;
    private String confPwd;
    /**
     * dob is a free string, and no date format is enforced here.
     */
    private String dob;
    /**
     * location and venue are separate values, each null until set.
     */
    private String location;
    private String venue;
    /**
     * Both booleans default to false, so a form that never calls these setters reads as not
     * subscribed and terms not read.
     */
    private boolean subscribed;
    private boolean readTerms;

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

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getConfPwd() {
        return confPwd;
    }

    public void setConfPwd(String confPwd) {
        this.confPwd = confPwd;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getVenue() {
        return venue;
    }

    public void setVenue(String venue) {
        this.venue = venue;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }

    public boolean isReadTerms() {
        return readTerms;
    }

    public void setReadTerms(boolean readTerms) {
        this.readTerms = readTerms;
    }
}
