/*
 * Maps one subtitle entry of a movie: its label and its URL, both strings read from JSON and null
 * when absent.
 */
package app.moviebox.nsol.movieboxx.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MovieSubtitle {

    @SerializedName("subtitle")
    @Expose
    private String subtitle;
    @SerializedName("subtitle_url")
    @Expose
    private String subtitleUrl;

    public String getSubtitle() {
        return subtitle;
    }

    public String getSubtitleUrl() {
        return subtitleUrl;
    }
}
