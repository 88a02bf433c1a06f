/*
 * Gson-mapped movie that is also Serializable, so it can travel inside MovieDetails between
 * activities. Every field type it holds must stay Serializable for that to work. Setters exist
 * only for id, title, poster and genres, so the other fields are fixed once Gson has filled them.
 */
package com.telnevio.android.reelcinemas.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The movie of MovieShows and MovieDetails. Runtime is in minutes; ReleaseDate is in the form
 * "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"; TrailerLink is a YouTube link.
 */
public class Movie implements Serializable {

    @Expose
    @SerializedName("_id")
    private String id;
    @Expose
    @SerializedName("Title")
    private String title;
    @Expose
    @SerializedName("Poster")
    private String poster;
    @Expose
    @SerializedName("Genres")
    private List<String> genres;
    @Expose
    @SerializedName("Synopsis")
    private String synopsis;
    @Expose
    @SerializedName("Cert")
    private String cert;
    @Expose
    @SerializedName("TrailerLink")
    private String trailerLink;
    /**
     * Runtime is a boxed Integer, so an absent value reads as null, not 0. For example, 125 means
     * 2 h 5 min (125 / 60 = 2, remainder 5).
     */
    @Expose
    @SerializedName("Runtime")
    private Integer runtime;
    /**
     * Kept as a raw string; callers must parse it with the pattern above before using it as a
     * date.
     */
    @Expose
    @SerializedName("ReleaseDate")
    private String releaseDate;
    /**
     * Each entry pairs a relation with a Person. The list is null when the key is missing.
     */
    @Expose
    @SerializedName("PeopleInMovies")
    private List<PersonInMovies> peopleInMovies;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public List<String> getGenres() {
        return genres;
    }

    public void setGenres(List<String> genres) {
        this.genres = genres;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public String getCert() {
        return cert;
    }

    public String getTrailerLink() {
        return trailerLink;
    }

    public Integer getRuntime() {
        return runtime;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public List<PersonInMovies> getPeopleInMovies() {
        return peopleInMovies;
    }
}
