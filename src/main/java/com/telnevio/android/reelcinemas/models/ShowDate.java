package com.telnevio.android.reelcinemas.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A day of shows. The date is a string in the form "EEE dd/MM/yyyy".
 */
public class ShowDate implements Serializable {

    @Expose
    @SerializedName("$date")
    private String date;
    @Expose
    @SerializedName("Times")
    private List<Time> times;

    public String get$date() {
        return date;
    }

    public List<Time> getTimes() {
        return times;
    }
}
