/*
 * Lists saved downloads from DatabaseHandler in a single-column RecyclerView and keeps their
 * progress current. A Timer asks DownloadProgressService about one download id per second. The
 * service's answers come back as "service_progress" local broadcasts, and the receiver pushes each
 * value into the adapter. The receiver registers in onResume and unregisters in onPause. When the
 * adapter reports a changed list through updateAdapter, the timer and receiver are rebuilt.
 * moviesListTemp and timerCount are shared by the timer thread and the main-thread receiver.
 */
package app.moviebox.nsol.movieboxx.activity;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import app.moviebox.nsol.movieboxx.Adapter.DownloadAdapter;
import app.moviebox.nsol.movieboxx.Download.DatabaseHandler;
import app.moviebox.nsol.movieboxx.Download.MovieDownload;
import app.moviebox.nsol.movieboxx.R;
import app.moviebox.nsol.movieboxx.util.DownloadProgressService;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.Target;
import com.github.amlcurran.showcaseview.targets.ViewTarget;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as the adapter's change listener so that deleting or cancelling a row restarts polling with
 * the new list.
 */
public class DownloadActivity extends AppCompatActivity implements DownloadAdapter.OnDownloadAdapterChanged {

    private DownloadAdapter mAdapter;

    @BindView(R.id.tv_title_name_download)
    TextView screenName;
    @BindView(R.id.toolbar_download)
    Toolbar mToolbar;
    @BindView(R.id.rv_download)
    RecyclerView rv_download;
    @BindView(R.id.tv_back_download)
    TextView back;
    private Unbinder mUnbinder;
    /**
     * Launch Intent used by ActivityNavigator.navigateToDownloadActivity; it carries no extras.
     */
    public static Intent start(Context context) {
        return new Intent(context, DownloadActivity.class);
    }

    private BroadcastReceiver mBroadcastReceiver;
    private LocalBroadcastManager mLocalBroadcastManager;

    /**
     * A cancelled java.util.Timer cannot schedule again, so updateAdapter replaces this instance
     * instead of reusing it.
     */
    private Timer mTimer = new Timer();

    @OnClick(R.id.tv_back_download)
    public void onClockBack() {
        finish();
    }
    /**
     * Index into moviesListTemp of the next download to poll; it wraps to 0 at the list end and
     * resets to 0 whenever an entry is removed.
     */
    private int timerCount = 0;
    ArrayList<MovieDownload> moviesList;
    /**
     * Polling copy of the download list; finished entries are removed from it, while the list
     * given to the adapter keeps its own entries.
     */
    ArrayList<MovieDownload> moviesListTemp;

