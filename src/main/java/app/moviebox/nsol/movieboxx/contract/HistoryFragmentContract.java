/*
 * Defines the watch-history screen's Model, View and Presenter. Model.getHistory takes no
 * arguments, and its results are matched by three Presenter callbacks: onHistoryRetrived,
 * noDataFound and HistoryError. These mirror View.setData, nodata and HistoryError. A clicked
 * entry's data goes into Model.onClickHistory, comes back through onSuccessHistory without
 * macAddress, and ends at View.onNavigate.
 */
package app.moviebox.nsol.movieboxx.contract;

import app.moviebox.nsol.movieboxx.model.MovieHistory;

import java.util.ArrayList;

public interface HistoryFragmentContract {

    interface Model{

        void getHistory();

        /**
         * The trailing subtitleNames, subtitleUrls and movieType arguments come back in the
         * same order in onSuccessHistory and View.onNavigate.
         */
        void onClickHistory(String macAddress, String movieId, String movieTitle, String movieUrl, ArrayList<String> subtitleNames, ArrayList<String> subtitleUrls, String movieType);

        void onDestroy();
    }

    interface View{
        void initView();

        void hideProgressbar();

        void onNavigate(String movieId, String movieTitle, String movieUrl, ArrayList<String> subtitleNames, ArrayList<String> subtitleUrls, String type);

        void setData(ArrayList<MovieHistory> history);

        void nodata(String message);

        void HistoryError();

        void showDialog();

        void showIpDialog(String message);

    }

    interface Presenter{
        void onCreate();

        /**
         * Takes the same ArrayList of MovieHistory that View.setData accepts.
         */
        void onHistoryRetrived(ArrayList<MovieHistory> history);

        /**
         * Takes the single message string that View.nodata accepts. HistoryError, by contrast,
         * carries no message.
         */
        void noDataFound(String message);

        void HistoryError();

        void onDestroy();

        void onClickHistory(String macAddress, String movieId, String movieTitle, String movieUrl, ArrayList<String> subtitleNames, ArrayList<String> subtitleUrls, String movieType);

        /**
         * This order matches View.onNavigate, not onClickHistory: there is no leading macAddress.
         */
        void onSuccessHistory(String movieId, String movieTitle, String movieUrl, ArrayList<String> subtitleNames, ArrayList<String> subtitleUrls, String type);

        /**
         * Carries one message, matching View.showIpDialog. View.showDialog, by contrast, takes
         * nothing.
         */
        void ipCheck(String message);
    }
}
