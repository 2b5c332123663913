package app.moviebox.nsol.movieboxx.contract;

import app.moviebox.nsol.movieboxx.model.Movie;

import java.util.ArrayList;

public interface MoviesByYearActivityContract {
    interface Model{
        void getMovieByYear(String userId, String token,String year,String categoryId,String offset);

        void onDestroy();

        /**
         * from comes before categoryId here, the reverse of MoviesActivityContract.searchMovie, so
         * callers must follow this order.
         */
        void searchMovie(String title, String userId, String token,String from,String categoryId, String offset);

        void searchMovieForList(String title, String userId, String token, String from, String categoryId, String offset);
    }
    interface View{
        void initView();

        void setMovieRecycleView(ArrayList<Movie> movies,String year);

        void nodataFound(String message);

        void showSearchData(String title, ArrayList<Movie> movies);

        void showProgressDialog();

        void hideProgressDialog();

        void setSearchMovieShowList(String query, String[] res);

        void setrecycleViewMovieYear(String userId, String token, String year, String categoryId);
    }
    interface Presenter{
        void onCreate();

        void onAllMovieRetrived(ArrayList<Movie> movies,String year);

        void noDataFound(String message);

        void showProgresBar();

        void hideProgressBar();

        /**
         * Unlike MoviesActivityContract, the next-page call carries userId, token, year and
         * categoryId together with offset.
         */
        void loadNextDataFromApi(String userId, String token, String year, String categoryId,String offset);

        void onSearchDataRetrived(String title, ArrayList<Movie> movies);

        void onDestroy();

        void onQueryTextSubmit(String query);

        void onSearchMovieListRetrived(String query, String[] res);

        void onQueryTextChange(String query);
    }
}
