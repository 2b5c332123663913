/*
 * Tests the downloads screen, whose rows come from the database while their status text and
 * progress come from the shadow DownloadManager request each row points to. The store helper
 * enqueues a request of 1000 bytes with a chosen status and byte count, then adds a matching row,
 * so each test sets up both sides before the screen starts. The tests check what each row shows,
 * opening a finished download, deleting after a confirmation, and rows that cannot be opened.
 */
package app.moviebox.nsol.movieboxx;

import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import app.moviebox.nsol.movieboxx.Download.DatabaseHandler;
import app.moviebox.nsol.movieboxx.Download.MovieDownload;
import app.moviebox.nsol.movieboxx.activity.DownloadActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Native graphics, so that a row's picture shows only when its bytes are a real image. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DownloadsScreenTest extends AppTest {

    @Test
    public void downloadsShowStatusOpenAFinishedOneAndDeleteAfterAsking() {
        DatabaseHandler db = new DatabaseHandler(app);
        // Stored in this order, the finished download has id 0 and sits at position 0, and the
        // running one has id 1 at position 1.
        store(db, "1", "Iron Harbor", DownloadManager.STATUS_SUCCESSFUL, 1000);
        store(db, "2", "Night Runner", DownloadManager.STATUS_RUNNING, 250);
        DownloadActivity screen = start(DownloadActivity.class, DownloadActivity.start(app));
        RecyclerView list = screen.findViewById(R.id.rv_download);
        // Measuring and laying out the list is what binds its view holders, so
        // findViewHolderForAdapterPosition returns rows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View finished = list.findViewHolderForAdapterPosition(0).itemView;
        View running = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Iron Harbor", text(finished, R.id.tv_name_download));
        ImageView poster = finished.findViewById(R.id.img_download);
        // The poster is fetched from the server, so the test waits until the image view has a
        // drawable.
        waitFor(() -> poster.getDrawable() != null);
        assertEquals("Completed", text(finished, R.id.tv_progress));
        assertEquals("Night Runner", text(running, R.id.tv_name_download));
        // 250 of 1000 bytes shows as 25 out of 100, and the bar holds the same 25.
        assertEquals("25 / 100", text(running, R.id.tv_progress));
        assertEquals(25, ((ProgressBar) running.findViewById(R.id.progressbar_download)).getProgress());

        finished.findViewById(R.id.ll_download).performClick();
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content://app.moviebox.nsol.movieboxx.provider/downloads/Iron%20Harbor.mp4", view.getDataString());
        assertEquals("video/*", view.getType());

        // Deleting asks first; only the positive button removes anything.
        running.findViewById(R.id.btn_delete).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to delete this download?",
                ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // Confirming removes request 1 from the download manager and row "2" from the database.
        // The adapter drops to one row without the screen being reopened.
        assertNull(shadowOf(downloadManager()).getRequest(1));
        assertNull(db.getMovieRecordByMovieId("2"));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, db.getAllSavedMovies().size());
    }

    @Test
    public void aPausedAndAVanishedDownloadCannotBeOpened() {
        DatabaseHandler db = new DatabaseHandler(app);
        store(db, "1", "Iron Harbor", DownloadManager.STATUS_PAUSED, 250);
        store(db, "2", "Night Runner", DownloadManager.STATUS_SUCCESSFUL, 1000);
        // Removing request 1 makes the successful download vanish from the download manager while
        // its row still says successful; the screen then shows it as failed.
        downloadManager().remove(1);
        RecyclerView list = start(DownloadActivity.class, DownloadActivity.start(app)).findViewById(R.id.rv_download);
        View paused = row(list, 0);
        View vanished = row(list, 1);
        assertEquals("Paused", text(paused, R.id.tv_progress));
        assertEquals(25, ((ProgressBar) paused.findViewById(R.id.progressbar_download)).getProgress());
        // Neither a paused nor a vanished download can be opened from its row.
        assertFalse(paused.findViewById(R.id.ll_download).isClickable());
        assertEquals("Failed", text(vanished, R.id.tv_progress));
        assertFalse(vanished.findViewById(R.id.ll_download).isClickable());
    }

    /**
     * Enqueues a request for the movie's video, saved as the title plus .mp4, and adds a row
     * pointing to it. The total is always 1000 bytes, so bytes of 250 means a quarter done.
     */
    private void store(DatabaseHandler db, String movieId, String title, int status, long bytes) {
        String video = server.baseUrl() + "media/video/m" + movieId + ".mp4";
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(video))
                .setDestinationInExternalFilesDir(app, Environment.DIRECTORY_DOWNLOADS, title + ".mp4");
        long id = downloadManager().enqueue(request);
        shadowOf(request).setStatus(status);
        shadowOf(request).setTotalSize(1000);
        shadowOf(request).setBytesSoFar(bytes);
        MovieDownload row = new MovieDownload();
        row.setMovieId(movieId);
        row.setMOVIENAME(title);
        row.setMovieUrl(video);
        row.setMOVIEIMAGE(server.baseUrl() + "media/poster/m" + movieId + ".png");
        row.setDownloadId(String.valueOf(id));
        row.setStatus(status);
        row.setProgress("0");
        db.addMovie(row);
        // Only a successful download gets a file path and progress "100", saved through
        // updateMovieRecord under its download id.
        if (status == DownloadManager.STATUS_SUCCESSFUL) {
            File file = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), title + ".mp4");
            db.updateMovieRecord(status, String.valueOf(id), file.getAbsolutePath(), "100");
        }
    }

}
