/*
 * Represents one cinema that Gson parses from JSON and that Android can flatten into a Parcel to
 * pass between components. Gson fills the fields by the keys in @SerializedName. writeToParcel
 * writes nine values in a fixed order, and the Parcel constructor, reached through CREATOR, reads
 * them back in that same order, so the two must always be changed together. The nested
 * CinemasFilmFilters does the same for each filter entry and uses its own byte encoding for a
 * nullable Boolean.
 */
package com.telnevio.android.reelcinemas.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Cinemas implements Parcelable {

    /**
     * Bound only from JSON: writeToParcel and the Parcel constructor don't touch it, so a Cinemas
     * rebuilt from a Parcel has pricingModel null.
     */
    @Expose
    @SerializedName("PricingModel")
    private PricingModel pricingModel;
    /**
     * These five fields are public, so they can be read directly as well as through the getters;
     * annotations placed after the public modifier still apply to the field.
     */
    public  @Expose
    @SerializedName("_id")
    String id;
    public  @Expose
    @SerializedName("Name")
    String name;
    public  @Expose
    @SerializedName("PermaLink")
    String permaLink;
    public  @Expose
    @SerializedName("SiteCode")
    String siteCode;
    public   @Expose
    @SerializedName("About")
    String about;
    /**
     * The lists start as empty ArrayLists because the Parcel constructor's readList appends into
     * the existing list. This works only because field initializers run before the constructor
     * body.
     */
    @Expose
    @SerializedName("FilmFilters")
    private List<CinemasFilmFilters> filmFilters = new ArrayList<CinemasFilmFilters>();
    @Expose
    @SerializedName("Address")
    private Address address;
    @Expose
    @SerializedName("Photos")
    private List<String> photos = new ArrayList<String>();


    @Expose
    @SerializedName("PrimaryContact")
    private PrimaryContact primaryContact;

    public PricingModel getPricingModel() {
        return pricingModel;
    }

    public void setPricingModel(PricingModel pricingModel) {
        this.pricingModel = pricingModel;
    }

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

    public String getPermaLink() {
        return permaLink;
    }

    public void setPermaLink(String permaLink) {
        this.permaLink = permaLink;
    }

    public String getSiteCode() {
        return siteCode;
    }

    public void setSiteCode(String siteCode) {
        this.siteCode = siteCode;
    }

    public List<CinemasFilmFilters> getFilmFilters() {
        return filmFilters;
    }

    public void setFilmFilters(List<CinemasFilmFilters> filmFilters) {
        this.filmFilters = filmFilters;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public PrimaryContact getPrimaryContact() {
        return primaryContact;
    }

    public void setPrimaryContact(PrimaryContact primaryContact) {
        this.primaryContact = primaryContact;
    }

    /**
     * Gson calls this no-argument constructor before filling fields, so a response without
     * "FilmFilters" or "Photos" leaves those lists empty rather than null.
     */
    public Cinemas(){

    }

    /**
     * Reads in exactly the order writeToParcel writes: id, name, permaLink, siteCode, filmFilters,
     * address, photos, primaryContact, about. Swapping two reads would hand one field's value to
     * another or fail on the cast.
     */
    protected Cinemas(Parcel in) {
        // readValue returns whatever writeValue tagged, including null, so a missing id or name
        // survives the round trip as null.
        id = (String) in.readValue(String.class.getClassLoader());
        name = (String) in.readValue(String.class.getClassLoader());
        permaLink = (String) in.readValue(String.class.getClassLoader());
        siteCode = (String) in.readValue(String.class.getClassLoader());
        in.readList(filmFilters, FilmFilters.class.getClassLoader());
        address = (Address) in.readValue(Address.class.getClassLoader());
        in.readList(photos, getClass().getClassLoader());
        primaryContact = (PrimaryContact) in.readValue(PrimaryContact.class.getClassLoader());
        about=(String) in.readValue(String.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue handles null and Strings itself. For address and primaryContact it throws
        // unless the object is a type Parcel knows, such as Parcelable or Serializable.
        dest.writeValue(id);
        dest.writeValue(name);
        dest.writeValue(permaLink);
        dest.writeValue(siteCode);
        // writeList writes each element through writeValue, so every filter must itself be
        // Parcelable, which CinemasFilmFilters is.
        dest.writeList(filmFilters);
        dest.writeValue(address);
        dest.writeList(photos);
        dest.writeValue(primaryContact);
        dest.writeValue(about);
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the flattened form holds no file descriptors.
        return 0;
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild the object;
     * newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<Cinemas> CREATOR = new Parcelable.Creator<Cinemas>() {
        @Override
        public Cinemas createFromParcel(Parcel in) {
            return new Cinemas(in);
        }

        @Override
        public Cinemas[] newArray(int size) {
            return new Cinemas[size];
        }
    };

    @Override
    public String toString() {
        return  name;
    }

   /**
    * One entry from a cinema's "FilmFilters" list, parcelled field by field with readString and
    * writeString, which carry null Strings as well.
    */
   public static class CinemasFilmFilters implements Parcelable {

        @Expose
        @SerializedName("Name")
        private String name;
        @Expose
        @SerializedName("Visible")
        private Boolean visible;
        @Expose
        @SerializedName("Description")
        private String description;
        @Expose
        @SerializedName("Url")
        private String url;
        @Expose
        @SerializedName("Label")
        private String label;
        @Expose
        @SerializedName("_id")
        private String id;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Boolean getVisible() {
            return visible;
        }

        public void setVisible(Boolean visible) {
            this.visible = visible;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Reads in the same order that writeToParcel writes: name, the visible byte, description,
         * url, label, id.
         */
        protected CinemasFilmFilters(Parcel in) {
            name = in.readString();
            byte visibleVal = in.readByte();
            // 0 = null, 1 = true, anything else = false
            visible = visibleVal == 0x00 ? null : Boolean.valueOf(visibleVal == 0x01);
            description = in.readString();
            url = in.readString();
            label = in.readString();
            id = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            // Parcel has no nullable Boolean, so one byte stands for three states. For example,
            // visible false writes 0x02, which the constructor reads back as Boolean.valueOf(2 ==
            // 1), that is false; null writes 0x00 and reads back as null.
            if (visible == null) {
                dest.writeByte((byte) (0x00));
            } else {
                dest.writeByte((byte) (visible ? 0x01 : 0x02));
            }
            dest.writeString(description);
            dest.writeString(url);
            dest.writeString(label);
            dest.writeString(id);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Parcelable.Creator<CinemasFilmFilters> CREATOR = new Parcelable.Creator<CinemasFilmFilters>() {
            @Override
            public CinemasFilmFilters createFromParcel(Parcel in) {
                return new CinemasFilmFilters(in);
            }

            @Override
            public CinemasFilmFilters[] newArray(int size) {
                return new CinemasFilmFilters[size];
            }
        };
    }
}
