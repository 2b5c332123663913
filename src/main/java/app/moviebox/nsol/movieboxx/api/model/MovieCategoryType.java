/*
 * Gson holder for one type, with its id and type strings and two nested lists: categories of
 * MovieCategory and sub_category of MovieSubCategory.
 */
package app.moviebox.nsol.movieboxx.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MovieCategoryType {

    @SerializedName("type_id")
    @Expose
    private String typeId;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("categories")
    @Expose
    private List<MovieCategory> categories = null;
    /**
     * Either list stays null, not empty, when its key is missing, since the initializer sets only
     * null.
     */
    @SerializedName("sub_category")
    @Expose
    private List<MovieSubCategory> subCategory = null;

    public String getTypeId() {
        return typeId;
    }

    public String getType() {
        return type;
    }

    public List<MovieCategory> getCategories() {
        return categories;
    }

    public List<MovieSubCategory> getSubCategory() {
        return subCategory;
    }
}
