/*
 * Holds one enquiry category as an id, a name and a brand string, all package-private and exposed
 * through plain getters and setters.
 */
package com.telnevio.android.reelcinemas.models;

public class EnquiryFormCategory {
    String _id;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getBrand() {
        return Brand;
    }

    public void setBrand(String brand) {
        Brand = brand;
    }

    String Name;
    String Brand;
}
