/*
 * Shows the detail screen for a movie or TV show and lets the user stream it, download it or play
 * a finished download. A MovieDetailPresenter built from the launch extras drives the screen and
 * calls back into the contract methods here. initView must run first, because it inflates the
 * layout, binds the views and opens the DatabaseHandler that the other callbacks read. Downloads
 * go to the system DownloadManager and are recorded in that database under the movie or episode
 * id. A single movie's progress is polled each second through DownloadProgressService and read
 * back from local "service_progress" broadcasts, while episode completion is caught from the
 * system's download-complete broadcast.
 */
package app.moviebox.nsol.movieboxx.activity;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import app.moviebox.nsol.movieboxx.Adapter.MoviesDetailAdapter;
import app.moviebox.nsol.movieboxx.Download.DatabaseHandler;
import app.moviebox.nsol.movieboxx.Download.MovieDownload;
import app.moviebox.nsol.movieboxx.R;
import app.moviebox.nsol.movieboxx.api.model.Episode;
import app.moviebox.nsol.movieboxx.api.model.MovieSubtitle;
import app.moviebox.nsol.movieboxx.api.model.TvSubtitle;
import app.moviebox.nsol.movieboxx.contract.MovieDetailContract;
import app.moviebox.nsol.movieboxx.presenter.MovieDetailPresenter;
import app.moviebox.nsol.movieboxx.util.ConnectionDetecter;
import app.moviebox.nsol.movieboxx.util.DownloadProgressService;
import app.moviebox.nsol.movieboxx.util.Utility;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.Target;
import com.github.amlcurran.showcaseview.targets.ViewTarget;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MovieDetailActivity extends AppCompatActivity implements MovieDetailContract.View, View.OnClickListener {
    /**
     * Created in onCreate and set to null in onDestroy, so no callback may use it after the
     * activity is destroyed.
     */
    private MovieDetailContract.Presenter mPresenter;
    /**
     * Replaced by every showProgressDialog call; hideProgressDialog and onDestroy dereference it,
     * so a dialog must have been shown first.
     */
    private ProgressDialog mProgressDialog;
    private DownloadManager downloadManager;

    /**
     * Listens for local "service_progress" broadcasts; it is rebuilt and registered in each
     * onResume and removed in onPause.
     */
    private BroadcastReceiver mBroadcastReceiver;

    private LocalBroadcastManager mLocalBroadcastManager;
    /**
     * Listens for the system download-complete broadcast on the episode list;
     * registerDownloadReceiverForEpisode keeps at most one of these registered.
     */
    private BroadcastReceiver mBroadcastReceiverForEpisode;

    /**
     * Runs the once-a-second progress poll scheduled by checkDownloadProgress; it is cancelled
     * when a movie download reports completion and again in onDestroy.
     */
    private Timer mTimer = new Timer();

    @BindView(R.id.ratigmovieMovieDetail)
    RatingBar movieRat;
    @BindView(R.id.recycler_view_episode)
    RecyclerView mRecyclerViewTvEpisode;
    @BindView(R.id.imgviewMovieDetail)
    ImageView movieImge;
    @BindView(R.id.tvMovieNameMovieDetail)
    TextView movieName;
    @BindView(R.id.btnWatchonline)
    Button watchOnline;
    @BindView(R.id.btnDownloadMovieDetail)
    Button download;
    @BindView(R.id.tvDescriptionMovieDetail)
    TextView movieDiscription;
    @BindView(R.id.tvDirectorMovieDetail)
    TextView moviedirector;
    @BindView(R.id.tvProducerMovieDetail)
    TextView movieProdu;
    @BindView(R.id.tvCastMovieDetail)
    TextView movieCa;
    @BindView(R.id.scroolViewMovieDetail)
    ScrollView scroolViewMovieDetail;
    /**
     * Set only by setAdapterForEpisode, so it is non-null just for TV shows; onClick uses that to
     * pick which guide steps to show.
     */
    private ArrayList<Episode> episode;
    @BindView(R.id.toolbar_movie_detail)
    Toolbar toolbar;
    @BindView(R.id.tv_title_name)
    TextView txtTitleName;
    @BindView(R.id.tv_back)
    TextView tvback;
    @BindView(R.id.ll_btn_movie_detail)
    LinearLayout mLlBtnMovieDetail;
    private Unbinder mUnbinder;

    private ShowcaseView showcaseView;
    /**
     * Counts taps on the guide overlay; onClick uses it to pick the next step.
     */
    private int counter = 0;
    /**
     * Opened in initView and closed in onDestroy; it holds one download record per movie id or
     * episode id.
     */
    private DatabaseHandler db;


    /**
     * Builds the launch intent for a movie without episodes. Subtitles are flattened into two
     * parallel lists of the same length, so index i in the name list matches index i in the URL
     * list. For example, two subtitles A and B give names [A, B] and their URLs in the same order.
     * A null subtitle list yields two empty lists rather than missing extras.
     */
    public static Intent start(Context context,
                               String movieId,
                               String movieImg,
                               String movieTitle,
                               String movieDesc,
                               String movieRating,
                               String movieProducer,
                               String movieDirector,
                               String movieCast,
                               String movieUrl,
                               List<MovieSubtitle> subtitle,String movieCategory) {
        ArrayList<String> movieSubtitleName = new ArrayList<>();
        ArrayList<String> movieSubtitleUrl = new ArrayList<>();
        if (subtitle != null) {
            for (MovieSubtitle subTitle : subtitle) {
                movieSubtitleName.add(subTitle.getSubtitle());
                movieSubtitleUrl.add(subTitle.getSubtitleUrl());
            }
        }
        Bundle bundle = new Bundle();
        bundle.putString("movie_id", movieId);
        bundle.putString("movie_img", movieImg);
        bundle.putString("movie_title", movieTitle);
        bundle.putString("movie_rating", movieRating);
        bundle.putString("movie_producer", movieProducer);
        bundle.putString("movie_director", movieDirector);
        bundle.putString("movie_cast", movieCast);
        bundle.putString("movie_desc", movieDesc);
        bundle.putString("movie_url", movieUrl);
        bundle.putString("movie_category", movieCategory);
        bundle.putStringArrayList("movie_subtitle_name", movieSubtitleName);
        bundle.putStringArrayList("movie_subtitle_url", movieSubtitleUrl);
        Intent intent = new Intent(context, MovieDetailActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Same as the movie overload, but also stores the episode list under "episode". The episode
     * argument must not be null, since copying it into a new ArrayList throws NullPointerException
     * on null.
     */
    public static Intent start(Context context, String movieId, String movieImg,
                               String movieTitle, String movieDesc, String movieRating,
                               String movieProducer, String movieDirector, String movieCast,
                               String movieUrl, List<MovieSubtitle> subtitle,
                               List<Episode> episode,String movieCategory) {
        ArrayList<String> movieSubtitleName = new ArrayList<>();
        ArrayList<String> movieSubtitleUrl = new ArrayList<>();

        if (subtitle != null) {
            for (MovieSubtitle subTitle : subtitle) {
                movieSubtitleName.add(subTitle.getSubtitle());
                movieSubtitleUrl.add(subTitle.getSubtitleUrl());
            }
        }

        Bundle bundle = new Bundle();
        bundle.putString("movie_id", movieId);
        bundle.putString("movie_img", movieImg);
        bundle.putString("movie_title", movieTitle);
        bundle.putString("movie_rating", movieRating);
        bundle.putString("movie_producer", movieProducer);
        bundle.putString("movie_director", movieDirector);
        bundle.putString("movie_cast", movieCast);
        bundle.putString("movie_desc", movieDesc);
        bundle.putString("movie_url", movieUrl);
        bundle.putString("movie_category", movieCategory);
        bundle.putStringArrayList("movie_subtitle_name", movieSubtitleName);
        bundle.putStringArrayList("movie_subtitle_url", movieSubtitleUrl);
        // The list is copied into an ArrayList because Bundle.putParcelableArrayList accepts only
        // that type.
        bundle.putParcelableArrayList("episode", new ArrayList<>(episode));
        Intent intent = new Intent(context, MovieDetailActivity.class);
        intent.putExtras(bundle);
        return intent;
    }


    /**
     * Releases the presenter, the view bindings, the dialog, the episode receiver, the timer and
     * the database. It assumes initView and showProgressDialog have both run, because db and
     * mProgressDialog are dereferenced without checks. The local progress receiver is not touched
     * here because onPause has already removed it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
        mUnbinder.unbind();
        mProgressDialog.cancel();
        mPresenter = null;
        mUnbinder = null;
        mProgressDialog = null;
        // The episode receiver exists only after an episode list was shown, hence the null check
        // before unregistering.
        if (mBroadcastReceiverForEpisode != null)
            unregisterReceiver(mBroadcastReceiverForEpisode);
        mBroadcastReceiverForEpisode = null;
        if (mTimer != null) mTimer.cancel();
        mTimer = null;
        downloadManager = null;
        mBroadcastReceiver = null;
        mLocalBroadcastManager = null;
        db.close();
        db = null;

        if (showcaseView != null)
            showcaseView = null;
        if (episode != null) {
            episode.clear();
            episode = null;
        }

    }


    @OnClick(R.id.tv_back)
    public void onClickBack() {
        finish();
    }

    /**
     * Asks the presenter to start streaming only when a connection is present, otherwise it shows
     * the connection dialog; the device MAC address is passed along for the presenter's request.
     */
    @OnClick(R.id.btnWatchonline)
    public void onClickWatchOnline(View v)  {
        if (!ConnectionDetecter.isConnectingToInternet(this))
            Utility.openInternetConnectionDialog(this);
        else
        mPresenter.onClickWatchOnline(Utility.getMacAddress(this));
    }

    /**
     * Same connectivity gate as watching online; the presenter then decides between playing,
     * checking status or downloading through checkDownload.
     */
    @OnClick(R.id.btnDownloadMovieDetail)
    public void onclickdoenload() {
        if (!ConnectionDetecter.isConnectingToInternet(this))
            Utility.openInternetConnectionDialog(this);
        else
            mPresenter.onClickDownload(Utility.getMacAddress(this));
    }


    /**
     * Passes the extras built by a start overload to the presenter; the layout is not set here,
     * because that happens in initView when the presenter calls back.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new MovieDetailPresenter(this, getIntent().getExtras());
        mPresenter.onCreate();
    }


    @Override
    public void initView() {
        // The layout must be inflated before ButterKnife.bind, or the bound views would not be
        // found.
        setContentView(R.layout.activity_movie_detail);
        mUnbinder = ButterKnife.bind(this);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        db = new DatabaseHandler(this);
    }


    /**
     * Fills the header from the launch data and sets the download button state from any saved
     * download record. The rating string must parse as a float, for example "3.5" shows three and
     * a half stars at a step of 0.5; a non-numeric value throws NumberFormatException.
     */
    @Override
    public void setInitData(String movieId, String movieImg, String movieTitle, String movieRating,
                            String movieProducer, String movieDirector, String movieCast, String movieDesc,String movieCategory) {
        //set text
        txtTitleName.setText(movieTitle);
        movieName.setText(movieTitle);
        movieRat.setRating(Float.parseFloat(movieRating));
        movieRat.setStepSize(0.5f);
        movieDiscription.setText(movieDesc);
        moviedirector.setText(movieDirector);
        movieProdu.setText(movieProducer);
        movieCa.setText(movieCast);
        Glide.with(this).load(movieImg).into(movieImge);
        // The category is matched case-insensitively, so "comming soon" also turns the download
        // button into a non-clickable, greyed-out one.
        if (movieCategory.equalsIgnoreCase("Comming Soon")){
            download.setClickable(false);
            download.setBackground(this.getResources().getDrawable(R.drawable.boarderdisable));
            download.setTextColor(getResources().getColor(R.color.main));
        }
        //set watch now button layout
        MovieDownload movie = db.getMovieRecordByMovieId(movieId);

        if (movie!=null){
            if (movie.getStatus()== DownloadManager.STATUS_SUCCESSFUL){
                watchOnline.setVisibility(View.INVISIBLE);
                download.setText("Watch Offline");
            }

        }

        hideProgressDialog();
    }


    @Override
    public void onNavigateToPlayer(String movieId,
                                   String movieTitle,
                                   String movieUrl,
                                   ArrayList<String> movieSubTitleName,
                                   ArrayList<String> movieSubTitleUrl,
                                   String type) {
        ActivityNavigator.navigateToPlayer(this, movieId, movieTitle, movieUrl, movieSubTitleName, movieSubTitleUrl, type);
    }

    @Override
    public void hideDownloadButtonLayout() {
        mLlBtnMovieDetail.setVisibility(View.GONE);
    }

    /**
     * Shows the episode list of a TV show and merges saved download state into each episode.
     * Records are looked up with the episode id as the key, because startDownloadEpisode saves
     * episodes under that id. The presenter is handed to the adapter so rows can call back into
     * it. The completion receiver is registered last, after the adapter exists, because its
     * handler reads the adapter.
     */
    @Override
    public void setAdapterForEpisode(final String movieTitle,
                                     final ArrayList<Episode> parcelableEpisodeArrayList,
                                     String movieCategory) {
        mRecyclerViewTvEpisode.setVisibility(View.VISIBLE);
        this.episode = parcelableEpisodeArrayList;

        //set status for episode
        for (int i = 0; i < parcelableEpisodeArrayList.size(); i++) {
            Episode episode = parcelableEpisodeArrayList.get(i);
            MovieDownload movie = db.getMovieRecordByMovieId(episode.getEpisodeId());
            if (movie!=null)
            {
                episode.setDownloadId(movie.getDownloadId());
                episode.setDownloadStatus(String.valueOf(movie.getStatus()));
                episode.setDownloadFilePath(movie.getMOVIEPATH());
                // Writes back the same episode object it changed, so the list keeps its size and
                // order.
                parcelableEpisodeArrayList.set(i, episode);
            }

        }
        hideProgressDialog();
        MoviesDetailAdapter moviesAdapter = new MoviesDetailAdapter(this, parcelableEpisodeArrayList, movieTitle, mPresenter,movieCategory);
        mRecyclerViewTvEpisode.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewTvEpisode.setAdapter(moviesAdapter);
        // Scrolls back to the top, since filling the list can leave the scroll view moved down.
        scroolViewMovieDetail.smoothScrollTo(0, 0);
        registerDownloadReceiverForEpisode();

    }

    /**
     * Creates a receiver for the system download-complete broadcast and registers it with the
     * activity. Only a STATUS_SUCCESSFUL download is acted on: its record is marked successful
     * with the local file path and progress "100", and the matching episode row in the adapter is
     * updated. Any other status leaves both the database and the list unchanged.
     */
    private void registerDownloadReceiverForEpisode() {
        // drop the earlier receiver so only one stays registered
        if (mBroadcastReceiverForEpisode != null)
            unregisterReceiver(mBroadcastReceiverForEpisode);
        mBroadcastReceiverForEpisode = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                    downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                    // A broadcast without the id extra yields 0, which is still used as the query
                    // filter.
                    long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadId);
                    Cursor cursor = downloadManager.query(query);
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                        int status = cursor.getInt(columnIndex);
                        switch (status) {
                            case DownloadManager.STATUS_SUCCESSFUL:
                                String uriString = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                                String downloadFilePath = null;
                                if (uriString != null) {
                                    downloadFilePath = new File(Uri.parse(uriString).getPath()).getAbsolutePath();
                                    if (downloadFilePath != null) {
                                        // A separate handler is opened on the application context
                                        // just for this single update and closed right after it.
                                        DatabaseHandler databaseHandler = new DatabaseHandler(getApplicationContext());
                                        //update db
                                        databaseHandler.updateMovieRecord(DownloadManager.STATUS_SUCCESSFUL, String.valueOf(downloadId), downloadFilePath, "100");
                                        databaseHandler.close();
                                    }
                                }
                                cursor.close();
                                MoviesDetailAdapter detailAdapter = (MoviesDetailAdapter) mRecyclerViewTvEpisode.getAdapter();
                                //update download complete episode status in adapter
                                List<Episode> episodeList = detailAdapter.getEpisodeList();
                                for (int i = 0; i < episodeList.size(); i++) {
                                    Episode episode = episodeList.get(i);
                                    // Episodes never downloaded carry no download id, and
                                    // equalsIgnoreCase returns false for null, so they are
                                    // skipped; the loop stops at the first match.
                                    if (String.valueOf(downloadId).equalsIgnoreCase(episode.getDownloadId())) {
                                        episode.setDownloadStatus(String.valueOf(DownloadManager.STATUS_SUCCESSFUL));
                                        episode.setDownloadFilePath(downloadFilePath);
                                        detailAdapter.updateEpisodeStatus(episode);
                                        break;
                                    }
                                }

                                break;
                        }
                    }
                    cursor.close();
                } else {

                    Log.e("cancle", "cancle");
                }
            }
        };
        // Registered on the activity context rather than LocalBroadcastManager, because
        // DownloadManager sends this broadcast through the system.
        registerReceiver(mBroadcastReceiverForEpisode, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

    }


    @Override
    public void onNavigateToPaymentActivity() {
        ActivityNavigator.navigateToPaymentActivity(this);
    }

    /**
     * Builds the player title from the show name and episode number, for example "Show" and "3"
     * give "Show - Ep 3".
     */
    @Override
    public void onSuccessHistory(String episodId, String tvTitle, String episodenumber, String playurl, ArrayList<String> tvSubtitleName, ArrayList<String> tvSubtitleUrl, String type) {
        ActivityNavigator.navigateToPlayer(this, episodId, tvTitle + " - Ep " + episodenumber, playurl, tvSubtitleName, tvSubtitleUrl, type);
    }


    /**
     * Each call builds a new non-cancelable dialog and overwrites the field, so hideProgressDialog
     * dismisses only the most recent one.
     */
    @Override
    public void showProgressDialog() {
        mProgressDialog = new ProgressDialog(this, R.style.MyTheme);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setIndeterminateDrawable(getResources().getDrawable(R.drawable.circular_progress_bar));
        mProgressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        mProgressDialog.dismiss();
    }

    @Override
    public void historyError() {
        Toast.makeText(this, "Something Wrong in Server", Toast.LENGTH_SHORT).show();
    }

    /**
     * Chooses one of three actions for the movie download button. If the button already reads
     * "Watch Offline", the stored file path goes to the presenter for playback. Otherwise an
     * existing record with the same id leads to a status check, which only shows a toast. With no
     * record, a new MovieDownload is built and the presenter is asked to start it, which reaches
     * setDownload.
     */
    @Override
    public void checkDownload(String movieId, String movieUrl, String movieTitle, String movieImg) {
        MovieDownload movie = db.getMovieRecordByMovieId(movieId);
        if (download.getText().toString().equalsIgnoreCase("Watch Offline")){
            if (movie!=null){
                try {
                    mPresenter.playOffline(movie.getMOVIEPATH());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

        }else {
            if (movie!=null){
                // Reads the record a second time and compares its stored id with the requested
                // one; when they differ, a fresh download is started as if no record existed.
                if (db.getMovieRecordByMovieId(movieId).getMovieId().equals(movieId)){

                    mPresenter.checkStatus(movie.getDownloadId(),false);
                }
                else {
                    MovieDownload movieDownload=new MovieDownload();
                    movieDownload.setMovieId(movieId);
                    movieDownload.setMOVIENAME(movieTitle);
                    movieDownload.setMovieUrl(movieUrl);
                    movieDownload.setMOVIEIMAGE(movieImg);
                    mPresenter.setDownload(Uri.parse(movieUrl),movieDownload);
                }
            }
            else {
                MovieDownload movieDownload=new MovieDownload();
                movieDownload.setMovieId(movieId);
                movieDownload.setMOVIENAME(movieTitle);
                movieDownload.setMovieUrl(movieUrl);
                movieDownload.setMOVIEIMAGE(movieImg);
                mPresenter.setDownload(Uri.parse(movieUrl),movieDownload);
            }
        }

    }

    /**
     * Queues the movie file with DownloadManager, saves its record and starts progress polling.
     * The file goes to the app's external Downloads directory as the title plus ".mp4". The record
     * is stored as pending with progress "0" and the download id as a string.
     * checkDownloadProgress is called only after addMovie, because it reads that record back and
     * schedules nothing when none is found.
     */
    @Override
    public void setDownload(Uri movieUrl, MovieDownload movie,String movieTitle) {
        try {
            Toast.makeText(getApplicationContext(), "Downloading start", Toast.LENGTH_LONG).show();

            //set download button text
            watchOnline.setVisibility(View.INVISIBLE);
            download.setText(R.string.downloading);

            downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);

            DownloadManager.Request request =
                    new DownloadManager.Request(movieUrl);
            request.setTitle("Downloading");
            request.setDescription("wait");
            request.setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, movieTitle + ".mp4");
            long downloadId = downloadManager.enqueue(request);

            movie.setStatus(DownloadManager.STATUS_PENDING);
            movie.setDownloadId(Long.toString(downloadId));
            movie.setProgress("0");

            db.addMovie(movie);

            checkDownloadProgress(movie.getMovieId());


        } catch (Exception e) {
            // On failure, only the button text is restored; the watch-online button stays hidden.
            download.setText(R.string.download);
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Unable to download file", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Queries DownloadManager for one download and reports its state in a toast. The id string
     * must parse as a long, or Long.parseLong throws NumberFormatException. With isForPlay true, a
     * finished download relabels the watch-online button instead of showing "Already Downloaded".
     */
    @Override
    public void checkStatus(String downloadId, boolean isForPlay) {
        DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(Long.parseLong(downloadId));
        Cursor c = downloadManager.query(query);
        c.moveToFirst();
        int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
        // A download the system no longer lists has no row, and no status is shown for it.
        int status = c.getCount() > 0 ? c.getInt(columnIndex) : 0;
        c.close();

        switch(status){
            case DownloadManager.STATUS_FAILED:
                Toast.makeText(getApplicationContext(),"Download Failed",Toast.LENGTH_LONG).show();
                break;
            case DownloadManager.STATUS_PAUSED:
                Toast.makeText(getApplicationContext(),"Download Paused",Toast.LENGTH_LONG).show();
                break;
            case DownloadManager.STATUS_PENDING:
                Toast.makeText(getApplicationContext(),"Download Pending",Toast.LENGTH_LONG).show();
                break;
            case  DownloadManager.STATUS_RUNNING:
                Toast.makeText(getApplicationContext(),"Download Running",Toast.LENGTH_LONG).show();
                break;
            case DownloadManager.STATUS_SUCCESSFUL:
                if (isForPlay){

                    watchOnline.setText("Watch Offline");
                }
                else {
                    Toast.makeText(getApplicationContext(),"Already Downloaded",Toast.LENGTH_LONG).show();

                }

                break;

        }
    }

    /**
     * Opens the downloaded file in any app that can play video. From Android N on, a file URI
     * passed to another app throws FileUriExposedException, so a FileProvider URI is built with
     * authority "<package>.provider" and read permission is granted. getUriForFile throws
     * IllegalArgumentException if no provider with that authority has a path covering the file.
     */
    @Override
    public void playOffline(String movieTitle, String moviepath, ArrayList<String> movieSubTitleName, ArrayList<String> movieSubTitleUrl) {
        File file = new File(moviepath);
        Intent shareIntent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri apkURI = FileProvider.getUriForFile(MovieDetailActivity.this, getApplicationContext()
                    .getPackageName() + ".provider", file);
            shareIntent.setDataAndType(apkURI, "video/*");
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            shareIntent.setDataAndType(Uri.fromFile(file), "video/*");
        }
        startActivity(shareIntent);
    }

    /**
     * Episode version of the download decision, without the offline-play branch. An existing
     * record with a matching id only leads to a status check; otherwise an Episode is built and
     * passed to the presenter, which reaches startDownloadEpisode.
     */
    @Override
    public void checkEpisodeAndDownload(String episodeId, String linkUrl, String movieTitle, String episodeAvatar, List<TvSubtitle> subTitle) {
    MovieDownload movie = db.getMovieRecordByMovieId(episodeId);

        if (movie!=null){
            if (db.getMovieRecordByMovieId(episodeId).getMovieId().equals(episodeId)){

                mPresenter.checkStatus(movie.getDownloadId(),false);
            }
            else {
                Episode episode=new Episode();
                episode.setEpisodeId(episodeId);
                episode.setTitleName(movieTitle);
                episode.setLinkUrl(linkUrl);
                episode.setEpisodeAvatar(episodeAvatar);
                episode.setSubTitle(subTitle);
                mPresenter.onDownloadEpisode(Uri.parse(linkUrl),episode);
            }
        }
        else {
            Episode episode=new Episode();
            episode.setEpisodeId(episodeId);
            episode.setTitleName(movieTitle);
            episode.setLinkUrl(linkUrl);
            episode.setEpisodeAvatar(episodeAvatar);
            episode.setSubTitle(subTitle);
            mPresenter.onDownloadEpisode(Uri.parse(linkUrl),episode);
        }


    }

    /**
     * Queues an episode with DownloadManager and saves a MovieDownload keyed by the episode id, so
     * setAdapterForEpisode can match it later. The row in the adapter is refreshed right away to
     * show it as pending. Unlike the movie path, no polling timer is started; completion is caught
     * by the receiver registered again at the end.
     */
    @Override
    public void startDownloadEpisode(Uri episodeUri, Episode episodeDownload, String movieTitle) {
        try {
            Toast.makeText(getApplicationContext(), "Downloading start", Toast.LENGTH_LONG).show();

            //set download button text
            download.setText("Downloading");

            downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);

            DownloadManager.Request request =
                    new DownloadManager.Request(episodeUri);
            request.setTitle("Downloading");
            request.setDescription("wait");

            request.setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, movieTitle + ".mp4");
            long downloadId = downloadManager.enqueue(request);

            episodeDownload.setDownloadStatus(String.valueOf(DownloadManager.STATUS_PENDING));
            episodeDownload.setDownloadId(Long.toString(downloadId));

            //add into DB
            MovieDownload movieDownload = new MovieDownload();
            movieDownload.setDownloadId(String.valueOf(downloadId));
            movieDownload.setStatus(DownloadManager.STATUS_PENDING);
            movieDownload.setMovieId(episodeDownload.getEpisodeId());
            movieDownload.setMOVIENAME(movieTitle);
            movieDownload.setMovieUrl(episodeDownload.getLinkUrl());
            movieDownload.setMOVIEIMAGE(episodeDownload.getEpisodeAvatar());
            movieDownload.setProgress("0");
            db.addMovie(movieDownload);

            MoviesDetailAdapter moviesDetailAdapter = (MoviesDetailAdapter) mRecyclerViewTvEpisode.getAdapter();
            moviesDetailAdapter.updateEpisodeStatus(episodeDownload);
            registerDownloadReceiverForEpisode();


        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Unable to download file", Toast.LENGTH_LONG).show();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering on each resume and removing in onPause means progress updates reach the
        // screen only while it is in the foreground.
        registerReceiver();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mLocalBroadcastManager.unregisterReceiver(mBroadcastReceiver);
    }

    /**
     * Builds the local receiver for "service_progress" broadcasts and registers it. It acts only
     * when no episode adapter is set, which is the single-movie case. A status equal to
     * STATUS_SUCCESSFUL (sent as "8") or a progress of "100" counts as finished: it stops the poll
     * and switches the button to "Watch Offline". Any other update keeps the button disabled and
     * labelled as downloading, and it expects a non-null progress string.
     */
    private void registerReceiver() {
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (action.equals("service_progress")) {
                    String downLoadId = intent.getStringExtra("download_id");
                    String downloadProgress = intent.getStringExtra("progress");
                    String downloadStatus = intent.getStringExtra("download_status");
                    String downloadFilePath = intent.getStringExtra("download_file_path");

                    if (mRecyclerViewTvEpisode.getAdapter() == null) {
                        if (downloadStatus != null && downloadStatus.equalsIgnoreCase(String.valueOf(DownloadManager.STATUS_SUCCESSFUL))) {
                            mTimer.cancel();
                            download.setEnabled(true);
                            watchOnline.setVisibility(View.INVISIBLE);
                            download.setText("Watch Offline");
                        } else if (downloadProgress.equalsIgnoreCase("100")) {
                            mTimer.cancel();
                            download.setEnabled(true);
                            watchOnline.setVisibility(View.INVISIBLE);
                            download.setText("Watch Offline");
                        } else {
                            download.setEnabled(false);
                            watchOnline.setVisibility(View.INVISIBLE);
                            download.setText(R.string.downloading);
                        }
                    }

                } else {
                    Log.e("cancle", "");
                }
            }
        };

        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("service_progress");
        mLocalBroadcastManager.registerReceiver(mBroadcastReceiver, intentFilter);
    }

    /**
     * Schedules a task that fires immediately and then every 1000 ms, each time starting
     * DownloadProgressService with the saved download id. The record is read once, so every run
     * sends the same id. Nothing is scheduled when no record exists for movieId.
     */
    @Override
    public void checkDownloadProgress(final String movieId) {
        final MovieDownload movie = db.getMovieRecordByMovieId(movieId);
        if (movie != null) {
            mTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    Intent intent = new Intent(MovieDetailActivity.this, DownloadProgressService.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("download_id", movie.getDownloadId());
                    intent.putExtras(bundle);
                    startService(intent);
                }
            }, 0, 1000);
        }
    }

    /**
     * Shows the first step of the guide overlay, pointing at the back button. singleShot(45) lets
     * ShowcaseView remember under that id that this guide has already been shown. The activity is
     * the click listener, so each tap on the overlay goes to onClick.
     */
    @Override
    public void setGuideScreen() {
        Target target = new ViewTarget(R.id.tv_back, this);
        showcaseView = new ShowcaseView.Builder(this)
                .setTarget(target)
                .singleShot(45)
                .setStyle(R.style.CustomShowcaseTheme2)
                .setContentTitle("Back")
                .setContentText("Click To Go Movies Screen")
                .setOnClickListener(this)
                .build();
        showcaseView.setButtonText("Next");
    }

    @Override
    public void ipDialog(String message) {
        Utility.appDialog(this, message);
    }

    private void setAlpha(float alpha, View... views) {
        // View.setAlpha exists only from Honeycomb on, so older versions skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            for (View view : views) {
                view.setAlpha(alpha);
            }
        }
    }

    /**
     * Moves the guide overlay one step per tap. For a movie, the steps are: tap 0 points at
     * watch-online, tap 1 at download, and tap 2 hides the guide and restores full opacity. For a
     * TV show, tap 0 points at the episode list and tap 1 hides the guide. The counter keeps
     * rising after that, so later taps match no case and do nothing.
     */
    @Override
    public void onClick(View v) {
        if (episode == null) {
            switch (counter) {
                case 0:
                    showcaseView.setShowcase(new ViewTarget(watchOnline), true);
                    showcaseView.setContentTitle("Watch Online");
                    showcaseView.setContentText("Click To Watch Movie/Tvshow Online");
                    break;
                case 1:
                    showcaseView.setShowcase(new ViewTarget(download), true);
                    showcaseView.setContentTitle("Download");
                    showcaseView.setContentText("Click To Add Movie/Tvshow Into Download List");
                    break;
                case 2:
                    showcaseView.hide();
                    setAlpha(1.0f, watchOnline, download);
                    break;
            }
            counter++;
        } else {
            switch (counter) {
                case 0:
                    showcaseView.setShowcase(new ViewTarget(mRecyclerViewTvEpisode), true);
                    showcaseView.setContentTitle("Tv Show Episode");
                    showcaseView.setContentText("Click Button to Play And Download Episode Of Tv Shows");
                    break;
                case 1:
                    showcaseView.hide();
                    break;

            }
            counter++;
        }
    }
}
