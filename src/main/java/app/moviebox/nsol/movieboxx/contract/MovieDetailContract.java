/*
 * Defines the movie and TV-show detail screen's Model, View and Presenter. It covers history
 * recording, online playback, offline playback, downloads and episode lists. Presenter methods
 * such as onClickDownload and onClickWatchOnline take only macAddress, while the matching Model
 * methods also need movieId and type. Download progress flows through checkStatus, which has the
 * same signature on View and Presenter. Episode downloads pass an episode's id, link, title,
 * avatar and TvSubtitle list.
 */
package app.moviebox.nsol.movieboxx.contract;

import android.net.Uri;

import app.moviebox.nsol.movieboxx.Download.MovieDownload;
import app.moviebox.nsol.movieboxx.api.model.Episode;
import app.moviebox.nsol.movieboxx.api.model.TvSubtitle;

import java.util.ArrayList;
import java.util.List;

public interface MovieDetailContract {

    interface Model{
        /**
         * The order is movieId, type, macAddress, the same as onClickDownload.
         */
        void addToHistory(String movieId, String type, String macAddress);

        void onDestroy();



        /**
         * Needs movieId and type, while Presenter.onClickDownload receives only macAddress.
         */
        void onClickDownload(String movieId, String type, String macAddress);
    }
    interface View {

        void initView();

        void setInitData(String movieId, String movieImg, String movieTitle, String movieRating, String movieProducer,
                                String movieDirector, String movieCast, String movieDesc,String movieCategory);

        void setGuideScreen();


        /**
         * Takes six arguments, ending with type. onSuccessHistory inserts episodeNumber and begins
         * with episodeId and tvTitle, giving seven.
         */
        void onNavigateToPlayer(String movieId, String movieTitle, String movieUrl, ArrayList<String> movieSubTitleName, ArrayList<String> movieSubTitleUrl,String type);

        /**
         * Takes a local path in place of a URL, and no movieId or type.
         */
        void playOffline(String movieTitle, String moviePath, ArrayList<String> movieSubTitleName, ArrayList<String> movieSubTitleUrl);

        void showProgressDialog();

        void hideProgressDialog();

        void hideDownloadButtonLayout();

        void historyError();

        void checkDownloadProgress(String movieId);

        /**
         * The order is movieId, movieUrl, movieTitle, movieImg. checkEpisodeAndDownload follows
         * the same shape for episodes and adds a TvSubtitle list.
         */
        void checkDownload(String movieId, String movieUrl, String movieTitle, String movieImg);

        void startDownloadEpisode(Uri uri,Episode episode,String movieTitle);

        void setDownload(Uri uri,MovieDownload download,String movieTitle);

        void onSuccessHistory(String episodeId, String tvTitle, String episodeNumber, String playUrl, ArrayList<String> subtitleNames, ArrayList<String> subtitleUrls, String type);

        void onNavigateToPaymentActivity();

        /**
         * The boolean isForPlay goes with downloadId. Presenter.checkStatus has the same
         * signature.
         */
        void checkStatus(String downloadId,boolean isForPlay);

        void ipDialog(String message);

        void setAdapterForEpisode(String movieTitle,ArrayList<Episode> episodes,String movieCategory);

        void checkEpisodeAndDownload(String episodeId, String linkUrl, String movieTitle, String episodeAvatar, List<TvSubtitle> tvSubtitles);
    }

    interface Presenter{
        void onCreate();

        void HistoryError();

        void onHistorySuccess(String message);

        /**
         * Carries no movieTitle, although View.startDownloadEpisode requires one.
         */
        void onDownloadEpisode(Uri offlineUri,Episode episode);

        void onDestroy();

        void onClickDownload(String macAddress);

        void onPaymentErr(String message);

        /**
         * Takes an Episode object, the movieTitle, a separate playUrl and macAddress.
         */
        void ClickPlay(Episode episode, String movieTitle, String playUrl, String macAddress);

        void checkStatus(String downloadId,boolean isForPlay);

        void checkDownload();

        /**
         * View.setDownload also needs a movieTitle, which this method does not take.
         */
        void setDownload(Uri uri,MovieDownload movieDownload);

        void playOffline(String moviePath);

        void ipCheck(String message);

        /**
         * Takes episodeId as well as macAddress, whereas the movie-level onClickDownload takes
         * only macAddress.
         */
        void onClickDownloadTvShow(String episodeId, String macAddress);

        void onClickWatchOnline(String macAddress);



        void onHistorySuccessTv(String message);

        /**
         * Uses the same five parameters, in the same order, as View.checkEpisodeAndDownload.
         */
        void onClickEpisodeDownload(String episodeId,String linkUrl,String movieTitle,String episodeAvatar,List<TvSubtitle> tvSubtitles);

       }

}
