/*
 * Gson holder for a reply with just a message, which is null when the key is absent.
 */
package app.moviebox.nsol.movieboxx.activity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MultiResource {

    @SerializedName("message")
    @Expose
    private String message;

    public String getMessage() {
        return message;
    }
}
