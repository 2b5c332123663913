/*
 * Gson holder for a reply with a success flag, a message and a data list of MovieList entries.
 */
package app.moviebox.nsol.movieboxx.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HistoryResponse {

    @SerializedName("success")
    @Expose
    private boolean success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<MovieList> data = null;

    public boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<MovieList> getData() {
        return data;
    }
}
