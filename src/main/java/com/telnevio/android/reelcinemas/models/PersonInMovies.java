package com.telnevio.android.reelcinemas.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A person's part in a movie. Relation is e.g. "ACTOR", "DIRECTOR" or "WRITER".
 */
public class PersonInMovies implements Serializable {

    @Expose
    @SerializedName("Relation")
    private String relation;
    @Expose
    @SerializedName("People")
    private Person people;

    public String getRelation() {
        return relation;
    }

    public Person getPeople() {
        return people;
    }
}
