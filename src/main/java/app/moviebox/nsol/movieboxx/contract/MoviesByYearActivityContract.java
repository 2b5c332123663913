/*
 * Defines the screen that lists movies for a chosen year, with Model, View and Presenter.
 * Model.getMovieByYear takes the type, year, page, sub-category and type name. The results, with a
 * type name, reach Presenter.onAllMovieRetrived and View.setMovieRecycleView. Search uses the same
 * submit and change callbacks, with list results as String arrays.
 */
package app.moviebox.nsol.movieboxx.contract;

import app.moviebox.nsol.movieboxx.model.Movie;

import java.util.ArrayList;

public interface MoviesByYearActivityContract {
    interface Model{
        /**
         * The order is selectedTypeId, selectedYear, page, selectedSubCategoryId,
         * selectedTypeName.
         */
        void getMovieByYear(String selectedTypeId, String selectedYear,String page,String selectedSubCategoryId,String selectedTypeName);

        void onDestroy();

        /**
         * Takes a selectedCategoryId before the year, although getMovieByYear has none.
         * searchMovieForList uses the same order.
         */
        void searchMovie(String selectedTypeId, String selectedCategoryId, String selectedYear,String type,String query, String selectedSubCategoryId);

        void searchMovieForList(String selectedTypeId, String selectedCategoryId, String selectedYear, String type, String query, String selectedSubCategoryId);
    }
    interface View{
        void initView();

        /**
         * The list comes first and the type string second. Presenter.onAllMovieRetrived uses the
         * same order.
         */
        void setMovieRecycleView(ArrayList<Movie> movies,String type);

        void nodataFound(String message);

        void showSearchData(String type, ArrayList<Movie> movies);

        void showProgressDialog();

        void hideProgressDialog();

        void setSearchMovieShowList(String type, String[] res);

        /**
         * Has four arguments, in the same order as
         * HomeActivityContract.View.navigateToMoviesByYear.
         */
        void setrecycleViewMovieYear(String selectedTypeId, String selectedYear, String selectedSubCategoryId, String selectedTypeName);
    }
    interface Presenter{
        void onCreate();

        void onAllMovieRetrived(ArrayList<Movie> movies,String typeName);

        void noDataFound(String message);

        void showProgresBar();

        void hideProgressBar();

        /**
         * Unlike MoviesActivityContract, the next-page call carries typeId, year, subCategoryId and
         * type together with page.
         */
        void loadNextDataFromApi(String typeId, String year, String page, String subCategoryId,String type);

        void onSearchDataRetrived(String type, ArrayList<Movie> movies);

        void onDestroy();

        void onQueryTextSubmit(String query);

        void onSearchMovieListRetrived(String type, String[] res);

        void onQueryTextChange(String query);
    }
}
