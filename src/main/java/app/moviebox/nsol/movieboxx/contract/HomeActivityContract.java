/*
 * Defines the home screen's Model, View and Presenter. Presenter.onCreate takes versionName and
 * macAddress. Each retrieval has a Presenter "Retrived" callback whose arguments match a View
 * setter, for example onMovieCategoryRetrived and setRetrivedMovieCategoryList, or
 * onMovieYearRetrived and setretrivedYear. The navigation methods on Presenter and View have
 * identical signatures. Movies and TV shows have parallel category and navigation methods.
 */
package app.moviebox.nsol.movieboxx.contract;

import app.moviebox.nsol.movieboxx.model.MovieCategoryList;

import java.util.ArrayList;
import java.util.List;

public interface HomeActivityContract {
    interface Model {
        void setMovie();

        void setMovieCategoryList(String typeCategory);

        /**
         * Arguments run selectedTypeId, selectedSubCategoryId, selectedTypeName. setretrivedYear
         * inserts yearList after selectedTypeId, and also puts selectedSubCategoryId ahead of
         * selectedTypeName.
         */
        void getYearForCategory(String selectedTypeId, String selectedSubCategoryId, String selectedTypeName);

        void settvShow();

        /**
         * appVersion travels with macAddress; a needed update is reported through
         * Presenter.onUpdateVersion, otherwise afterCheckVersion is called.
         */
        void ipCheck(String appVersion, String macAddress);

        /**
         * The order is message first, then macAddress. Presenter.submitAdminMsg uses the same
         * order.
         */
        void msgToAdmin(String message, String macAddress);

        void setMovieCategoryListForTvShow();

        void onDestory();

        /**
         * deviceId comes before userId, the same order as Presenter.OnClickLogOut.
         */
        void onclickLogout(String deviceId, String userId);

    }

    interface View {

        void initView();
        /**
         * Takes a raw ArrayList with no element type. The matching Presenter.onMovieListRetrived
         * and the TV-show pair are also raw.
         */
        void setMovie(ArrayList movies);

        void setTvShow(ArrayList tvShows);

        void setRetrivedMovieCategoryList(ArrayList<MovieCategoryList> movieCategoryList);

        void setRetrivedYearCategory(ArrayList<MovieCategoryList> movieCategoryList);

        void setretrivedYear(String selectedTypeId, List<String> yearList, String selectedSubCategoryId,String selectedTypeName);

        void setGuideScreen();

        void navigateToMovies(String selectedTypeId, String selectedCategoryId, String selectedSubCategoryId);

        /**
         * The year sits second, between selectedTypeId and selectedSubCategoryId. selectedTypeName
         * is last, so this differs from navigateToMovies, whose second argument is a category id.
         */
        void navigateToMoviesByYear(String selectedTypeId, String selectedYear, String selectedSubCategoryId, String selectedTypeName);

        void noDataFound(String message);

        void setRetrivedMovieCategoryListForTvShow(ArrayList<MovieCategoryList> movieCategoryList);

        /**
         * Uses the same three ids, in the same order, as navigateToMovies.
         * Presenter.navigateToMoviesForTvShow repeats this signature.
         */
        void navigateToMoviesForTvShow(String selectedTypeId, String selectedCategoryId, String selectedSubCategoryId);

        void showUpdateAppDialog(String message);

        void logout(String message);

        /**
         * Takes one message string, like Presenter.ipCheck and macCheck. The mac counterpart on
         * View is showMacCheckDialog.
         */
        void showIpAppDialog(String message);

        void showProgressDialog();

        void hideProgressDialog();

        void showMacCheckDialog(String message);

        void onClickDownloadHomeActivity();
        
    }
    interface Presenter{

        /**
         * onCreate takes versionName with macAddress; Model.ipCheck needs both.
         */
        void onCreate(String versionName, String macAddress);

        void onUpdateVersion(String message);

        void afterCheckVersion();

        void onMovieListRetrived(ArrayList movies);

        void onMovieCategoryRetrived(ArrayList<MovieCategoryList> movieCategoryList);

        void onTvShowListRetrived(ArrayList tvShows);

        void onMovieCategoryForYearRetrived(ArrayList<MovieCategoryList> movieCategoryListForYear);

        /**
         * yearList is a List, not an ArrayList. selectedTypeName goes to View.setretrivedYear
         * together with selectedTypeId and selectedSubCategoryId.
         */
        void onMovieYearRetrived(String selectedTypeId, List<String> yearList, String selectedSubCategoryId,String selectedTypeName);

        void onClickMovieHome();

        /**
         * Takes the same three arguments, in the same order, as Model.getYearForCategory.
         */
        void onClickCategoryForYear(String selectedTypeId, String selectedSubCategoryId, String selectedTypeName);

        void onClickMovieByYear();

        void onLogout(String message);

        void navigateToMovies(String selectedTypeId, String selectedCategoryId, String selectedSubCategoryId);

        void navigateToMoviesByYear(String selectedTypeId, String selectedYear, String selectedSubCategoryId, String selectedTypeName);

        void noDataFound(String message);

        void onClickTvShowHome();

        void ipCheck(String message);

        void macCheck(String message);

        void onDestroy();

        void OnClickLogOut(String deviceId, String userId);

        void submitAdminMsg(String message, String macAddress);

        void onMovieCategoryRetrivedForTvShow(ArrayList<MovieCategoryList> movieCategoryList);

        void navigateToMoviesForTvShow(String selectedTypeId, String selectedCategoryId, String selectedSubCategoryId);

        void onClickDownloadHomeActivity();
    }
}
