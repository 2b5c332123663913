/*
 * Gson holder for one entry with a caption string, which is null when the caption key is absent.
 */
package app.moviebox.nsol.movieboxx.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Language {

    @SerializedName("caption")
    @Expose
    private String caption;

    public String getCaption() {
        return caption;
    }
}
