package app.moviebox.nsol.movieboxx.contract;

import java.util.ArrayList;

public interface JwplayerViewContract {
    interface Model{
        void onClosePlayer(String movieId, String playPosition, String videoId);
    }

    interface View{
        void initView();

        void setInitData(String userId, String movie_id, String video_id, ArrayList<String> urls, ArrayList<String> labels);

        void ipDialog(String s);
    }

    interface Presenter{
        void onCreate();

        /**
         * Takes only movieId. Model.onClosePlayer also needs playPosition, a String rather than a
         * number, and videoId.
         */
        void  onClosePlayer(String movieId);

        void onDestroy();

        void ipCheck(String userId);
    }


}
