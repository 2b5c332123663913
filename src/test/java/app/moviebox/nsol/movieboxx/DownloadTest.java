/*
 * Robolectric tests of movie downloads, run against the test server. The main path goes from the
 * detail screen's download button, through a server record, a DownloadManager request and a
 * database row, to DownloadProgressService. The tests run that service by hand on the intent the
 * click started, after setting the shadow request's status. The other tests check that coming-soon
 * titles and their episodes enqueue nothing, that the service stores and broadcasts each download
 * status, and that a stored row the download manager no longer lists starts nothing.
 */
package app.moviebox.nsol.movieboxx;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDownloadManager;

import java.util.ArrayList;
import java.util.List;

import app.moviebox.nsol.movieboxx.Download.DatabaseHandler;
import app.moviebox.nsol.movieboxx.Download.MovieDownload;
import app.moviebox.nsol.movieboxx.activity.MovieDetailActivity;
import app.moviebox.nsol.movieboxx.activity.MoviesActivity;
import app.moviebox.nsol.movieboxx.util.Constant;
import app.moviebox.nsol.movieboxx.util.DownloadProgressService;

import static app.moviebox.nsol.movieboxx.TvShowDetailTest.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DownloadTest extends AppTest {

    @Test
    public void downloadIsRecordedQueuedStoredAndFinishesAsWatchOffline() {
        signIn();
        String link = server.baseUrl() + "media/video/m1.mp4";
        MovieDetailActivity detail = start(MovieDetailActivity.class, MovieDetailActivity.start(app, "1", "", "Iron Harbor",
                "", "4.5", "", "", "", link, null, "Action"));
        Button download = detail.findViewById(R.id.btnDownloadMovieDetail);
        download.performClick();
        DatabaseHandler db = new DatabaseHandler(app);
        // The click's work may finish after performClick returns, so this waits until the shadow
        // download manager holds a request before anything is checked.
        waitFor(() -> shadowOf(downloadManager()).getRequestCount() > 0);

        assertEquals("1", server.downloads().get(0).get("movies_id"));
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(downloadManager()).getRequest(0));
        assertEquals(Uri.parse(link), request.getUri());
        MovieDownload row = db.getMovieRecordByMovieId("1");
        // The first request enqueued in this test gets id 0. The row keeps that id as a string,
        // with its status still pending.
        assertEquals("0", row.getDownloadId());
        assertEquals(DownloadManager.STATUS_PENDING, row.getStatus());
        assertEquals("Downloading", download.getText().toString());

        // The click also started the progress service with that id. Its intent is kept and run
        // only after the shadow request is marked finished.
        Intent progressCheck = nextStartedService();
        assertEquals("0", progressCheck.getStringExtra(Constant.DOWNLOAD_ID));
        // A finished download of 1024 of 1024 bytes is what the service reads when it handles the
        // intent.
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        request.setTotalSize(1024);
        request.setBytesSoFar(1024);
        // buildIntentService creates the service, and handleIntent runs its intent handling on
        // this thread, so the row and button are updated by the time settle returns.
        Robolectric.buildIntentService(DownloadProgressService.class, progressCheck).create().handleIntent();
        settle();
        assertEquals("Watch Offline", download.getText().toString());
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.btnWatchonline).getVisibility());
        row = db.getMovieRecordByMovieId("1");
        assertEquals(DownloadManager.STATUS_SUCCESSFUL, row.getStatus());
        // The stored path is the title plus .mp4 in a Download directory, which the open intent
        // below turns into a content URI.
        assertTrue(row.getMOVIEPATH().endsWith("/Download/Iron Harbor.mp4"));

        // With the download finished, the same button now opens the file instead of downloading
        // again.
        download.performClick();
        Intent[] view = new Intent[1];
        // The one-element array lets the lambda keep the intent across polls, since a lambda can
        // only capture effectively final locals; once found, it is not fetched again.
        waitFor(() -> view[0] != null || (view[0] = nextStarted()) != null);
        assertEquals(Intent.ACTION_VIEW, view[0].getAction());
        // The space in the title is percent-encoded in the content URI.
        assertEquals("content://app.moviebox.nsol.movieboxx.provider/downloads/Iron%20Harbor.mp4", view[0].getDataString());
        assertEquals("video/*", view[0].getType());
    }

    /**
     * A title whose last argument is "Comming Soon" gets a download button that is not clickable.
     * Tapping it, or an episode's download button on a show opened from the list, must leave no
     * request, no server record and no row.
     */
    @Test
    public void comingSoonMovieAndEpisodesCannotBeDownloaded() {
        signIn();
        MovieDetailActivity movie = start(MovieDetailActivity.class, MovieDetailActivity.start(app, "16", "", "Starfall Rising",
                "", "0", "", "", "", server.baseUrl() + "media/video/m16.mp4", null, "Comming Soon"));
        Button download = movie.findViewById(R.id.btnDownloadMovieDetail);
        assertFalse(download.isClickable());
        tap(download);

        MoviesActivity shows = start(MoviesActivity.class, MoviesActivity.start(app, "1", "3", "tv_show", "1"));
        RecyclerView showRows = laidOut(shows.findViewById(R.id.rv_top_ten));
        showRows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll).performClick();
        // Tapping the first show row starts a detail screen, which is built here from the captured
        // intent.
        MovieDetailActivity show = start(MovieDetailActivity.class, nextStarted());
        RecyclerView episodes = laidOut(show.findViewById(R.id.recycler_view_episode));
        tap(episodes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_download));

        settle();
        // Neither tap may enqueue a request, tell the server or store a row under "1031".
        assertEquals(0, shadowOf(downloadManager()).getRequestCount());
        assertTrue(server.downloads().isEmpty());
        assertNull(new DatabaseHandler(app).getMovieRecordByMovieId("1031"));
    }

    /**
     * Six downloads, one per status, are each stored as a pending row with progress "0" and handed
     * to the service. They show what the service writes back and broadcasts for each status.
     */
    @Test
    public void progressServiceStoresAndBroadcastsEachStatus() {
        List<Intent> broadcasts = new ArrayList<>();
        // Collects every SERVICE_PROGRESS broadcast on the app-wide LocalBroadcastManager, in the
        // order sent.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent);
            }
        }, new IntentFilter(Constant.SERVICE_PROGRESS));
        DatabaseHandler db = new DatabaseHandler(app);
        int[] statuses = {DownloadManager.STATUS_RUNNING, DownloadManager.STATUS_FAILED, DownloadManager.STATUS_PENDING,
                DownloadManager.STATUS_SUCCESSFUL, DownloadManager.STATUS_PAUSED, DownloadManager.STATUS_RUNNING};
        for (int i = 0; i < statuses.length; i++) {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(server.baseUrl() + "media/video/m1.mp4"))
                    .setDestinationInExternalFilesDir(app, Environment.DIRECTORY_DOWNLOADS, "m" + i + ".mp4");
            // The checks below expect download i to get id i.
            long id = downloadManager().enqueue(request);
            shadowOf(request).setStatus(statuses[i]);
            // The last one is running with its size not yet known.
            shadowOf(request).setTotalSize(i == 5 ? -1 : 1000);
            // Where the size is known, 250 of 1000 bytes gives 250 * 100 / 1000 = 25 percent.
            shadowOf(request).setBytesSoFar(250);
            MovieDownload row = new MovieDownload();
            row.setMovieId("m" + i);
            row.setDownloadId(String.valueOf(id));
            row.setStatus(DownloadManager.STATUS_PENDING);
            row.setProgress("0");
            db.addMovie(row);
            Intent intent = new Intent(app, DownloadProgressService.class).putExtra(Constant.DOWNLOAD_ID, String.valueOf(id));
            Robolectric.buildIntentService(DownloadProgressService.class, intent).create().handleIntent();
        }
        settle();

        // Six runs give five broadcasts: the first four carry ids 0 to 3, and the fifth reports
        // progress "0".
        assertEquals(5, broadcasts.size());
        // Stored progress differs from the broadcast value only for the successful download, which
        // is saved as "100" while "25" is sent.
        String[] progress = {"25", "25", "25", "100"};
        for (int i = 0; i < 4; i++) {
            Intent sent = broadcasts.get(i);
            assertEquals(String.valueOf(i), sent.getStringExtra(Constant.DOWNLOAD_ID));
            assertEquals(String.valueOf(statuses[i]), sent.getStringExtra(Constant.DOWNLOAD_STATUS));
            assertEquals("25", sent.getStringExtra(Constant.PROGRESS));
            assertTrue(sent.getStringExtra(Constant.DOWNLOAD_FILE_PATH).endsWith("/Download/m" + i + ".mp4"));
            MovieDownload row = db.getMovieRecordByMovieId("m" + i);
            assertEquals(statuses[i], row.getStatus());
            assertEquals(progress[i], row.getProgress());
            assertEquals(sent.getStringExtra(Constant.DOWNLOAD_FILE_PATH), row.getMOVIEPATH());
        }
        // The paused download leaves its row as it was stored, pending at "0". The running one
        // with an unknown size keeps "0" too.
        MovieDownload paused = db.getMovieRecordByMovieId("m4");
        assertEquals(DownloadManager.STATUS_PENDING, paused.getStatus());
        assertEquals("0", paused.getProgress());
        assertEquals("0", broadcasts.get(4).getStringExtra(Constant.PROGRESS));
        assertEquals("0", db.getMovieRecordByMovieId("m5").getProgress());
    }

    /**
     * A row for movie "1" with download id "7" and pending status exists, but the download manager
     * holds no request 7. Clicking must neither enqueue a new one nor rewrite the stored id.
     */
    @Test
    public void aStoredDownloadTheSystemNoLongerListsStartsNothing() {
        signIn();
        store(new DatabaseHandler(app), "1", "7", DownloadManager.STATUS_PENDING);
        // launch returns the controller, not just the activity, so the test can pause the screen
        // at the end.
        ActivityController<MovieDetailActivity> detail = launch(MovieDetailActivity.class, MovieDetailActivity.start(app, "1", "",
                "Iron Harbor", "", "4.5", "", "", "", server.baseUrl() + "media/video/m1.mp4", null, "Action"));
        detail.get().findViewById(R.id.btnDownloadMovieDetail).performClick();
        settle();
        assertEquals(0, shadowOf(downloadManager()).getRequestCount());
        assertEquals("7", new DatabaseHandler(app).getMovieRecordByMovieId("1").getDownloadId());
        // Its progress receiver stays in the app-wide LocalBroadcastManager until the screen pauses.
        detail.pause();
    }

    /**
     * Polls the shadow application until a service start is recorded and returns that intent,
     * holding it in the array across polls.
     */
    private Intent nextStartedService() {
        Intent[] next = new Intent[1];
        waitFor(() -> next[0] != null || (next[0] = shadowOf(app).getNextStartedService()) != null);
        return next[0];
    }

    /**
     * Waits for an adapter with at least one item, then measures and lays out the list at 1080 by
     * 1920 so findViewHolderForAdapterPosition finds bound rows. measure(0, 0) passes an
     * unspecified spec of size zero.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** A finger tap, which unlike performClick does nothing on a view that is not clickable. */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // Down and up at point (1, 1), 50 ms apart, form a single tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        // settle lets whatever the tap posted run before the caller checks.
        settle();
    }
}
