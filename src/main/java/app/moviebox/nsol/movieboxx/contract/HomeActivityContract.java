package app.moviebox.nsol.movieboxx.contract;

import app.moviebox.nsol.movieboxx.model.MovieCategoryList;

import java.util.ArrayList;
import java.util.List;

/**
 * Home screen contract: movies, TV shows, category and year lists, version, IP and MAC checks,
 * admin messages and logout.
 */
public interface HomeActivityContract {
    interface Model {
        void setMovie();

        void setMovieCategoryList(String userId);

        void getYearForCategory(String userId, String categoryId, String movieYear);

        void settvShow();

        /**
         * version travels with userId; the Presenter reports a needed update through
         * onUpdateVersion and then afterCheckVersion.
         */
        void ipCheck(String userId, String version);

        void msgToAdmin(String userId, String message);

        void setMovieCategoryListForTvShow();

        /**
         * Spelled onDestory here, apart from Presenter.onDestroy; implementations must override
         * this exact name.
         */
        void onDestory();

        void onclickLogout(String userId, String token);

    }

    interface View {

        void initView();
        /**
         * Raw ArrayList: this contract does not fix the element type, so the Model, Presenter and
         * View implementations must agree on it.
         */
        void setMovie(ArrayList movies);

        void setTvShow(ArrayList tvShows);

        void setRetrivedMovieCategoryList(ArrayList<MovieCategoryList> movieCategoryList);

        void setRetrivedYearCategory(ArrayList<MovieCategoryList> movieCategoryList);

        void setretrivedYear(String categoryId, List<String> yearList, String categoryName,String defaultYear);

        void setGuideScreen();

        void navigateToMovies(String categoryId, String categoryName, String from);

        void navigateToMoviesByYear(String categoryId, String year, String categoryName, String from);

        void noDataFound(String message);

        void setRetrivedMovieCategoryListForTvShow(ArrayList<MovieCategoryList> movieCategoryList);

        void navigateToMoviesForTvShow(String categoryId, String categoryName, String from);

        void showUpdateAppDialog(String version);

        void logout(String s);

        void showIpAppDialog(String ip);

        void showProgressDialog();

        void hideProgressDialog();

        void showMacCheckDialog(String mac);

        void onClickDownloadHomeActivity();
        
    }
    interface Presenter{

        /**
         * onCreate takes the version string with userId; Model.ipCheck needs both.
         */
        void onCreate(String userId, String version);

        void onUpdateVersion(String version);

        void afterCheckVersion();

        void onMovieListRetrived(ArrayList movies);

        void onMovieCategoryRetrived(ArrayList<MovieCategoryList> movieCategoryList);

        void onTvShowListRetrived(ArrayList tvShows);

        void onMovieCategoryForYearRetrived(ArrayList<MovieCategoryList> movieCategoryListForYear);

        /**
         * yearList is a List, not an ArrayList. defaultYear goes to View.setretrivedYear together
         * with categoryId and categoryName.
         */
        void onMovieYearRetrived(String categoryId, List<String> yearList, String categoryName,String defaultYear);

        void onClickMovieHome();

        void onClickCategoryForYear(String categoryId, String categoryName, String from);

        void onClickMovieByYear();

        void onLogout(String s);

        /**
         * The third slot is named userId here, but View.navigateToMovies names the same position
         * "from".
         */
        void navigateToMovies(String categoryId, String categoryName, String userId);

        void navigateToMoviesByYear(String categoryId, String year, String categoryName, String from);

        void noDataFound(String message);

        void onClickTvShowHome();

        void ipCheck(String userId);

        void macCheck(String userId);

        void onDestroy();

        void OnClickLogOut(String userId, String token);

        void submitAdminMsg(String userId, String msg);

        void onMovieCategoryRetrivedForTvShow(ArrayList<MovieCategoryList> movieCategoryList);

        void navigateToMoviesForTvShow(String categoryId, String categoryName, String from);

        void onClickDownloadHomeActivity();
    }
}
