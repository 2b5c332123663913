/*
 * Holds one TV subtitle, its label and URL, filled by Gson from JSON and passed between Android
 * components as a Parcelable.
 */
package app.moviebox.nsol.movieboxx.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TvSubtitle implements Parcelable {

    @SerializedName("subtitle")
    @Expose
    private String subtitle;
    @SerializedName("subtitle_url")
    @Expose
    private String subtitleUrl;

    /**
     * Android rebuilds instances from a parcel through this public static field named CREATOR.
     */
    public final static Parcelable.Creator<TvSubtitle> CREATOR = new Creator<TvSubtitle>() {

        public TvSubtitle createFromParcel(Parcel in) {
            return new TvSubtitle(in);
        }

        public TvSubtitle[] newArray(int size) {
            return new TvSubtitle[size];
        }
    };

    /**
     * Reads the strings in the order writeToParcel writes them; swapping either side would swap
     * the label and the URL.
     */
    protected TvSubtitle(Parcel in) {
        this.subtitle = in.readString();
        this.subtitleUrl = in.readString();
    }

    /**
     * Builds an instance with both fields null; Gson can construct through it and then fill the
     * fields.
     */
    public TvSubtitle() {
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSubtitleUrl() {
        return subtitleUrl;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(subtitle);
        dest.writeString(subtitleUrl);
    }

    /**
     * Zero, because the parcel holds only strings and no file descriptors.
     */
    public int describeContents() {
        return 0;
    }
}
