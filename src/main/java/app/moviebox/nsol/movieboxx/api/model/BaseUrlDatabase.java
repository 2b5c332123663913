/*
 * Holds the base_url value read from Firebase Realtime Database; the empty constructor and
 * getter/setter let Firebase map that key while ignoring any others.
 */
package app.moviebox.nsol.movieboxx.api.model;

import com.google.firebase.database.IgnoreExtraProperties;

@IgnoreExtraProperties
public class BaseUrlDatabase {
    private String base_url;

    public BaseUrlDatabase() {
    }

    public BaseUrlDatabase(String baseurl) {

        this.base_url = baseurl;
    }


    public String getBase_url() {
        return base_url;
    }

    public void setBase_url(String base_url) {
        this.base_url = base_url;
    }
}
