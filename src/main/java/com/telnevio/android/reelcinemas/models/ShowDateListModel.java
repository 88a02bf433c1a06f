/*
 * Plain holder of four string parts of one date, set and read through getters and setters. It does
 * no parsing or formatting itself, so callers must split and format the date before filling it in.
 */
package com.telnevio.android.reelcinemas.models;

/**
 * One entry of the date strip on the show time screen, as formatted strings.
 */
public class ShowDateListModel {
    /**
     * All four fields are null until their setters are called.
     */
    private String day;
    private String date;
    private String month;
    private String year;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