    private DatabaseHandler db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);
        mUnbinder = ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        screenName.setText(R.string.downloads);

        db = new DatabaseHandler(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);

        rv_download.setLayoutManager(gridLayoutManager);
        // Keeps no spare views of view type 0 in the pool, so rows that scroll away are dropped
        // rather than rebound to another download.
        rv_download.getRecycledViewPool().setMaxRecycledViews(0, 0);
        moviesList = new ArrayList<>();
        db = new DatabaseHandler(this);
        // With an empty table only a toast is shown; no adapter is set and the polling timer is
        // never scheduled.
        if (db.getMovieCounts() == 0) {
            Toast.makeText(this, R.string.no_data_found, Toast.LENGTH_SHORT).show();
        } else {
            setLocalValues();
        }
        Target dest = new ViewTarget(R.id.rv_download, this);
        // singleShot(50) makes ShowcaseView remember this hint under id 50, so the walkthrough
        // over the list appears only once.
        new ShowcaseView.Builder(this)
                .setTarget(dest).singleShot(50)
                .setStyle(R.style.CustomShowcaseTheme2)
                .setContentTitle("Download List")
                .setContentText("Click To Open Movie Or Click In Dustbin To Close Download Or Delete Movie Into Your List")
                .build();
    }

    public void setLocalValues() {

        moviesList = db.getAllSavedMovies();
        // Polling starts before the adapter exists; the first tick runs immediately on the timer
        // thread, and progress broadcasts arriving through the receiver call into mAdapter.
        checkDownloadProgress(this, moviesList);
        mAdapter = new DownloadAdapter(this, moviesList);
        mAdapter.notifyDataSetChanged();
        rv_download.setAdapter(mAdapter);
    }

    // Polls the progress service once per second, one pending download per tick
    private void checkDownloadProgress(Context context, ArrayList<MovieDownload> moviesList) {

        // Copies the list so removals do not touch the caller's list; the MovieDownload objects
        // themselves are shared, so setProgress in the receiver changes them in both lists.
        moviesListTemp = new ArrayList<>(moviesList);
        mTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // An empty polling list cancels the timer on its next tick, ending polling until
                // updateAdapter schedules a new one.
                if (moviesListTemp.size() == 0) {
                    mTimer.cancel();
                } else {
                    // Reaching the end spends one tick on the reset without sending a request.
                    // With 3 downloads, the ticks request items 0, 1 and 2, then reset, so each
                    // item is asked about every 4 seconds.
                    if (timerCount == moviesListTemp.size()) {
                        timerCount = 0;
                    } else {
                        MovieDownload movieDownload = moviesListTemp.get(timerCount);
                        String downloadId = movieDownload.getDownloadId();
                        Intent intent = new Intent(DownloadActivity.this, DownloadProgressService.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("download_id", downloadId);
                        intent.putExtras(bundle);
                        // startService is called from the timer's background thread, once per
                        // tick, with the download id in the "download_id" extra.
                        startService(intent);
                        timerCount++;
                    }
                }
            }
        }, 0, 1000);
    }

    private void registerReceiver() {
        {
            mBroadcastReceiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent.getAction().equals("service_progress")) {
                        String idDownload = intent.getStringExtra("download_id");
                        String progress = intent.getStringExtra("progress");
                        // Finds the entry whose download id matches the broadcast's, ignoring
                        // case, and stops at the first match.
                        for (int i = 0; i < moviesListTemp.size(); i++) {
                            MovieDownload movieDownload = moviesListTemp.get(i);
                            String idMovie = movieDownload.getDownloadId();

                            if (idDownload.equalsIgnoreCase(idMovie)) {
                                // Checks the progress stored before this report. A report of "100"
                                // is first saved, and only the next report for that id removes the
                                // entry. timerCount goes back to 0 so the timer's index stays
                                // within the shorter list.
                                if (movieDownload.getProgress().equalsIgnoreCase("100")) {
                                    moviesListTemp.remove(i);
                                    timerCount = 0;
                                } else {
                                    movieDownload.setProgress(progress);
                                    moviesListTemp.set(i, movieDownload);
                                }
                                break;
                            }
                        }
                        // The adapter is told about every progress report, including ids no longer
                        // in the polling list.
                        mAdapter.updateProgress(idDownload, progress);
                    } else {
                        Log.e("s", "s");
                    }
                }
            };

            // Registered through LocalBroadcastManager, so only broadcasts sent inside this app's
            // process reach it; each onResume builds a fresh receiver instance.
            mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("service_progress");
            mLocalBroadcastManager.registerReceiver(mBroadcastReceiver, intentFilter);
        }

    }


    private int checkStatus(String download) {
        int st = 0;
        DownloadManager downloadManager = (DownloadManager) this.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Query query = new DownloadManager.Query();
        try {
            query.setFilterById(Long.parseLong(download));
            Cursor c = downloadManager.query(query);
            c.moveToFirst();
            int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
            int status = c.getInt(columnIndex);
            if (status == DownloadManager.STATUS_FAILED) {
                Toast.makeText(this, "Download Failed", Toast.LENGTH_LONG).show();
                st = DownloadManager.STATUS_FAILED;

            } else if (status == DownloadManager.STATUS_PAUSED) {
                Toast.makeText(this, "Download Paused", Toast.LENGTH_LONG).show();
                st = DownloadManager.STATUS_PAUSED;

            } else if (status == DownloadManager.STATUS_PENDING) {
                Toast.makeText(this, "Download Pending", Toast.LENGTH_LONG).show();
                st = DownloadManager.STATUS_PENDING;

            } else if (status == DownloadManager.STATUS_RUNNING) {
                Toast.makeText(this, "Download Running", Toast.LENGTH_LONG).show();
                st = DownloadManager.STATUS_RUNNING;

            }
        } catch (CursorIndexOutOfBoundsException e) {
            st = DownloadManager.STATUS_FAILED;
        }
        return st;
    }
    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so no progress updates reach the adapter while
        // the screen is paused.
        mLocalBroadcastManager.unregisterReceiver(mBroadcastReceiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the timer thread so no more service requests are sent after the screen
        // is gone.
        if (mTimer != null)
            mTimer.cancel();
        mTimer = null;
        mBroadcastReceiver = null;
        mLocalBroadcastManager = null;
        moviesList.clear();
        moviesList = null;
        mAdapter = null;
        db.close();
        db = null;
        // Unbinding comes last, after the timer and receiver that touch the views and adapter are
        // released.
        mUnbinder.unbind();
    }

    @Override
    public void updateAdapter(List<MovieDownload> moviesListLocal) {

        if (mTimer != null)
            mTimer.cancel();
        mTimer = new Timer();

        timerCount = 0;
        mLocalBroadcastManager.unregisterReceiver(mBroadcastReceiver);
        registerReceiver();

        checkDownloadProgress(this, new ArrayList<MovieDownload>(moviesListLocal));
    }

}
