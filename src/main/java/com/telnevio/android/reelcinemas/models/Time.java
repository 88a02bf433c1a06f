package com.telnevio.android.reelcinemas.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One show time: the time as shown, the performance code used for booking and the show type.
 */
public class Time implements Serializable {

    @Expose
    @SerializedName("$Time")
    private String time;
    @Expose
    @SerializedName("PerfCode")
    private String perfCode;
    @Expose
    @SerializedName("Type")
    private ShowTimeType type;

    public String get$Time() {
        return time;
    }

    public String getPerfCode() {
        return perfCode;
    }

    public ShowTimeType getType() {
        return type;
    }
}
