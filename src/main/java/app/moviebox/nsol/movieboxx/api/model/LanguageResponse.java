/*
 * Gson holder for a data list of Language entries. getData returns null when the reply lacks a
 * data key.
 */
package app.moviebox.nsol.movieboxx.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LanguageResponse {

    @SerializedName("data")
    @Expose
    private List<Language> data = null;

    public List<Language> getData() {
        return data;
    }
}
