/*
 * Loads the user's watch history and handles a tap on an entry. onCreate shows a dialog and asks
 * the model for the history, and the model answers through onHistoryRetrived or noDataFound. A tap
 * sends the entry's details to the model, which answers with onSuccessHistory, ipCheck or
 * HistoryError. Every one of these five callbacks hides the progress first.
 */
package app.moviebox.nsol.movieboxx.presenter;

import app.moviebox.nsol.movieboxx.contract.HistoryFragmentContract;
import app.moviebox.nsol.movieboxx.model.HistoryFragmentModel;
import app.moviebox.nsol.movieboxx.model.MovieHistory;

import java.util.ArrayList;

public class HistoryFragmentPresenter implements HistoryFragmentContract.Presenter {
    private HistoryFragmentContract.View mView;
    private HistoryFragmentContract.Model mModel;

    public HistoryFragmentPresenter(HistoryFragmentContract.View view) {
        this.mView = view;
        this.mModel = new HistoryFragmentModel(this);
    }
    @Override
    public void onCreate() {
        if(mView != null){
            mView.initView();
            // Shown before the request so the screen stays busy until a model callback hides it.
            mView.showDialog();
            mModel.getHistory();
        }
    }

    @Override
    public void noDataFound(String message) {
       mView.hideProgressbar();
        mView.nodata(message);
    }

    @Override
    public void onHistoryRetrived(ArrayList<MovieHistory> movielist) {
        mView.hideProgressbar();
        mView.setData(movielist);
    }

    @Override
    public void onDestroy() {
        mModel.onDestroy();
        mView = null;
        mModel = null;
    }

    /**
     * The whole entry goes to the model and its fields come back in onSuccessHistory, so the
     * presenter keeps no per-entry state.
     */
    @Override
    public void onClickHistory(String macAddress, String movieId, String movieTitle, String movieUrl, ArrayList<String> movieSubtitleName, ArrayList<String> movieSubtitleUrl, String movieType) {
        mView.showDialog();
        mModel.onClickHistory(macAddress,movieId,movieTitle,movieUrl,movieSubtitleName,movieSubtitleUrl,movieType);
    }

    /**
     * The model's message is shown in a dialog instead of navigating.
     */
    @Override
    public void ipCheck(String message) {
        mView.hideProgressbar();
        mView.showIpDialog(message);
    }

    /**
     * Hands the returned fields unchanged to the view's navigation.
     */
    @Override
    public void onSuccessHistory(String movieId, String movieTitle, String movieUrl, ArrayList<String> subtitlename, ArrayList<String> subtitleurl, String type) {
        mView.hideProgressbar();
        mView.onNavigate(movieId,movieTitle,movieUrl,subtitlename,subtitleurl,type);
    }

    @Override
    public void HistoryError() {
        mView.hideProgressbar();
        mView.HistoryError();
    }
}
