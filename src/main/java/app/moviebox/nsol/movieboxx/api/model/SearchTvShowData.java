package app.moviebox.nsol.movieboxx.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchTvShowData {

    @SerializedName("movie_id")
    @Expose
    private String movieId;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("producer")
    @Expose
    private String producer;
    @SerializedName("director")
    @Expose
    private String director;
    @SerializedName("actors")
    @Expose
    private String actors;
    @SerializedName("imdb_rat")
    @Expose
    private String imdbRat;
    @SerializedName("avatar")
    @Expose
    private String avatar;
    @SerializedName("catergoty_name")
    @Expose
    private String catergotyName;
    @SerializedName("episode")
    @Expose
    private List<Episode> episode = null;

    public String getMovieId() {
        return movieId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getProducer() {
        return producer;
    }

    public String getDirector() {
        return director;
    }

    public String getActors() {
        return actors;
    }

    public String getImdbRat() {
        return imdbRat;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCatergotyName() {
        return catergotyName;
    }

    public List<Episode> getEpisode() {
        return episode;
    }
}
