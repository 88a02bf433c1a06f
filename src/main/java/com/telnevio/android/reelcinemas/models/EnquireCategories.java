package com.telnevio.android.reelcinemas.models;

/**
 * An item of cinema/enquirycategories. It is the same object as EnquiryFormCategory (_id, Name,
 * Brand), which the enquiry sends back as its Category; only getId() is added.
 */
public class EnquireCategories extends EnquiryFormCategory {

    public String getId() {
        return _id;
    }
}
