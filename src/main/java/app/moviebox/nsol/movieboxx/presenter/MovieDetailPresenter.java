/*
 * Drives the detail screen for both movies and TV shows from the launching Bundle. onCreate passes
 * the item's fields to the view and keeps the id, title, URL, image, category and subtitles in
 * fields. If the Bundle holds an episode list, the screen switches to the episode layout;
 * otherwise the movie's download progress is checked. Watching online, for a movie or an episode,
 * first records a history entry through the model. The matching success callback then hands the
 * saved fields to the view to navigate, while onPaymentErr and HistoryError end the attempt.
 * Downloads and status checks pass between view and model using the same stored fields.
 */
package app.moviebox.nsol.movieboxx.presenter;

import android.net.Uri;
import android.os.Bundle;

import app.moviebox.nsol.movieboxx.Download.MovieDownload;
import app.moviebox.nsol.movieboxx.api.model.Episode;
import app.moviebox.nsol.movieboxx.api.model.TvSubtitle;
import app.moviebox.nsol.movieboxx.contract.MovieDetailContract;
import app.moviebox.nsol.movieboxx.model.MovieDetailModel;

import java.util.ArrayList;
import java.util.List;

public class MovieDetailPresenter implements MovieDetailContract.Presenter {

    private MovieDetailContract.View mView;
    private Bundle mBundle;
    private MovieDetailContract.Model mModel;
    /**
     * Filled by onCreate for a movie and read later by callbacks that receive only a message from
     * the model.
     */
    private String movieId;
    /**
     * The episode fields are filled by ClickPlay and read by onHistorySuccessTv.
     */
    private String mMovieTitle,mMovieCategory,episodId,tvTitle,episodenumber,playurl;
    /**
     * Created up front because ClickPlay clears and refills these same list objects for each
     * episode, and they are the objects handed to the view.
     */
    private ArrayList<String> tvSubtitleName = new ArrayList<>();
    private ArrayList<String>tvSubtitleUrl = new ArrayList<>();
    private ArrayList<String> mMovieSubTitleName;
    private ArrayList<String> mMovieSubTitleUrl;
    private String mMovieUrl;
    /**
     * Null for a movie; its presence is what makes onCreate treat the item as a TV show.
     */
    private ArrayList<Episode> mParcelableEpisodeArrayList;
    private String movieImg;


    public MovieDetailPresenter(MovieDetailContract.View view, Bundle bundle) {
        this.mView = view;
        this.mBundle = bundle;
        this.mModel = new MovieDetailModel(this);
    }

    @Override
    public void onDestroy() {
        mModel.onDestroy();
        mView = null;
        mModel = null;
        mBundle = null;
        mMovieTitle = null;
        movieId = null;
        episodId = null;
        tvTitle = null;
        episodenumber = null;
        playurl = null;
        mMovieCategory = null;
        mMovieSubTitleName = null;
        mMovieSubTitleUrl = null;
        // Cleared before being dropped; any view that kept these same objects sees them empty too.
        if(tvSubtitleUrl != null){
            tvSubtitleUrl.clear();
        }
        tvSubtitleUrl = null;
        if(tvSubtitleName != null){
            tvSubtitleName.clear();
        }
        tvSubtitleName = null;
        mMovieUrl = null;
        mParcelableEpisodeArrayList = null;
        movieImg = null;

    }

    @Override
    public void ipCheck(String message) {
        mView.ipDialog(message);
    }

    @Override
    public void checkDownload() {
        // Sends the stored movie id, URL, title and image to the view; no model call is made here.
        mView.checkDownload(movieId,mMovieUrl , mMovieTitle , movieImg);
    }

    /**
     * Uses the same model download call as a movie, with "tv" as the type and the episode's own
     * id.
     */
    @Override
    public void onClickDownloadTvShow(String episodeId , String macAddress) {
        mModel.onClickDownload(episodeId , "tv" ,macAddress);
    }


