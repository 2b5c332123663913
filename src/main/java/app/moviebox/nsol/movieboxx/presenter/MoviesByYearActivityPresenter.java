/*
 * Drives a screen that lists movies or TV shows for one year. onCreate shows progress, reads the
 * type id, year, subcategory and type name from the bundle, and hands them to the view to set up
 * its list. Page requests arrive through loadNextDataFromApi with explicit arguments. Search calls
 * reuse the stored fields plus searchType, which is derived from the type name. Model callbacks
 * hide progress and pass their results to the view.
 */
package app.moviebox.nsol.movieboxx.presenter;

import android.os.Bundle;

import app.moviebox.nsol.movieboxx.contract.MoviesByYearActivityContract;
import app.moviebox.nsol.movieboxx.model.Movie;
import app.moviebox.nsol.movieboxx.model.MoviesByYearActivityModel;

import java.util.ArrayList;

public class MoviesByYearActivityPresenter implements MoviesByYearActivityContract.Presenter {
    private MoviesByYearActivityContract.View mView;
    private MoviesByYearActivityContract.Model mModel;
    private  Bundle mBundle;
    private String selectedTypeid;
    private String selectedYear;
    private String selectedSubcategory;
    private String selectedTypeName;
    private String searchType;

    public MoviesByYearActivityPresenter(MoviesByYearActivityContract.View view, Bundle bundle) {
        mView=view;
        mBundle = bundle;
        mModel=new MoviesByYearActivityModel(this);
    }

    @Override
    public void onCreate() {
        if (mView!=null){
            mView.initView();
            // Progress opens before the bundle is read. It closes in onAllMovieRetrived or
            // hideProgressBar, and with no bundle nothing here starts a request.
            mView.showProgressDialog();
            if (mBundle!=null){
                selectedTypeid = mBundle.getString("selected_typeid_by_year","");
                selectedYear  = mBundle.getString("selected_year","");
                selectedSubcategory = mBundle.getString("selected_subcategoryid");
                selectedTypeName = mBundle.getString("selected_typename");
                // Any type name other than "movie", in any letter case, maps to "tv". For example,
                // "Movie" gives "movie" and "series" gives "tv".
                if (selectedTypeName.equalsIgnoreCase("movie")){
                    searchType = "movie";
                } else {
                    searchType = "tv";
                }
                mView.setrecycleViewMovieYear(selectedTypeid,selectedYear,selectedSubcategory,selectedTypeName);
            }
        }
    }

    /**
     * Paging uses whatever ids the caller supplies, not the fields stored in onCreate.
     */
    @Override
    public void loadNextDataFromApi(String typeid, String year, String pageNumber, String subcategory,String type) {
        mModel.getMovieByYear(typeid,year,pageNumber,subcategory,type);
    }

    @Override
    public void onAllMovieRetrived(ArrayList<Movie> movielist,String typeName) {
        mView.hideProgressDialog();
        mView.setMovieRecycleView(movielist,typeName);
    }

    @Override
    public void onQueryTextSubmit(String query) {
        // The category slot is "" and the stored year fills the third slot. onQueryTextChange uses
        // the same argument layout to fetch suggestion lists.
        mModel.searchMovie(selectedTypeid,"",selectedYear,searchType,query,selectedSubcategory);
    }

    @Override
    public void showProgresBar() {
        mView.showProgressDialog();
    }

    @Override
    public void hideProgressBar() {
        mView.hideProgressDialog();
    }

    @Override
    public void noDataFound(String message) {
        mView.nodataFound(message);
    }

    @Override
    public void onSearchDataRetrived(String type, ArrayList<Movie> movielist) {
        mView.showSearchData(type,movielist);
    }

    @Override
    public void onQueryTextChange(String newText) {
        mModel.searchMovieForList(selectedTypeid,"",selectedYear,searchType,newText,selectedSubcategory);
    }

    @Override
    public void onSearchMovieListRetrived(String type, String[] movieList) {
        mView.setSearchMovieShowList(type,movieList);
    }

    @Override
    public void onDestroy() {
        // The model is told to shut down before any reference is dropped, and the bundle's entries
        // are cleared.
        mModel.onDestroy();
        if (mBundle!=null){
            mBundle.clear();
        }
        mBundle=null;
        mView=null;
        mModel=null;
        selectedYear=null;
        selectedTypeid=null;
    }
}
