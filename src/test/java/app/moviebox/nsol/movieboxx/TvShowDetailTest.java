/*
 * Opens the detail screen of the show "Harbor Lights" by clicking the first row of the show list,
 * then checks its episode rows. Playing an episode should record a "tv" history entry on the test
 * server and start the player with the episode's title, URL and subtitle names. A download goes
 * through Robolectric's DownloadManager shadow and a DatabaseHandler row, moving the row's button
 * from Download to Downloading to Watch Offline. The last test stores download rows in the
 * database before opening the screen, and checks that rebound row views take on the new episode's
 * state.
 */
package app.moviebox.nsol.movieboxx;

import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;

import java.util.Arrays;

import app.moviebox.nsol.movieboxx.Download.DatabaseHandler;
import app.moviebox.nsol.movieboxx.Download.MovieDownload;
import app.moviebox.nsol.movieboxx.activity.MovieDetailActivity;
import app.moviebox.nsol.movieboxx.activity.MoviesActivity;
import app.moviebox.nsol.movieboxx.player.JWPlayerViewExample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TvShowDetailTest extends AppTest {

    @Test
    public void showRowListsEpisodesAndPlayRecordsHistoryThenOpensPlayer() {
        // The signed-in user's id is needed to read that user's history from the server.
        String userId = signIn().id;
        MovieDetailActivity show = openHarborLights();
        assertEquals("Harbor Lights", ((TextView) show.findViewById(R.id.tvMovieNameMovieDetail)).getText().toString());
        // This is the movie-level button bar. For a show it is hidden, and each episode row has
        // its own play and download buttons.
        assertEquals(View.GONE, show.findViewById(R.id.ll_btn_movie_detail).getVisibility());
        RecyclerView episodes = episodes(show);
        assertEquals(3, episodes.getAdapter().getItemCount());
        // Row 1 is the second episode; its id 1002 appears in the history and download checks
        // below.
        assertEquals("Ep 2", text(row(episodes, 1), R.id.tv_episode_name));

        row(episodes, 1).findViewById(R.id.btn_play).performClick();
        Intent player = waitForStarted();
        // History is only read once the player intent exists, so the record must be on the server
        // by the time the player is started.
        assertEquals("tv", server.history(userId).get(0).get("type"));
        assertEquals("1002", server.history(userId).get(0).get("movie_id"));
        assertEquals(JWPlayerViewExample.class.getName(), player.getComponent().getClassName());
        assertEquals("Harbor Lights - Ep 2", player.getStringExtra("movie_title"));
        // The episode's video URL is built on the test server's base URL, the same base that was
        // stored as the app's base URL.
        assertEquals(server.baseUrl() + "media/video/e1002.mp4", player.getStringExtra("movie_url"));
        assertEquals(Arrays.asList("English", "Spanish"), player.getStringArrayListExtra("movie_subtitle_name"));
    }

    @Test
    public void episodeDownloadIsQueuedForItsRowAndFinishesAsWatchOffline() {
        signIn();
        MovieDetailActivity show = openHarborLights();
        RecyclerView episodes = episodes(show);
        row(episodes, 1).findViewById(R.id.btn_download).performClick();
        // Queueing is asynchronous, so the test waits until the server has recorded the download
        // before checking the enqueued request.
        waitFor(() -> !server.downloads().isEmpty());

        assertEquals("1002", server.downloads().get(0).get("movies_id"));
        // This is the first request given to the shadow DownloadManager. Its id 0 is the one sent
        // in the completion broadcast below.
        DownloadManager.Request request = shadowOf(downloadManager()).getRequest(0);
        assertEquals(Uri.parse(server.baseUrl() + "media/video/e1002.mp4"), shadowOf(request).getUri());
        DatabaseHandler db = new DatabaseHandler(app);
        assertEquals(DownloadManager.STATUS_PENDING, db.getMovieRecordByMovieId("1002").getStatus());
        episodes = episodes(show);
        assertEquals("Download", text(row(episodes, 0), R.id.btn_download));
        assertEquals("Downloading", text(row(episodes, 1), R.id.btn_download));

        // The shadow only reports success once its status is set. The broadcast with id 0 then
        // lets the app's receiver look the request up and update the database row.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        show.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        settle();
        MovieDownload stored = db.getMovieRecordByMovieId("1002");
        assertEquals(DownloadManager.STATUS_SUCCESSFUL, stored.getStatus());
        // The file name is made of the show title and episode name, with spaces kept, and it is
        // saved under a Download folder.
        assertTrue(stored.getMOVIEPATH().endsWith("/Download/Harbor Lights Ep 2.mp4"));
        episodes = episodes(show);
        assertEquals("Watch Offline", text(row(episodes, 1), R.id.btn_download));
        row(episodes, 1).findViewById(R.id.btn_download).performClick();
        Intent view = waitForStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Watch Offline opens the file through the app's content provider URI, with the spaces
        // percent-encoded, and not through a file path.
        assertEquals("content://app.moviebox.nsol.movieboxx.provider/downloads/Harbor%20Lights%20Ep%202.mp4", view.getDataString());
    }

    @Test
    public void episodeRowsFollowTheirStoredDownloadStatus() {
        signIn();
        DatabaseHandler db = new DatabaseHandler(app);
        // Episode 1001 (row 0) has a finished download and 1002 (row 1) a pending one. Episode 3
        // has no row, so it should show plain Download.
        store(db, "1001", "0", DownloadManager.STATUS_SUCCESSFUL);
        store(db, "1002", "1", DownloadManager.STATUS_PENDING);
        RecyclerView episodes = episodes(openHarborLights());

        Button finished = row(episodes, 0).findViewById(R.id.btn_download);
        assertEquals("Watch Offline", finished.getText().toString());
        assertTrue(finished.isEnabled());
        // The play button is hidden whenever the episode has a stored download, whether finished
        // or pending.
        assertEquals(View.INVISIBLE, row(episodes, 0).findViewById(R.id.btn_play).getVisibility());
        Button pending = row(episodes, 1).findViewById(R.id.btn_download);
        assertEquals("Downloading", pending.getText().toString());
        assertFalse(pending.isEnabled());
        assertEquals(View.INVISIBLE, row(episodes, 1).findViewById(R.id.btn_play).getVisibility());
        assertEquals("Download", text(row(episodes, 2), R.id.btn_download));
        assertEquals(View.VISIBLE, row(episodes, 2).findViewById(R.id.btn_play).getVisibility());

        // The finished episode's row, reused for the episode with no download.
        RecyclerView.ViewHolder reused = episodes.findViewHolderForAdapterPosition(0);
        // Binding position 2 into row 0's holder checks that the adapter resets the text and play
        // visibility. Otherwise the finished episode's state would carry over into a reused view.
        episodes.getAdapter().bindViewHolder(reused, 2);
        assertEquals("Download", finished.getText().toString());
        assertEquals(View.VISIBLE, reused.itemView.findViewById(R.id.btn_play).getVisibility());
        reused = episodes.findViewHolderForAdapterPosition(1);
        episodes.getAdapter().bindViewHolder(reused, 2);
        // pending is row 1's button, so this checks that a reused row clears the disabled state
        // left by a pending download.
        assertTrue(pending.isEnabled());
    }

    private MovieDetailActivity openHarborLights() {
        MoviesActivity shows = start(MoviesActivity.class, MoviesActivity.start(app, "1", "2", "tv_show", "1"));
        RecyclerView list = shows.findViewById(R.id.rv_top_ten);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // Clicking the row's ll view only requests the detail activity. nextStarted takes that
        // intent, and start actually creates the activity.
        row(list, 0).findViewById(R.id.ll).performClick();
        return start(MovieDetailActivity.class, nextStarted());
    }

    private static RecyclerView episodes(MovieDetailActivity show) {
        return show.findViewById(R.id.recycler_view_episode);
    }

    /**
     * The stored row carries only the episode id, the download id and the status, which is all the
     * row-status test needs.
     */
    static void store(DatabaseHandler db, String episodeId, String downloadId, int status) {
        MovieDownload row = new MovieDownload();
        row.setMovieId(episodeId);
        row.setDownloadId(downloadId);
        row.setStatus(status);
        db.addMovie(row);
    }

}
