package app.moviebox.nsol.movieboxx.contract;

import app.moviebox.nsol.movieboxx.model.Movie;

import java.util.ArrayList;

/**
 * Listing contract for movies and TV shows by category, with search and paged loading.
 */
public interface MoviesActivityContract {
    interface Model{

        /**
         * offset is passed as a String, so page positions travel as text.
         */
        void getAllMovieByCategory(String userId, String token,String categoryId,String offset);

        void onDestroy();

        /**
         * searchMovie and searchMovieForList take identical parameters. The Presenter has one
         * result callback with a Movie list and another with a String array.
         */
        void searchMovie(String title, String userId, String token,String categoryId,String from,String offset);

        void searchMovieForList(String title,String userId, String token,String categoryId,String from,String offset);

        /**
         * The TV-show calls mirror the movie calls parameter for parameter.
         */
        void getTvShowByCategory(String userId, String token,String categoryId,String offset);

        void searchTvShow(String title, String userId, String token, String categoryId,String from, String offset);

        void searchTvShowForList(String title,String userId, String token,String categoryId,String from,String offset);
    }
    interface View{
        void initView();

        void setScreenTitle(int moviesLabel);

        void showProgressDialog();

        void hideProgressBar();

        void setrecycleViewAllMovie(ArrayList<Movie> movies);

        void showNoDataFound(String message);

        void showSearchData(String title, ArrayList<Movie> movies);

        void setTvShowData(ArrayList<Movie> tvShows);

        void setSearchMovieShowList(String query, String[] res);

        /**
         * Overload of setrecycleViewAllMovie: this one takes userId, token and categoryId instead
         * of a Movie list.
         */
        void setrecycleViewAllMovie(String userId, String token, String categoryId);

        void showSearchTvShowData(String query, ArrayList<Movie> movies);

        void setSearchTvShowList(String s, String[] res);

        void setAdapterForTvShow(String categoryId);
    }
    interface Presenter{
        void onCreate();

        void noDataFound(String message);

        void showProgresBar();

        void hideProgressBar();

       void loadNextDataFromApi(String offset);


       void onQueryTextSubmit(String query);

        void onAllMovieRetrived(ArrayList<Movie> movies);

        void onSearchDataRetrived(String title, ArrayList<Movie> movies);

        void onDestroy();

        void onQueryTextChange(String query);

        void onSearchMovieListRetrived(String query, String[] res);

        /**
         * Takes no offset, unlike loadNextDataFromApi.
         */
        void loadPreviousData();

        void onTvShowRetrived(ArrayList<Movie> tvShows);

        void onSearchTvShowDataRetrived(String query, ArrayList<Movie> movies);

        void onSearchTvShowListRetrived(String s, String[] res);

        void loadNextTvShow(String offset);
    }
}
