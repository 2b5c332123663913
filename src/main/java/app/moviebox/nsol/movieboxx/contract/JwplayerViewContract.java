package app.moviebox.nsol.movieboxx.contract;

import java.util.ArrayList;

public interface JwplayerViewContract {
    interface Model{
        void onClosePlayer(String movieId, String type, String macAddress);
    }

    interface View{
        void initView();

        void setInitData(String movieId, String movieTitle, String movieUrl, ArrayList<String> subtitleNames, ArrayList<String> subtitleUrls);

        void ipDialog(String message);
    }

    interface Presenter{
        void onCreate();

        /**
         * Takes only macAddress. Model.onClosePlayer also needs movieId and type, which the
         * Presenter reads from its Bundle in onCreate.
         */
        void  onClosePlayer(String macAddress);

        void onDestroy();

        void ipCheck(String message);
    }


}
