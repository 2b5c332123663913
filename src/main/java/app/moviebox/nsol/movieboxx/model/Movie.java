/*
 * Holds the display data for one title: text fields such as title, description, cast and rating,
 * plus a subtitle list for films or an episode list for series. The constructor used decides which
 * fields start null, and setters can fill the rest later. Getters and setters read and write the
 * fields directly, with no validation or copying.
 */
package app.moviebox.nsol.movieboxx.model;

import app.moviebox.nsol.movieboxx.api.model.Episode;
import app.moviebox.nsol.movieboxx.api.model.MovieSubtitle;

import java.util.List;

public class Movie {

    /**
     * Every value is a String, the rating included, so callers must parse it themselves if they
     * need a number.
     */
    private String mMovieId, mMovieImg, mMovieDesc, mMovieCast, mMovieDirector, mMovieProducer, mMovieTitle, mMovieRating, mMovieUrl, mMovieCategory;
    private List<MovieSubtitle> mSubtitle;
    private List<Episode> mEpisode;

    /**
     * The arguments run id, image, description, title, producer, director, cast, rating, URL,
     * category, subtitles, which differs from the field assignment order below. For example, the
     * seventh argument is the cast. The episode list stays null.
     */
    public Movie(String movieId, String movieImg, String movieDesc, String movieTitle, String movieProducer, String movieDirector, String movieCast, String movieRating, String movieUrl, String movieCategory, List<MovieSubtitle> subtitle) {
        mMovieId = movieId;
        mMovieImg = movieImg;
        mMovieDesc = movieDesc;
        mMovieCast = movieCast;
        mMovieDirector = movieDirector;
        mMovieProducer = movieProducer;
        mMovieTitle = movieTitle;
        mMovieRating = movieRating;
        mMovieUrl = movieUrl;
        mSubtitle = subtitle;
        mMovieCategory = movieCategory;
    }

    /**
     * Takes the same argument order as above, but both the subtitle and episode lists stay null.
     */
    public Movie(String movieId, String movieImg, String movieDesc, String movieTitle, String movieProducer, String movieDirector, String movieCast, String movieRating, String movieUrl, String movieCategory) {
        mMovieId = movieId;
        mMovieImg = movieImg;
        mMovieDesc = movieDesc;
        mMovieCast = movieCast;
        mMovieDirector = movieDirector;
        mMovieProducer = movieProducer;
        mMovieTitle = movieTitle;
        mMovieRating = movieRating;
        mMovieUrl = movieUrl;
        mMovieCategory = movieCategory;
    }

    /**
     * Series form. There is no URL argument, so mMovieUrl stays null along with the subtitle list;
     * avatar, actors and imdbRat fill the image, cast and rating fields.
     */
    public Movie(String movieId, String avatar,
                 String description, String title, String producer, String director, String actors, String imdbRat, String movieCategory, List<Episode> episode) {

        mMovieId = movieId;
        mMovieImg = avatar;
        mMovieDesc = description;
        mMovieCast = actors;
        mMovieDirector = director;
        mMovieProducer = producer;
        mMovieTitle = title;
        mMovieRating = imdbRat;
        mMovieCategory = movieCategory;
        mEpisode = episode;

    }

    public String getMovieDesc() {
        return mMovieDesc;
    }

    public void setMovieDesc(String movieDesc) {
        mMovieDesc = movieDesc;
    }

    public String getMovieImg() {
        return mMovieImg;
    }

    public void setMovieImg(String movieImg) {
        mMovieImg = movieImg;
    }

    public String getMovieId() {
        return mMovieId;
    }

    public void setMovieId(String movieId) {
        mMovieId = movieId;
    }

    public String getMovieTitle() {
        return mMovieTitle;
    }

    public void setMovieTitle(String movieTitle) {
        mMovieTitle = movieTitle;
    }

    public String getMovieProducer() {
        return mMovieProducer;
    }

    public void setMovieProducer(String movieProducer) {
        mMovieProducer = movieProducer;
    }

    public String getMovieDirector() {
        return mMovieDirector;
    }

    public void setMovieDirector(String movieDirector) {
        mMovieDirector = movieDirector;
    }

    public String getMovieCast() {
        return mMovieCast;
    }

    public void setMovieCast(String movieCast) {
        mMovieCast = movieCast;
    }

    public String getMovieRating() {
        return mMovieRating;
    }

    public void setMovieRating(String movieRating) {
        mMovieRating = movieRating;
    }

    public String getMovieUrl() {
        return mMovieUrl;
    }

    public void setMovieUrl(String movieUrl) {
        mMovieUrl = movieUrl;
    }

    /**
     * Returns the stored list reference itself, so changes made by the caller show up here. It is
     * null unless set by the first constructor or setSubtitle.
     */
    public List<MovieSubtitle> getSubtitle() {
        return mSubtitle;
    }

    public void setSubtitle(List<MovieSubtitle> subtitle) {
        mSubtitle = subtitle;
    }

    /**
     * Null unless the object was built with the episode constructor or setEpisode has been called.
     */
    public List<Episode> getEpisode() {
        return mEpisode;
    }

    public void setEpisode(List<Episode> episode) {
        mEpisode = episode;
    }

    public String getMovieCategory() {
        return mMovieCategory;
    }

    public void setMovieCategory(String movieCategory) {
        mMovieCategory = movieCategory;
    }
}
