/*
 * Plain data holder for one movie entry: its id, name, URL, the position to resume from and the
 * total seek size, all kept as strings with paired getters and setters. Every field starts as an
 * empty string, so a getter returns "" rather than null until its setter is called.
 */
package app.moviebox.nsol.movieboxx.Download;

/**
 * Modal Class for Model of Movie
 */

public class MoviesWatchedOnline {

    private String mMovieId = "";
    private String mMovieName = "";
    private String mMovieUrl = "";
    private String mMovieResumeFrom = "";
    private String mMovieTotalSeekSize = "";

    public String getMovieId() {
        return mMovieId;
    }

    public void setMovieId(String movieId) {
        mMovieId = movieId;
    }

    public String getMovieName() {
        return mMovieName;
    }

    public void setMovieName(String movieName) {
        mMovieName = movieName;
    }

    public String getMovieUrl() {
        return mMovieUrl;
    }

    public void setMovieUrl(String movieUrl) {
        mMovieUrl = movieUrl;
    }

    public String getMovieResumeFrom() {
        return mMovieResumeFrom;
    }

    public void setMovieResumeFrom(String movieResumeFrom) {
        mMovieResumeFrom = movieResumeFrom;
    }

    public String getMovieTotalSeekSize() {
        return mMovieTotalSeekSize;
    }

    public void setMovieTotalSeekSize(String movieTotalSeekSize) {
        mMovieTotalSeekSize = movieTotalSeekSize;
    }

    @Override
    protected void finalize() throws Throwable {
        // Calls the superclass finalizer first, then drops the string references this object
        // holds.
        super.finalize();
        mMovieId = null;
        mMovieName = null;
        mMovieUrl = null;
        mMovieResumeFrom = null;
        mMovieTotalSeekSize = null;
    }
}
