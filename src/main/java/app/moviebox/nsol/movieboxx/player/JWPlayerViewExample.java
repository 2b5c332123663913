/*
 * Plays one movie in a JW Player view, with optional subtitle tracks, one-shot rewarded ads at
 * three playback points and a resume position kept in a local database. Callers build the launch
 * Intent with start, and onCreate hands its extras to a presenter. The contract's view methods
 * initView and setInitData bind the views, configure the player and register its listeners.
 * Playback starts two seconds after setup, and three seconds later the player seeks to the stored
 * position, which is written again on completion and on back press. Lifecycle callbacks are
 * forwarded to the player, and onDestroy releases the player, presenter, database, bindings and ad
 * object.
 */
package app.moviebox.nsol.movieboxx.player;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.moviebox.nsol.movieboxx.Download.DatabaseHandler;
import app.moviebox.nsol.movieboxx.Download.MoviesWatchedOnline;
import app.moviebox.nsol.movieboxx.R;
import app.moviebox.nsol.movieboxx.api.service.ApiInterface;
import app.moviebox.nsol.movieboxx.contract.JwplayerViewContract;
import app.moviebox.nsol.movieboxx.presenter.JwplayerPresenter;
import app.moviebox.nsol.movieboxx.util.Utility;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.longtailvideo.jwplayer.JWPlayerView;
import com.longtailvideo.jwplayer.cast.CastManager;
import com.longtailvideo.jwplayer.configuration.PlayerConfig;
import com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents;
import com.longtailvideo.jwplayer.media.captions.Caption;
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class JWPlayerViewExample extends AppCompatActivity implements VideoPlayerEvents.OnFullscreenListener, JwplayerViewContract.View {

    private JwplayerViewContract.Presenter mPresenter;

    @BindView(R.id.jwplayer)
    JWPlayerView mPlayerView;

    @BindView((R.id.activity_jwplayerview))
    CoordinatorLayout mCoordinatorLayout;

    @BindView(R.id.toolbar_player)
    Toolbar mToolbar;

    @BindView(R.id.tv_screen_name_player)
    TextView mTextViewScreenName;

    @BindView(R.id.img_chrome_cast)
    ImageView mImgChromeCast;

    private Unbinder mUnbinder;

    private CastManager mCastManager;
    private DatabaseHandler mDatabaseHandler;
    private String mMovieId;
    private String mMovieTitle;
    private String mMovieUrl;

    @BindView(R.id.black_view)
    LinearLayout mBlackView;

    private JWEventHandler mEventHandler;

    /**
     * Static JWPlayerView Buffer percentage.
     */
    private static final int BUFFER_PERCENTAGE = 2;

    /* Create an intent to start this activity. */
    public static Intent start(Context context, String mMovieId,
                               String mMovieTitle,
                               String mMovieUrl,
                               ArrayList<String> mSubTitleNameList,
                               ArrayList<String> mSubTitleUrlList,
                               String type) {

        // Extras go into one Bundle, and onCreate passes getIntent().getExtras() whole to the
        // presenter, so these key strings are the names it has to read.
        Bundle bundle = new Bundle();
        bundle.putString("movie_id", mMovieId);
        bundle.putString("movie_title", mMovieTitle);
        bundle.putString("movie_url", mMovieUrl);
        bundle.putString("type", type);
        bundle.putStringArrayList("movie_subtitle_name", mSubTitleNameList);
        bundle.putStringArrayList("movie_subtitle_url", mSubTitleUrlList);

        Intent intent = new Intent(context, JWPlayerViewExample.class);
        intent.putExtras(bundle);
        return intent;
    }

    @OnClick(R.id.img_chrome_cast)
    public void onClickCast() {
        Toast.makeText(this, "Please make sure your Chrome cast device is connected in same Wifi network.", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // Let JW Player know that the app is being destroyed
        mPlayerView.onDestroy();
        // Runs before unbind, while the bound views are still assigned.
        mPresenter.onDestroy();

        // mDatabaseHandler is created only in initView, so the check covers a destroy that happens
        // before it was set.
        if (null != mDatabaseHandler) {
            mDatabaseHandler.close();
        }
        mDatabaseHandler = null;
        mMovieId = null;
        mMovieTitle = null;
        mMovieUrl = null;

        // Unbinding nulls every ButterKnife field, so nothing after this may touch mPlayerView or
        // the other bound views; the posted Handler runnables null-check the views they use before
        // acting.
        mUnbinder.unbind();
        mUnbinder = null;

        if (startAppAd != null) {
            startAppAd.close();
            startAppAd = null;
        }

        super.onDestroy();
    }

    @OnClick(R.id.tv_back_player)
    public void onClickBack(View view) {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // mPlayerView and the other bound fields are assigned only in initView, so the presenter's
        // onCreate must have led to initView before the next lines run, or they fail on null.
        mPresenter = new JwplayerPresenter(this, getIntent().getExtras());
        mPresenter.onCreate();

        // Full screen listener
        mPlayerView.addOnFullscreenListener(this);

        // Insert JW Player into KeepScreenOnHandler to listen for idle state and allow the screen to turn off.
        new KeepScreenOnHandler(mPlayerView, getWindow());

        // Create event handler for player events
        mEventHandler = new JWEventHandler(mPlayerView);

        //inIt
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
        StartAppAd.disableSplash();
        // startAppAd has to exist before showAd runs; showAd is reached only from the time
        // listener, which fires once playback has started.
        startAppAd = new StartAppAd(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Make the player go fullscreen on landscape
        mPlayerView.setFullscreen(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE, true);

        // Pass on the configuration change
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Let JW Player know that the app has returned from the background
        mPlayerView.onResume();
    }

    @Override
    protected void onPause() {
        // Let JW Player know that the app is going to the background
        mPlayerView.onPause();

        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // In fullscreen, Back only leaves fullscreen: super is not called, so the default back
        // handling, including onBackPressed and its position save, does not run, and false is
        // returned.
        if (keyCode == KeyEvent.KEYCODE_BACK && mPlayerView.getFullscreen()) {
            mPlayerView.setFullscreen(false, true);
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    public void onFullscreen(boolean fullscreen) {
        // The toolbar is hidden in fullscreen and restored on exit; the null check covers a call
        // after unbind.
        if (null != mToolbar) {
            if (fullscreen) {
                mToolbar.setVisibility(View.GONE);
            } else {
                mToolbar.setVisibility(View.VISIBLE);
            }
        }

        // In fullscreen the layout stops fitting system windows, so it can extend under the system
        // bars; fitting is restored on exit.
        mCoordinatorLayout.setFitsSystemWindows(!fullscreen);
    }


    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // The fallback cast image starts hidden and is shown after the delay only if the menu has
        // no visible items, that is, when the media route button added below is not showing.
        mImgChromeCast.setVisibility(View.GONE);

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_jwplayerview, menu);
        // Add CastMediaRouteMenuItem to ActionBar
        mCastManager.addMediaRouterButton(menu, R.id.media_route_menu_item);

        // Runs 3000 ms later on the main thread, because Handler() binds to the looper of the
        // thread that creates it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null == menu || null == mImgChromeCast) {
                    return;
                }

                if (menu.hasVisibleItems()) {
                    mImgChromeCast.setVisibility(View.GONE);
                } else {
                    mImgChromeCast.setVisibility(View.VISIBLE);
                }
            }
        }, 3000);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initView() {
        // The layout must be set before ButterKnife.bind, which looks the views up in it.
        setContentView(R.layout.activity_jwplayerview);

        mUnbinder = ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        // getSupportActionBar is non-null right after setSupportActionBar; the title is shown in
        // mTextViewScreenName instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        mDatabaseHandler = new DatabaseHandler(this);
    }

    @Override
    public void setInitData(String mMoviesId, final String mMovieTitle, String mMovieUrl,
                            ArrayList<String> mSubTitleList, final ArrayList<String> mSubTitleUrlList) {

        // Kept for the completion listener, the resume runnable and onBackPressed, which key
        // database records by mMovieId.
        this.mMovieId = mMoviesId;
        this.mMovieTitle = mMovieTitle;
        this.mMovieUrl = mMovieUrl;

        mTextViewScreenName.setText(mMovieTitle);

        PlaylistItem pi = new PlaylistItem.Builder()
                .file(mMovieUrl)
                .title(mMovieTitle)
                .build();


        List<Caption> captionTracks = new ArrayList<Caption>();
        // Captions are added only when both lists are non-null; the loop counts over the names and
        // reads the URL at the same index, so the URL list must be at least as long.
        if (null != mSubTitleList && null != mSubTitleUrlList) {
            for (int i = 0; i < mSubTitleList.size(); i++) {
                // Starts an asynchronous fetch and returns at once; the Caption below is created
                // straight away with the path that fetch writes to.
                download(mSubTitleUrlList.get(i));
                // The file name is the text after the last '/': for ".../subs/en.srt" it is
                // "en.srt", the same name downloadFile uses under getExternalFilesDir(null).
                String capfilename = mSubTitleUrlList.get(i).substring(mSubTitleUrlList.get(i).lastIndexOf("/")+1,mSubTitleUrlList.get(i).length());
                Caption caption = new Caption(getExternalFilesDir(null)+File.separator+capfilename);
                captionTracks.add(caption);
                // Setting the label after add still takes effect, because the list holds the same
                // Caption object.
                caption.setLabel(mSubTitleList.get(i));
            }
            pi.setCaptions(captionTracks);
        }

        PlayerConfig.Builder configBuilder = new PlayerConfig.Builder();
        configBuilder.preload(true);
        PlayerConfig config = configBuilder.build();
        // The view is configured first, and then the single playlist item is loaded into it.
        mPlayerView.setup(config);
        // load the item
        mPlayerView.load(pi);

        mPlayerView.addOnTimeListener(new VideoPlayerEvents.OnTimeListener() {
            @Override
            public void onTime(long currentPosition, long duration) {
                // The black overlay, shown again after each ad in adHidden, is removed on the
                // first time tick with position above 1.
                if (currentPosition > 1) {
                    if (mBlackView.getVisibility() == View.VISIBLE) {
                        mBlackView.setVisibility(View.GONE);
                    }
                }
              
                // There are three one-shot windows: 600000 to 600160, duration/2 to duration/2 +
                // 112, and duration - 600000 to duration - 600000 + 160. With duration 7200000
                // these are 600000–600160, 3600000–3600112 and 6600000–6600160. The branches are
                // else-if, so when windows overlap the earlier branch takes the tick.
                long middlePosition = duration/2;
                if (currentPosition >= 600000 && currentPosition <= 600160) {
                    // The counter limits the slot to one firing even when several ticks land in
                    // the window; the player is paused here and resumed by the ad listener.
                    if (startAd == 0) {
                        Log.e("ad", currentPosition + "");
                        mPlayerView.pause();
                        showAd();
                        startAd++;
                    }
                } else if (currentPosition >= middlePosition && currentPosition <= middlePosition + 112) {
                    if (middleAd == 0) {
                        mPlayerView.pause();
                        showAd();
                        middleAd++;
                    }
                } else if (currentPosition >= duration - 600000 && currentPosition <= duration - 600000 + 160) {
                    if (lastAd == 0) {
                        mPlayerView.pause();
                        showAd();
                        lastAd++;
                    }
                }
            }
        });

        mPlayerView.addOnCompleteListener(new VideoPlayerEvents.OnCompleteListener() {
            @Override
            public void onComplete() {
                // On completion, resume and total are both set to the final position. Because the
                // values are equal, the resume runnable does not seek the next time, and the movie
                // starts from the beginning.
                if (null != mPlayerView && null != mDatabaseHandler) {
                    long mSeekToSize = mPlayerView.getPosition();
                    long duration = mPlayerView.getDuration();

                    // An existing record for mMovieId is updated in place; otherwise a new one is
                    // inserted.
                    MoviesWatchedOnline movieWatchedOnline = mDatabaseHandler.getMovieWatchedOnlineByMovieId(mMovieId);
                    if (null != movieWatchedOnline) {
                        mDatabaseHandler.updateMovieWatchedOnline(mMovieId, String.valueOf(mSeekToSize), String.valueOf(mSeekToSize));
                    } else {
                        final MoviesWatchedOnline moviesWatchedOnline = new MoviesWatchedOnline();
                        moviesWatchedOnline.setMovieId(mMovieId);
                        moviesWatchedOnline.setMovieName(mMovieTitle);
                        moviesWatchedOnline.setMovieUrl(mMovieUrl);
                        moviesWatchedOnline.setMovieResumeFrom(String.valueOf(mSeekToSize));
                        moviesWatchedOnline.setMovieTotalSeekSize(String.valueOf(mSeekToSize));
                        mDatabaseHandler.addMovieWatchedOnline(moviesWatchedOnline);
                    }
                }
            }
        });


        // Playback starts 2000 ms after setup; the null check makes the runnable do nothing once
        // the bindings are cleared.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null != mPlayerView) {
                    mPlayerView.play(true);
                }
            }
        }, 2000);

        // At 5000 ms, three seconds after play, the stored position is applied.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //Start the video playback from the seek point database recored
                if (null != mDatabaseHandler && null != mMovieId && null != mPlayerView) {
                    MoviesWatchedOnline movieRecordByMovieId = mDatabaseHandler.getMovieWatchedOnlineByMovieId(mMovieId);
                    if (null != movieRecordByMovieId) {
                        String mMovieResumeFrom = movieRecordByMovieId.getMovieResumeFrom();
                        String mMovieTotalSeekSize = movieRecordByMovieId.getMovieTotalSeekSize();

                        // Seeks when a resume value exists and either no total is stored or the
                        // two differ. Example: resume "1500" with total null seeks to 1500; resume
                        // "1500" with total "1500", as onComplete writes, does not seek; resume
                        // "1500" with total "9000", as a first back press writes, seeks to 1500.
                        if (null != mMovieResumeFrom) {
                            if (null == mMovieTotalSeekSize) {
                                mPlayerView.seek(Long.valueOf(mMovieResumeFrom));
                            } else {
                                if (null != mMovieTotalSeekSize && !mMovieResumeFrom.equalsIgnoreCase(mMovieTotalSeekSize)) {
                                    mPlayerView.seek(Long.valueOf(mMovieResumeFrom));
                                }
                            }
                        }
                    }
                }
            }
        }, 5000);

        // Fetches the CastManager singleton; MyApplication.onCreate initialises it.
        mCastManager = CastManager.getInstance();
    }

    @Override
    public void ipDialog(String msg) {
        Utility.appDialog(this, msg);
    }

    private StartAppAd startAppAd;
    /**
     * Each counter goes from 0 to 1 the first time its window is hit and is never reset, so each
     * ad slot shows at most once per activity instance.
     */
    private int startAd = 0;
    private int middleAd = 0;
    private int lastAd = 0;

    /**
     * Requests a rewarded video and shows it; the caller has already paused the player. Playback
     * resumes in adHidden after the ad closes, or in adNotDisplayed when no ad could be shown.
     */
    private void showAd() {
        startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO);
        startAppAd.showAd(new AdDisplayListener() {
            @Override
            public void adHidden(Ad ad) {
                Log.e("ad", "adHidden");
                // The overlay covers the view until the time listener sees a position above 1 and
                // hides it.
                mBlackView.setVisibility(View.VISIBLE);
                mPlayerView.play();
            }

            @Override
            public void adDisplayed(Ad ad) {
                Log.e("ad", "adDisplayed");
                Toast.makeText(JWPlayerViewExample.this, "Movie/TvShow is Continue After Ad", Toast.LENGTH_LONG).show();
            }

            @Override
            public void adClicked(Ad ad) {
                Log.e("ad", "adClicked");
            }

            @Override
            public void adNotDisplayed(Ad ad) {
                Log.e("ad", "adNotDisplay");
                mPlayerView.play();
            }
        });

    }

    /**
     * Fetches one subtitle file asynchronously with Retrofit: the base URL is the parent of url
     * plus "/", and the last path segment is passed to downloadfile. An unsuccessful response or a
     * failure writes no local file.
     */
    public void download(String url) {
        final String filename = url.substring(url.lastIndexOf("/")+1,url.length());
        File file = new File(url);
        String path = file.getParent();

        Retrofit retrofit = new Retrofit.Builder().baseUrl(path +"/").build();
        ApiInterface retrofitInterface = retrofit.create(ApiInterface.class);
        Call<ResponseBody> call = retrofitInterface.downloadfile(filename);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()){
                    downloadFile(response.body(),filename);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }
    /**
     * Copies the body to getExternalFilesDir(null)/filename in 4096-byte chunks until read returns
     * -1, overwriting any existing file. It returns true after flushing; an IOException while
     * copying or while closing returns false, and the finally block closes whichever streams were
     * opened.
     */
    private boolean downloadFile(ResponseBody body,String filename) {

        try {
            File subtitleFile = new File(getExternalFilesDir(null) + File.separator + filename);
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                byte[] buffer = new byte[4096];

                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(subtitleFile);

                while (true) {
                    int read = inputStream.read(buffer);

                    if (read == -1) {
                        break;
                    }
                    outputStream.write(buffer, 0, read);
                    fileSizeDownloaded += read;
                }
                outputStream.flush();
                return true;
            } catch (IOException e) {
                return false;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            return false;
        }
    }


    @Override
    public void onBackPressed() {
        // super runs first; it finishes the activity, but onDestroy has not run yet, so the player
        // and database can still be read and written below.
        super.onBackPressed();

        // Reports the close to the presenter, together with the device MAC address from Utility.
        mPresenter.onClosePlayer(Utility.getMacAddress(JWPlayerViewExample.this));

        if (null != mPlayerView && null != mDatabaseHandler) {
            long mSeekToSize = mPlayerView.getPosition();
            long duration = mPlayerView.getDuration();

            // An existing record gets only the position, through the two-argument update. A new
            // record stores the position as its resume point and the duration as its total, so the
            // two differ and the next open seeks back there.
            MoviesWatchedOnline movieWatchedOnline = mDatabaseHandler.getMovieWatchedOnlineByMovieId(mMovieId);
            if (null != movieWatchedOnline) {
                mDatabaseHandler.updateMovieWatchedOnline(mMovieId, String.valueOf(mSeekToSize));
            } else {
                final MoviesWatchedOnline moviesWatchedOnline = new MoviesWatchedOnline();
                moviesWatchedOnline.setMovieId(mMovieId);
                moviesWatchedOnline.setMovieName(mMovieTitle);
                moviesWatchedOnline.setMovieUrl(mMovieUrl);
                moviesWatchedOnline.setMovieResumeFrom(String.valueOf(mSeekToSize));
                moviesWatchedOnline.setMovieTotalSeekSize(String.valueOf(duration));
                mDatabaseHandler.addMovieWatchedOnline(moviesWatchedOnline);
            }
        }
    }
}