    @Override
    public void onCreate() {
        if(mView != null){
            mView.initView();
            // Progress is shown before the Bundle is read, and onCreate does not hide it.
            mView.showProgressDialog();

            if (mBundle != null) {
                // Each missing string key yields an empty string, not null.
                movieId = mBundle.getString("movie_id", "");
                movieImg = mBundle.getString("movie_img"  , "");
                mMovieTitle = mBundle.getString("movie_title", "");
                String movieRating = mBundle.getString("movie_rating", "");
                String movieProducer = mBundle.getString("movie_producer", "");
                String movieDirector = mBundle.getString("movie_director", "");
                String movieCast = mBundle.getString("movie_cast", "");
                String movieDesc = mBundle.getString("movie_desc", "");
                mMovieUrl = mBundle.getString("movie_url", "");
                mMovieCategory = mBundle.getString("movie_category", "");
                mMovieSubTitleName = mBundle.getStringArrayList("movie_subtitle_name");
                mMovieSubTitleUrl = mBundle.getStringArrayList("movie_subtitle_url");
                mParcelableEpisodeArrayList = mBundle.getParcelableArrayList("episode");
                mView.setInitData(movieId,movieImg,mMovieTitle, movieRating, movieProducer, movieDirector, movieCast, movieDesc, mMovieCategory);
                // A TV show comes with its episodes; a movie can be downloaded directly
                if (mParcelableEpisodeArrayList!=null) {
                    mView.hideDownloadButtonLayout();
                    mView.setAdapterForEpisode(mMovieTitle, mParcelableEpisodeArrayList, mMovieCategory);
                }
                else
                {
                    // Only a movie checks existing download progress here; episodes handle
                    // downloads one at a time through onClickEpisodeDownload.
                    mView.checkDownloadProgress(movieId);
                }


               // Runs for both movies and TV shows, after the layout has been chosen.
               mView.setGuideScreen();
            }

        }
    }

    @Override
    public void onClickWatchOnline(String macAddress) {
        mView.showProgressDialog();
        // The play URL is not sent; onHistorySuccess reads it from the field when the model
        // answers.
        mModel.addToHistory(movieId,"movie",macAddress);
    }

    @Override
    public void onHistorySuccess(String message) {
        mView.hideProgressDialog();
        mView.onNavigateToPlayer(movieId, mMovieTitle ,mMovieUrl,mMovieSubTitleName,mMovieSubTitleUrl,"movie");
    }

    /**
     * A payment error leads to the payment screen rather than playback, and the message is not
     * shown.
     */
    @Override
    public void onPaymentErr(String message) {
        mView.hideProgressDialog();
        mView.onNavigateToPaymentActivity();

    }

    /**
     * Reads the episode fields saved by ClickPlay, so it follows a ClickPlay; a movie goes to
     * onHistorySuccess instead.
     */
    @Override
    public void onHistorySuccessTv(String message) {
        mView.hideProgressDialog();
        mView.onSuccessHistory(episodId,tvTitle,episodenumber,playurl,tvSubtitleName,tvSubtitleUrl,"tv");
    }

    @Override
    public void onClickDownload(String macAddress) {
        mModel.onClickDownload(movieId,"movie",macAddress);

    }

    /**
     * Only hides the progress and reports the error; the stored play fields are left as they are.
     */
    @Override
    public void HistoryError()
    {
        mView.hideProgressDialog();

        mView.historyError();
    }

    @Override
    public void setDownload(Uri movieUrl, MovieDownload movieDownload) {
        mView.setDownload(movieUrl,movieDownload,mMovieTitle);
    }

    @Override
    public void checkStatus(String downloadId,boolean isForPlay) {
        mView.checkStatus(downloadId,isForPlay);
    }

    /**
     * Example: an episode with two subtitles fills both lists with two entries in the same order,
     * so name i matches URL i; null subtitles leave both lists empty. The fields are set before
     * the model call so the success callback can read them.
     */
    @Override
    public void ClickPlay(Episode episode, String movieTitle, String playUrl,String macAddress) {
        mView.showProgressDialog();
        List<TvSubtitle> movieData=episode.getSubTitle();
        tvSubtitleName.clear();
        tvSubtitleUrl.clear();
        if (movieData!=null){
            for (TvSubtitle subTitle:movieData){
                tvSubtitleName.add(subTitle.getSubtitle());
                tvSubtitleUrl.add(subTitle.getSubtitleUrl());
            }
        }
        episodId = episode.getEpisodeId();
        tvTitle = movieTitle;
        episodenumber = episode.getEpisodeNumber();
        playurl = playUrl;
        mModel.addToHistory(episodId,"tv",macAddress);
    }

    /**
     * The title and subtitles come from the Bundle; only the local path comes from the caller.
     */
    @Override
    public void playOffline(String moviepath) {
        mView.playOffline(mMovieTitle,moviepath,mMovieSubTitleName,mMovieSubTitleUrl);
    }

    @Override
    public void onClickEpisodeDownload(String episodeId, String linkUrl, String movieTitle, String episodeAvatar, List<TvSubtitle> subTitle) {
        mView.checkEpisodeAndDownload(episodeId, linkUrl, movieTitle, episodeAvatar,subTitle);
    }

    /**
     * The title comes from the episode object, not from the stored movie title.
     */
    @Override
    public void onDownloadEpisode(Uri episodeUri, Episode episodeDownload) {
        mView.startDownloadEpisode(episodeUri,episodeDownload,episodeDownload.getTitleName());
    }
}
