/*
 * Holds the fields of one enquiry: the sender's title, first name, surname and email, the venue, a
 * message and one EnquiryFormCategory. It only stores and returns these values.
 */
package com.telnevio.android.reelcinemas.models;

public class EnquiryForm {
    /**
     * The fields are package-private with capitalized names, so classes in this package can reach
     * them directly and bypass the setters.
     */
    String Firstname;
    String Surname;
    String Title;

    public String getFirstname() {
        return Firstname;
    }

    public void setFirstname(String firstname) {
        Firstname = firstname;
    }

    public String getSurname() {
        return Surname;
    }

    public void setSurname(String surname) {
        Surname = surname;
    }

    public String getVenue() {
        return Venue;
    }

    public void setVenue(String venue) {
        Venue = venue;
    }

    String Venue;

    public EnquiryFormCategory getCategories() {
        return categories;
    }

    public void setCategories(EnquiryFormCategory categories) {
        this.categories = categories;
    }

    /**
     * Holds a single category object, not a list, even though the name is plural.
     */
    EnquiryFormCategory categories;

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    String Email;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    String Message;


    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }


}
