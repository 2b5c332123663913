/*
 * Maps one sub-category object from JSON, an id and a name, both kept as strings; keys the reply
 * omits leave them null.
 */
package app.moviebox.nsol.movieboxx.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MovieSubCategory {

    @SerializedName("sub_category_id")
    @Expose
    private String subCategoryId;
    @SerializedName("name")
    @Expose
    private String name;

    public String getSubCategoryId() {
        return subCategoryId;
    }

    public String getName() {
        return name;
    }
}
