/*
 * Carries one row of the movies download table between DatabaseHandler and its callers. addMovie
 * reads it to insert, and the read methods fill it from cursor columns. Fields a query did not
 * select stay at their defaults, so path and progress are null after getMovieRecord. Status is
 * kept as an int to match the INTEGER column; the ids, name, path, URL, image and progress are
 * strings.
 */
package app.moviebox.nsol.movieboxx.Download;

public class MovieDownload {
    private String MOVIENAME, movieUrl;
    private String downloadId, movieId;
    private String MOVIEPATH;
    private String progress;
    private String MOVIEIMAGE;


    /**
     * Defaults to 0 when no setter has run.
     */
    private int status;

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public String getMovieId() {
        return movieId;
    }

    public void setMovieId(String movieId) {
        this.movieId = movieId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMovieUrl() {
        return movieUrl;
    }

    public void setMovieUrl(String movieUrl) {
        this.movieUrl = movieUrl;
    }

    public String getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(String downloadId) {
        this.downloadId = downloadId;
    }

    public String getMOVIEPATH() {
        return MOVIEPATH;
    }

    public void setMOVIEPATH(String MOVIEPATH) {
        this.MOVIEPATH = MOVIEPATH;
    }

    public String getMOVIENAME() {
        return MOVIENAME;
    }

    public void setMOVIENAME(String MOVIENAME) {
        this.MOVIENAME = MOVIENAME;
    }

    public String getMOVIEIMAGE() {
        return MOVIEIMAGE;
    }

    public void setMOVIEIMAGE(String MOVIEIMAGE) {
        this.MOVIEIMAGE = MOVIEIMAGE;
    }
}
