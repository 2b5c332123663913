package app.moviebox.nsol.movieboxx.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchData {

    @SerializedName("movie_id")
    @Expose
    private String movieId;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("movie_producer")
    @Expose
    private String movieProducer;
    @SerializedName("movie_director")
    @Expose
    private String movieDirector;
    @SerializedName("movie_actors")
    @Expose
    private String movieActors;
    @SerializedName("imdb_rat")
    @Expose
    private String imdbRat;
    @SerializedName("avatar")
    @Expose
    private String avatar;
    @SerializedName("link")
    @Expose
    private String link;
    @SerializedName("catergoty_name")
    @Expose
    private String catergotyName;
    @SerializedName("subtitle")
    @Expose
    private List<MovieSubtitle> subtitle = null;

    public String getMovieId() {
        return movieId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getMovieProducer() {
        return movieProducer;
    }

    public String getMovieDirector() {
        return movieDirector;
    }

    public String getMovieActors() {
        return movieActors;
    }

    public String getImdbRat() {
        return imdbRat;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getLink() {
        return link;
    }

    public String getCatergotyName() {
        return catergotyName;
    }

    public List<MovieSubtitle> getSubtitle() {
        return subtitle;
    }
}
