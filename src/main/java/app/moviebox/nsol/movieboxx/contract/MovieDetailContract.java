package app.moviebox.nsol.movieboxx.contract;

import android.net.Uri;

import app.moviebox.nsol.movieboxx.Download.MovieDownload;
import app.moviebox.nsol.movieboxx.api.model.Episode;
import app.moviebox.nsol.movieboxx.api.model.TvSubtitle;

import java.util.ArrayList;
import java.util.List;

/**
 * Detail screen contract for movies and TV shows: playback online and offline, history,
 * whole-title and per-episode downloads, and IP checks.
 */
public interface MovieDetailContract {

    interface Model{
        void addToHistory(String movieId, String userId, String token);

        void onDestroy();



        /**
         * Needs videoId and hlsPlaylistUrl, while Presenter.onClickDownload receives only movieId.
         */
        void onClickDownload(String userId, String videoId, String hlsPlaylistUrl);
    }
    interface View {

        void initView();

        void setInitData(String movieId, String movieUrl, String cover, String title, String ratings,
                                String category, String description,String type, String videoId);

        void setGuideScreen();


        void onNavigateToPlayer(String s, String movieName, String cover, ArrayList<String> urls, ArrayList<String> labels,String type);

        void playOffline(String url, String movieName, ArrayList<String> urls, ArrayList<String> labels);

        void showProgressDialog();

        void hideProgressDialog();

        void hideDownloadButtonLayout();

        void historyError();

        void checkDownloadProgress(String progress);

        void checkDownload(String userId, String token, String movieId, String hlsPlaylistUrl);

        void startDownloadEpisode(Uri uri,Episode episode,String hlsPlaylistUrl);

        void setDownload(Uri uri,MovieDownload download,String movieId);

        /**
         * Same argument list and order as HistoryFragmentContract.Model.onClickHistory.
         */
        void onSuccessHistory(String movie_id, String userId, String token, String mac, ArrayList<String> urls, ArrayList<String> labels, String adsMode);

        void onNavigateToPaymentActivity();

        void checkStatus(String movieId,boolean isDownloading);

        void ipDialog(String message);

        void setAdapterForEpisode(String userId,ArrayList<Episode> episodes,String token);

        /**
         * Compared with Presenter.onClickEpisodeDownload, this adds mac and drops episodeId.
         */
        void checkEpisodeAndDownload(String userId, String videoId, String hlsPlaylistUrl, String mac, List<TvSubtitle> tvSubtitles);
    }

    interface Presenter{
        void onCreate();

        void HistoryError();

        void onHistorySuccess(String message);

        /**
         * Carries no hlsPlaylistUrl, although View.startDownloadEpisode requires one.
         */
        void onDownloadEpisode(Uri offlineUri,Episode episode);

        void onDestroy();

        void onClickDownload(String movieId);

        void onPaymentErr(String message);

        void ClickPlay(Episode episode, String videoId, String userId, String token);

        void checkStatus(String movieId,boolean isDownloading);

        void checkDownload();

        /**
         * View.setDownload also needs a movieId, which this method does not take.
         */
        void setDownload(Uri uri,MovieDownload movieDownload);

        void playOffline(String url);

        void ipCheck(String userId);

        void onClickDownloadTvShow(String videoId, String hlsPlaylistUrl);

        void onClickWatchOnline(String movieId);



        void onHistorySuccessTv(String message);

        void onClickEpisodeDownload(String userId,String episodeId,String videoId,String hlsPlaylistUrl,List<TvSubtitle> tvSubtitles);

       }

}
