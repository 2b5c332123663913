/*
 * Mediates between a movie and TV list screen and its model. The view reports lifecycle, paging
 * and search events, and the presenter forwards them to the model with filter values read from the
 * launch bundle. The model calls back with results, which go straight to the view. The four
 * selected* fields are set once in onCreate and reused by every later request, so onCreate must
 * run before loading or searching. A selectedShow of "tv_show" picks the TV-show requests and
 * adapter, and any other value takes the movie path.
 */
package app.moviebox.nsol.movieboxx.presenter;

import android.os.Bundle;

import app.moviebox.nsol.movieboxx.R;
import app.moviebox.nsol.movieboxx.contract.MoviesActivityContract;
import app.moviebox.nsol.movieboxx.model.Movie;
import app.moviebox.nsol.movieboxx.model.MoviesActivityModel;

import java.util.ArrayList;

public class MoviesActivityPresenter implements MoviesActivityContract.Presenter {
    private String selectedCategoryid;
    private String selectedTypeid;
    private String selectedSubCategoryid;
    private String selectedShow;
    private  Bundle mBundle;
    private   MoviesActivityContract.View mView;
    private MoviesActivityContract.Model mModel;
    /**
     * The model is built with this presenter as its callback target, so its results come back
     * through the on*Retrived and noDataFound methods below.
     */
    public MoviesActivityPresenter(MoviesActivityContract.View view,Bundle bundle) {
        mView=view;
        mModel=new MoviesActivityModel(this);
        mBundle = bundle;
    }

    @Override
    public void onDestroy() {
        mModel.onDestroy();
        if (mBundle!=null){
            // Empties the bundle's entries before the reference is dropped.
            mBundle.clear();
        }
        mView=null;
        mModel=null;
        mBundle=null;
        selectedCategoryid=null;
        selectedTypeid =null;
        selectedShow =null;
    }

    @Override
    public void onCreate() {
        if (mView!=null){
            mView.initView();
            if (mBundle!=null){
                // Missing type, category and show keys default to "", so an absent show value
                // fails the "tv_show" checks and takes the movie branch. The subcategory key has
                // no default and stays null when absent.
                selectedTypeid= mBundle.getString("selected_typeid","");
                selectedCategoryid = mBundle.getString("selected_categoryid","");
                selectedSubCategoryid = mBundle.getString("selected_subcategoryid");
                selectedShow = mBundle.getString("selected_show","");
                // Loading starts only when a bundle was given; without one the filter fields
                // remain null.
                loadPreviousData();
            }
        }
    }

    @Override
    public void loadPreviousData() {
        // For TV shows the presenter itself asks the model for page "1". For movies the filter ids
        // are handed to the view instead, and no model request is made here.
        if (selectedShow.equalsIgnoreCase("tv_show")){
            mView.setAdapterForTvShow("tv_show");
            mView.setScreenTitle(R.string.screen_name_tv_show);
            mModel.getTvShowByCategory(selectedTypeid,selectedCategoryid,"1",selectedSubCategoryid);
        } else {
            mView.setScreenTitle(R.string.screen_name_movies);
            mView.setrecycleViewAllMovie(selectedTypeid,selectedCategoryid,selectedSubCategoryid);

        }
    }

    @Override
    public void loadNextDataFromApi(String page) {
        // The page number is passed through as a string, with the filters stored in onCreate.
        mModel.getAllMovieByCategory(selectedTypeid,selectedCategoryid,page,selectedSubCategoryid);
    }

    @Override
    public void onAllMovieRetrived(ArrayList<Movie>movielist) {
        mView.setrecycleViewAllMovie(movielist);

    }

    @Override
    public void onTvShowRetrived(ArrayList<Movie> movielist) {
        mView.setTvShowData(movielist);
    }

    @Override
    public void loadNextTvShow(String pageNumber) {
        mModel.getTvShowByCategory(selectedTypeid,selectedCategoryid,pageNumber,selectedSubCategoryid);
    }

    @Override
    public void hideProgressBar() {
       mView.hideProgressBar();
    }

    @Override
    public void showProgresBar() {
        mView.showProgressDialog();
    }

    @Override
    public void onQueryTextSubmit(String query) {
        // Submit asks for full results, with "tv" or "movie" as the content type. It passes an
        // empty third argument, where the by-year screen passes its year.
        if (selectedShow.equalsIgnoreCase("tv_show")) {
            mModel.searchTvShow(selectedTypeid,selectedCategoryid,"","tv",query,selectedSubCategoryid);
        } else {
            mModel.searchMovie(selectedTypeid,selectedCategoryid,"","movie",query,selectedSubCategoryid);
        }
    }

    @Override
    public void onSearchDataRetrived(String type,ArrayList<Movie>movielist) {
        mView.showSearchData(type,movielist);
    }

    @Override
    public void onSearchTvShowDataRetrived(String type,ArrayList<Movie> movielist) {
        mView.showSearchTvShowData(type,movielist);
    }

    @Override
    public void noDataFound(String message) {
        mView.showNoDataFound(message);
    }

    @Override
    public void onQueryTextChange(String newText) {
        // Uses the same branch and arguments as submit, but the ForList variants return String
        // arrays through onSearchTvShowListRetrived or onSearchMovieListRetrived.
        if (selectedShow.equalsIgnoreCase("tv_show")) {
            mModel.searchTvShowForList(selectedTypeid,selectedCategoryid,"","tv",newText,selectedSubCategoryid);
        } else {
            mModel.searchMovieForList(selectedTypeid,selectedCategoryid,"","movie",newText,selectedSubCategoryid);
        }
    }

    @Override
    public void onSearchTvShowListRetrived(String type, String[] tvShowLists) {
        mView.setSearchTvShowList(type,tvShowLists);
    }

    @Override
    public void onSearchMovieListRetrived(String type, String[] movieList) {
        mView.setSearchMovieShowList(type,movieList);
    }
}
