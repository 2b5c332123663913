/*
 * Wraps a TV-show list reply: the success flag, read through isSuccess, a message, and a list of
 * MessageTvShow under data, which stays null when the key is absent.
 */
package app.moviebox.nsol.movieboxx.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewTvShowResponse {

    @SerializedName("success")
    @Expose
    private boolean success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<MessageTvShow> data = null;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<MessageTvShow> getData() {
        return data;
    }
}
