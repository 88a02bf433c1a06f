package com.telnevio.android.reelcinemas.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The type of a show time. Code tells streaming shows ("REELOAD - STREAMING") from others;
 * Name and Color ("#RRGGBB") make the colour legend.
 */
public class ShowTimeType implements Serializable {

    @Expose
    @SerializedName("Code")
    private String code;
    @Expose
    @SerializedName("Name")
    private String name;
    @Expose
    @SerializedName("Color")
    private String color;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
