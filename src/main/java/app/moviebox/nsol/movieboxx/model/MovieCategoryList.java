/*
 * Groups one content type, given as an id and a name, with the categories and subcategories listed
 * under it. It is a plain holder: all four fields are set together in the constructor, then read
 * or replaced one at a time.
 */
package app.moviebox.nsol.movieboxx.model;

import app.moviebox.nsol.movieboxx.api.model.MovieCategory;
import app.moviebox.nsol.movieboxx.api.model.MovieSubCategory;

import java.util.List;

public class MovieCategoryList {

    private String mTypeId;
    private String mType;
    private List<MovieCategory> mCategory;
    /**
     * The field name is plural but is exposed through getSubCategory and setSubCategory. Both
     * lists are stored by reference, not copied, so outside changes show through.
     */
    private List<MovieSubCategory> mSubCategories;

    public MovieCategoryList(String typeId, String type, List<MovieCategory> category, List<MovieSubCategory> subCategory) {

        mTypeId = typeId;
        mType = type;
        mCategory = category;
        mSubCategories = subCategory;
    }

    public String getTypeId() {
        return mTypeId;
    }

    public void setTypeId(String typeId) {
        mTypeId = typeId;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        mType = type;
    }

    public List<MovieCategory> getCategory() {
        return mCategory;
    }

    public void setCategory(List<MovieCategory> category) {
        mCategory = category;
    }

    public List<MovieSubCategory> getSubCategory() {
        return mSubCategories;
    }

    public void setSubCategory(List<MovieSubCategory> subCategory) {
        mSubCategories = subCategory;
    }
}
