/*
 * Gson data class for one TV show entry parsed from a server JSON response: each @SerializedName
 * maps a snake_case JSON key onto a camelCase field, and plain getters and setters expose the
 * values. Every scalar, including the year and ratings, is kept as a String, so callers parse
 * numbers themselves. Episodes arrive as a nested list of TvShowEpisode objects. Keys missing from
 * the JSON leave the matching field null.
 */
package app.moviebox.nsol.movieboxx.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TvShow {

    @SerializedName("movie_id")
    @Expose
    private String movieId;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * make_year stays a String, so a value like 2015 must be parsed by the caller before any
     * numeric comparison.
     */
    @SerializedName("make_year")
    @Expose
    private String makeYear;
    @SerializedName("director")
    @Expose
    private String director;
    @SerializedName("producer")
    @Expose
    private String producer;
    @SerializedName("actors")
    @Expose
    private String actors;
    @SerializedName("imdb_id")
    @Expose
    private String imdbId;
    @SerializedName("imdb_rat")
    @Expose
    private String imdbRat;
    @SerializedName("country")
    @Expose
    private String country;
    @SerializedName("pg_rating")
    @Expose
    private String pgRating;
    /**
     * Starts null rather than empty, and stays null when the JSON has no episode key, so callers
     * of getEpisode must check for null before iterating.
     */
    @SerializedName("episode")
    @Expose
    private List<TvShowEpisode> episode = null;
    @SerializedName("avatar")
    @Expose
    private String avatar;
    @SerializedName("serial_type")
    @Expose
    private String serialType;


    public String getMovieId() {
        return movieId;
    }

    public void setMovieId(String movieId) {
        this.movieId = movieId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMakeYear() {
        return makeYear;
    }

    public void setMakeYear(String makeYear) {
        this.makeYear = makeYear;
    }

    public String getDirector() {
        return director;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public String getProducer() {
        return producer;
    }

    public void setProducer(String producer) {
        this.producer = producer;
    }

    public String getActors() {
        return actors;
    }

    public void setActors(String actors) {
        this.actors = actors;
    }

    public String getImdbId() {
        return imdbId;
    }

    public void setImdbId(String imdbId) {
        this.imdbId = imdbId;
    }

    public String getImdbRat() {
        return imdbRat;
    }

    public void setImdbRat(String imdbRat) {
        this.imdbRat = imdbRat;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getPgRating() {
        return pgRating;
    }

    public void setPgRating(String pgRating) {
        this.pgRating = pgRating;
    }


    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSerialType() {
        return serialType;
    }

    public void setSerialType(String serialType) {
        this.serialType = serialType;
    }

    /**
     * Returns the list Gson built, not a copy, so changes made through it alter this object.
     */
    public List<TvShowEpisode> getEpisode() {
        return episode;
    }

    public void setEpisode(List<TvShowEpisode> episode) {
        this.episode = episode;
    }


}
