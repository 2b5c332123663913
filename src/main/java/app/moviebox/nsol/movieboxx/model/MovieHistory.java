/*
 * Holds one history entry: the same title data as Movie plus a type string, with subtitles for
 * films or episodes for series. Each of the three constructors takes the type as its last
 * argument. The constructor chosen decides which of the URL, subtitle and episode fields start
 * null. Accessors read and write the fields directly, with no checks or copying.
 */
package app.moviebox.nsol.movieboxx.model;

import app.moviebox.nsol.movieboxx.api.model.Episode;
import app.moviebox.nsol.movieboxx.api.model.MovieSubtitle;

import java.util.List;

public class MovieHistory {

    /**
     * mMovieType is the only field not found in Movie; every value is a String, the rating
     * included.
     */
    private String mMovieId, mMovieImg, mMovieDesc, mMovieCast, mMovieDirector, mMovieProducer, mMovieTitle, mMovieRating, mMovieUrl, mMovieCategory, mMovieType;
    private List<MovieSubtitle> mSubtitle;
    private List<Episode> mEpisode;

    /**
     * The arguments run id, image, description, title, producer, director, cast, rating, URL,
     * category, subtitles, type, so the seventh argument is the cast. The episode list stays null.
     */
    public MovieHistory(String movieId, String movieImg, String movieDesc, String movieTitle, String movieProducer, String movieDirector, String movieCast, String movieRating, String movieUrl, String movieCategory, List<MovieSubtitle> subtitle,String type) {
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
        mMovieType = type;
    }

    /**
     * Like the constructor above but without subtitles, so both lists stay null.
     */
    public MovieHistory(String movieId, String movieImg, String movieDesc, String movieTitle, String movieProducer, String movieDirector, String movieCast, String movieRating, String movieUrl, String movieCategory,String type) {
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
        mMovieType = type;
    }

    /**
     * Series form. There is no URL argument, so mMovieUrl and the subtitle list stay null; avatar,
     * actors and imdbRat map to image, cast and rating.
     */
    public MovieHistory(String movieId, String avatar,
                        String description, String title, String producer, String director, String actors, String imdbRat, String movieCategory, List<Episode> episode,String type) {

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
        mMovieType = type;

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
     * Returns the stored reference; it is null unless set by the first constructor or setSubtitle.
     */
    public List<MovieSubtitle> getSubtitle() {
        return mSubtitle;
    }

    public void setSubtitle(List<MovieSubtitle> subtitle) {
        mSubtitle = subtitle;
    }

    /**
     * Null unless the object was built with the series constructor or setEpisode has been called.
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

    /**
     * Every constructor sets this field, so it is non-null whenever a non-null type was passed in.
     */
    public String getMovieType() {
        return mMovieType;
    }

    public void setMovieType(String movieType) {
        mMovieType = movieType;
    }
}
