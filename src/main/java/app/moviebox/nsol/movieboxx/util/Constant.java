/*
 * Collects the shared keys and tags used across the app: preference names, intent extra keys,
 * content type labels and one int preference mode. As interface fields they are implicitly public
 * static final, so any class can read them without an instance.
 */
package app.moviebox.nsol.movieboxx.util;

public interface Constant {
    String EPISODE = "episode";
    String MOVIE = "movie";
    /**
     * Differs from TYPE_TVSHOW only in case, so equals treats "Tv" and "tv" as different while
     * equalsIgnoreCase matches them.
     */
    String TVSHOW = "Tv";

    String PREFER_NAME = "m4mPreference";
    String DEVICE_TYPE = "Android";

    //Preference
    int PRIVATE_MODE = 0;

    String USER_PROFILE_PIC = "user_profile_pic";
    String USER_NAME = "user_name";
    String USER_ID = "user_id";
    String USER_EMAIL = "user_email";
    String USER_PHONE = "user_phone";
    String USER_FIRST_NAME = "user_first_name";
    String USER_LAST_NAME = "user_last_name";
    String DEVICE_ID = "device_id";

    String MOVIE_ID = "movie_id";
    String MOVIE_URL = "movie_url";
    String MOVIE_IMG = "movie_img";
    String MOVIE_TITLE = "movie_title";
    String MOVIE_DESC = "movie_desc";
    String MOVIE_CATEGORY = "movie_category";
    String MOVIE_CAST = "movie_cast";
    String MOVIE_DIRECTOR = "movie_director";
    String MOVIE_PRODUCER = "movie_producer";
    String MOVIE_RATING = "movie_rating";
    String MOVIE_SUBTITLE_NAME = "movie_subtitle_name";
    String MOVIE_SUBTITLE_URL = "movie_subtitle_url";

    String TYPE = "type";
    /**
     * Holds the same text as MOVIE, PARAM_MOVIE and HISTORY_TYPE_MOVIE, so a received value cannot
     * show which of these constants produced it.
     */
    String TYPE_MOVIE = "movie";
    String TYPE_TVSHOW = "tv";
    String TV_SHOW = "tv_show";

    String DOWNLOAD_ID = "download_id";
    String  PROGRESS = "progress";
    /**
     * DownloadProgressService broadcasts with this as the action, putting DOWNLOAD_ID, PROGRESS,
     * DOWNLOAD_STATUS and DOWNLOAD_FILE_PATH in as extras.
     */
    String SERVICE_PROGRESS = "service_progress";

    String DOWNLOAD_FILE_PATH = "download_file_path";
    String DOWNLOAD_STATUS = "download_status";
    String COMMINGSOON = "Comming Soon";

    String SELECTED_TYPENAME = "selected_typename";
    String SELECTED_CATEGORYID = "selected_categoryid";
    String SELECTED_TYPEID = "selected_typeid";
    String SELECTED_TYPEID_BY_YEAR = "selected_typeid_by_year";

    String SELECTED_SUBCATEGORYID = "selected_subcategoryid";
    String SELECTED_YEAR = "selected_year";
    String BASE_URL = "base_url";
    String PASSWORD = "password";
    String PARAM_TV = "tv";
    String PARAM_MOVIE = "movie";
    String HISTORY_TYPE_MOVIE = "movie";
    String SELECTED_SHOW = "selected_show";

}
