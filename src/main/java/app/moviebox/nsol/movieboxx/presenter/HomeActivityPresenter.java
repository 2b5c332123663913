/*
 * Coordinates the home screen. onCreate shows progress and starts a version and address check in
 * the model. The model either continues with afterCheckVersion, which requests movies and TV
 * shows, or stops with ipCheck, macCheck, onUpdateVersion or noDataFound; each of these hides the
 * progress and shows a message. Taps on the category, year and TV-show menus show progress and ask
 * the model, and their results and navigation requests pass straight to the view. Logout also goes
 * through the model, and the view is told only when onLogout arrives.
 */
package app.moviebox.nsol.movieboxx.presenter;

import app.moviebox.nsol.movieboxx.contract.HomeActivityContract;
import app.moviebox.nsol.movieboxx.model.HomeActivityModel;
import app.moviebox.nsol.movieboxx.model.MovieCategoryList;

import java.util.ArrayList;
import java.util.List;

public class HomeActivityPresenter implements HomeActivityContract.Presenter {
    private HomeActivityContract.View mView;
    private HomeActivityContract.Model mModel;



    public HomeActivityPresenter(HomeActivityContract.View view) {

        this.mView = view;
        this.mModel = new HomeActivityModel(this);

    }

    @Override
    public void onCreate(String versionName , String macAddress) {
        if(mView != null){
            mView.initView();
            mView.showProgressDialog();
            // The version name and device address go to the model check; the content lists are
            // requested only from afterCheckVersion.
            mModel.ipCheck(versionName,macAddress);
        }
    }

    @Override
    public void onDestroy() {
        // Calls the model's cleanup while mModel is still set, then drops both references.
        mModel.onDestory();
        mView = null;
        mModel = null;
    }

    @Override
    public void noDataFound(String message) {
        mView.hideProgressDialog();
        mView.noDataFound(message);
    }

    @Override
    public void ipCheck(String message) {
        mView.hideProgressDialog();
        mView.showIpAppDialog(message);
    }

    @Override
    public void afterCheckVersion() {
        // Both requests are issued back to back. The movie list is set as it arrives, and only the
        // TV show callback ends the startup progress.
        mModel.setMovie();
        mModel.settvShow();
    }

    @Override
    public void macCheck(String message) {
        mView.hideProgressDialog();
        mView.showMacCheckDialog(message);
    }

    /**
     * Shows progress and sends the user's message, with the device address, to the model.
     */
    @Override
    public void submitAdminMsg(String msg, String macAddress) {
        mView.showProgressDialog();
        mModel.msgToAdmin(msg,macAddress);
    }

    @Override
    public void onMovieListRetrived(ArrayList movielist) {
        mView.setMovie(movielist);
    }

    /**
     * Last step of a normal start: progress is hidden only after the TV shows are set, and then
     * the guide screen is shown.
     */
    @Override
    public void onTvShowListRetrived(ArrayList tvShowList) {
        mView.setTvShow(tvShowList);
        mView.hideProgressDialog();
        mView.setGuideScreen();
    }

    @Override
    public void onMovieCategoryRetrived(ArrayList<MovieCategoryList> movielist) {
        mView.setRetrivedMovieCategoryList(movielist);
    }

    @Override
    public void navigateToMovies(String selectedTypeId, String selectedCategoryId, String selectedSubCategoryId) {
        mView.navigateToMovies(selectedTypeId,selectedCategoryId,selectedSubCategoryId);
    }

    /**
     * The movie menu uses the same setMovieCategoryList call with "movie"; only this type string
     * tells the model which list to build.
     */
    @Override
    public void onClickMovieByYear() {
        mView.showProgressDialog();
        String typecategory = "year";
        mModel.setMovieCategoryList(typecategory);
    }

    @Override
    public void onMovieCategoryForYearRetrived(ArrayList<MovieCategoryList> categoryMovieForYear) {
        mView.setRetrivedYearCategory(categoryMovieForYear);
    }

    /**
     * Second step of browsing by year. onMovieYearRetrived passes these ids and the name on with
     * the year list, so the view can later call navigateToMoviesByYear without storing them.
     */
    @Override
    public void onClickCategoryForYear(String selectedTypeId, String selectedSubCategoryId, String selectedTypeName) {
        mView.showProgressDialog();
        mModel.getYearForCategory(selectedTypeId,selectedSubCategoryId,selectedTypeName);
    }

    @Override
    public void onMovieYearRetrived(String selectedTypeId, List<String>movieYear, String selectedSubCategoryId, String selectedTypeName) {
        mView.setretrivedYear(selectedTypeId,movieYear,selectedSubCategoryId,selectedTypeName);
    }

    @Override
    public void navigateToMoviesByYear(String selectedTypeId,String selectedYear, String selectedSubCategoryId,String selectedTypeName) {
        mView.navigateToMoviesByYear(selectedTypeId,selectedYear,selectedSubCategoryId,selectedTypeName);
    }

    @Override
    public void onMovieCategoryRetrivedForTvShow(ArrayList<MovieCategoryList> categoryMovielist) {
        mView.setRetrivedMovieCategoryListForTvShow(categoryMovielist);
    }

    @Override
    public void navigateToMoviesForTvShow(String selectedTypeId, String selectedCategoryId, String selectedSubCategoryId) {
        mView.navigateToMoviesForTvShow(selectedTypeId,selectedCategoryId,selectedSubCategoryId);
    }

    /**
     * The view is not told here; it learns of the logout only when the model calls onLogout.
     */
    @Override
    public void OnClickLogOut(String deviceId,String userId) {
        mModel.onclickLogout(deviceId,userId);
    }

    @Override
    public void onLogout(String message) {
        mView.logout(message);
    }

    /**
     * Ends the startup progress and shows the model's update message instead of loading content.
     */
    @Override
    public void onUpdateVersion(String message) {
        mView.hideProgressDialog();
        mView.showUpdateAppDialog(message);
    }

    @Override
    public void onClickDownloadHomeActivity() {
        mView.onClickDownloadHomeActivity();
    }

    @Override
    public void onClickMovieHome() {
        mView.showProgressDialog();
        String typecategory = "movie";
        mModel.setMovieCategoryList(typecategory);
    }

    /**
     * TV shows use their own model call rather than a type string.
     */
    @Override
    public void onClickTvShowHome() {
        mView.showProgressDialog();
        mModel.setMovieCategoryListForTvShow();
    }
}
