/*
 * Holds one episode read from JSON by Gson, plus four fields filled on the device for downloads.
 * It writes all eleven fields to a Parcel and reads them back in the same order, so an Episode can
 * be passed between Android components. The setters cover the id, link, avatar, subtitles and
 * device fields. Number, description and release date can't change once parsed or unparcelled.
 */
package app.moviebox.nsol.movieboxx.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Episode implements Parcelable {

    @SerializedName("episode_id")
    @Expose
    private String episodeId;
    @SerializedName("episode_number")
    @Expose
    private String episodeNumber;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("release_date")
    @Expose
    private String releaseDate;
    @SerializedName("link_url")
    @Expose
    private String linkUrl;
    @SerializedName("episode_avatar")
    @Expose
    private String episodeAvatar;
    @SerializedName("sub_title")
    @Expose
    private List<TvSubtitle> subTitle = null;
    // Set on the device, not sent by the server.
    private String titleName;
    private String downloadId;
    private String downloadStatus;
    private String downloadFilePath;

    /**
     * Android looks up this static field by name to rebuild Episodes, and arrays of them, from a
     * Parcel.
     */
    public final static Parcelable.Creator<Episode> CREATOR = new Creator<Episode>() {

        public Episode createFromParcel(Parcel in) {
            return new Episode(in);
        }

        public Episode[] newArray(int size) {
            return new Episode[size];
        }
    };

    /**
     * Reads in exactly the order writeToParcel writes: six strings, the subtitle list, then four
     * strings. A new field has to go at the same position in both methods, or every later value
     * shifts into the wrong field.
     */
    protected Episode(Parcel in) {
        this.episodeId = in.readString();
        this.episodeNumber = in.readString();
        this.description = in.readString();
        this.releaseDate = in.readString();
        this.linkUrl = in.readString();
        this.episodeAvatar = in.readString();
        this.subTitle = in.createTypedArrayList(TvSubtitle.CREATOR);
        this.titleName = in.readString();
        this.downloadId = in.readString();
        this.downloadStatus = in.readString();
        this.downloadFilePath = in.readString();
    }

    /**
     * Empty constructor for Gson and for code that builds an episode and fills it through the
     * setters.
     */
    public Episode() {
    }

    public String getEpisodeId() {
        return episodeId;
    }

    public void setEpisodeId(String episodeId) {
        this.episodeId = episodeId;
    }

    public String getEpisodeNumber() {
        return episodeNumber;
    }

    public String getDescription() {
        return description;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getEpisodeAvatar() {
        return episodeAvatar;
    }

    public void setEpisodeAvatar(String episodeAvatar) {
        this.episodeAvatar = episodeAvatar;
    }

    public List<TvSubtitle> getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(List<TvSubtitle> subTitle) {
        this.subTitle = subTitle;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public String getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(String downloadId) {
        this.downloadId = downloadId;
    }

    public String getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(String downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public String getDownloadFilePath() {
        return downloadFilePath;
    }

    public void setDownloadFilePath(String downloadFilePath) {
        this.downloadFilePath = downloadFilePath;
    }

    /**
     * flags are never consulted, and every field is written, nulls included, since writeString
     * accepts null.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(episodeId);
        dest.writeString(episodeNumber);
        dest.writeString(description);
        dest.writeString(releaseDate);
        dest.writeString(linkUrl);
        dest.writeString(episodeAvatar);
        dest.writeTypedList(subTitle);
        dest.writeString(titleName);
        dest.writeString(downloadId);
        dest.writeString(downloadStatus);
        dest.writeString(downloadFilePath);
    }

    /**
     * Zero because no file descriptors are written.
     */
    public int describeContents() {
        return 0;
    }
}
