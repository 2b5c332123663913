/*
 * Defines the movie and TV-show list screen's Model, View and Presenter. Model calls take a type
 * id, a category id and a sub-category id, with either a page or search fields. Results come back
 * through Presenter callbacks such as onAllMovieRetrived, onTvShowRetrived and the search-list
 * callbacks. Each callback's arguments match a View setter. Movie and TV-show methods form
 * parallel pairs with matching signatures.
 */
package app.moviebox.nsol.movieboxx.contract;

import app.moviebox.nsol.movieboxx.model.Movie;

import java.util.ArrayList;

public interface MoviesActivityContract {
    interface Model{

        /**
         * page is passed as a String, so page positions travel as text.
         */
        void getAllMovieByCategory(String selectedTypeId, String selectedCategoryId,String page,String selectedSubCategoryId);

        void onDestroy();

        /**
         * Search parameters run selectedTypeId, selectedCategoryId, year, type, query,
         * selectedSubCategoryId. searchMovieForList, searchTvShow and searchTvShowForList use the
         * same order.
         */
        void searchMovie(String selectedTypeId, String selectedCategoryId, String year,String type,String query,String selectedSubCategoryId);

        void searchMovieForList(String selectedTypeId,String selectedCategoryId, String year,String type,String query,String selectedSubCategoryId);

        /**
         * Has the same shape as getAllMovieByCategory, with page between selectedCategoryId and
         * selectedSubCategoryId.
         */
        void getTvShowByCategory(String selectedTypeId, String selectedCategoryId,String page,String selectedSubCategoryId);

        void searchTvShow(String selectedTypeId, String selectedCategoryId, String year, String type,String query, String selectedSubCategoryId);

        void searchTvShowForList(String selectedTypeId,String selectedCategoryId, String year,String type,String query,String selectedSubCategoryId);
    }
    interface View{
        void initView();

        /**
         * Takes an int resource id rather than title text.
         */
        void setScreenTitle(int titleResId);

        void showProgressDialog();

        void hideProgressBar();

        void setrecycleViewAllMovie(ArrayList<Movie> movies);

        void showNoDataFound(String message);

        void showSearchData(String type, ArrayList<Movie> movies);

        void setTvShowData(ArrayList<Movie> tvShows);

        /**
         * The results are a String array tagged by type. Presenter.onSearchMovieListRetrived has
         * the same two parameters, and so does setSearchTvShowList.
         */
        void setSearchMovieShowList(String type, String[] res);

        /**
         * Overload of setrecycleViewAllMovie: this one takes selectedTypeId, selectedCategoryId and
         * selectedSubCategoryId instead of a Movie list.
         */
        void setrecycleViewAllMovie(String selectedTypeId, String selectedCategoryId, String selectedSubCategoryId);

        void showSearchTvShowData(String type, ArrayList<Movie> movies);

        void setSearchTvShowList(String type, String[] res);

        void setAdapterForTvShow(String tvShow);
    }
    interface Presenter{
        void onCreate();

        void noDataFound(String message);

        void showProgresBar();

        void hideProgressBar();

       /**
        * Receives only the page string, while Model.getAllMovieByCategory also needs the three
        * ids.
        */
       void loadNextDataFromApi(String page);


       void onQueryTextSubmit(String query);

        void onAllMovieRetrived(ArrayList<Movie> movies);

        void onSearchDataRetrived(String type, ArrayList<Movie> movies);

        void onDestroy();

        void onQueryTextChange(String query);

        void onSearchMovieListRetrived(String type, String[] res);

        /**
         * Takes no page, unlike loadNextDataFromApi.
         */
        void loadPreviousData();

        void onTvShowRetrived(ArrayList<Movie> tvShows);

        void onSearchTvShowDataRetrived(String type, ArrayList<Movie> movies);

        void onSearchTvShowListRetrived(String type, String[] res);

        /**
         * Takes a single page string, as loadNextDataFromApi does.
         */
        void loadNextTvShow(String page);
    }
}
