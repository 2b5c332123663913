package app.moviebox.nsol.movieboxx.contract;

import app.moviebox.nsol.movieboxx.model.MovieHistory;

import java.util.ArrayList;

/**
 * History screen contract: load the history list, then open one entry, with an IP dialog path
 * alongside.
 */
public interface HistoryFragmentContract {

    interface Model{

        void getHistory();

        /**
         * The trailing urls, labels and adsMode arguments come back in the same order in
         * onSuccessHistory and View.onNavigate.
         */
        void onClickHistory(String movie_id, String userId, String token, String mac, ArrayList<String> urls, ArrayList<String> labels, String adsMode);

        void onDestroy();
    }

    interface View{
        void initView();

        void hideProgressbar();

        void onNavigate(String movie_id, String video_url, String ads_url, ArrayList<String> urls, ArrayList<String> labels, String adsMode);

        void setData(ArrayList<MovieHistory> history);

        void nodata(String message);

        void HistoryError();

        void showDialog();

        void showIpDialog(String ip);

    }

    interface Presenter{
        void onCreate();

        void onHistoryRetrived(ArrayList<MovieHistory> history);

        void noDataFound(String message);

        void HistoryError();

        void onDestroy();

        void onClickHistory(String movie_id, String userId, String token, String mac, ArrayList<String> urls, ArrayList<String> labels, String adsMode);

        /**
         * This order matches View.onNavigate, not onClickHistory: video_url and ads_url take the
         * place of userId, token and mac.
         */
        void onSuccessHistory(String movie_id, String video_url, String ads_url, ArrayList<String> urls, ArrayList<String> labels, String adsMode);

        void ipCheck(String message);
    }
}
