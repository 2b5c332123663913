/*
 * Follows a movie from the list screen to its detail screen and into the player. Watch online
 * first records a history entry on the server and then starts the player with the movie's title,
 * video URL and subtitle names and URLs. Two further cases check that a reply arriving after the
 * detail screen is destroyed starts nothing, and that a failed request opens the payment screen
 * with no progress dialog left showing.
 */
package app.moviebox.nsol.movieboxx;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.RatingBar;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import app.moviebox.nsol.movieboxx.activity.MovieDetailActivity;
import app.moviebox.nsol.movieboxx.activity.MoviesActivity;
import app.moviebox.nsol.movieboxx.activity.PaymentActivity;
import app.moviebox.nsol.movieboxx.player.JWPlayerViewExample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

public class MovieDetailTest extends AppTest {

    @Test
    public void movieRowOpensDetailAndWatchOnlineRecordsHistoryThenPlays() {
        String userId = signIn().id;
        MoviesActivity list = start(MoviesActivity.class, MoviesActivity.start(app, "1", "1", "1"));
        RecyclerView rows = list.findViewById(R.id.rv_top_ten);
        // The check waits until at least ten rows have loaded before touching the list.
        waitFor(() -> rows.getAdapter().getItemCount() >= 10);
        // Measuring the RecyclerView and laying it out at 1080 by 1920 makes it create view
        // holders. Without this step, findViewHolderForAdapterPosition would find no holder for
        // row 0.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll).performClick();
        Intent detailIntent = nextStarted();
        assertEquals(MovieDetailActivity.class.getName(), detailIntent.getComponent().getClassName());

        MovieDetailActivity detail = start(MovieDetailActivity.class, detailIntent);
        assertEquals("Iron Harbor", text(detail.getWindow().getDecorView(), R.id.tvMovieNameMovieDetail));
        // A delta of 0 requires exactly 4.5 stars.
        assertEquals(4.5f, ((RatingBar) detail.findViewById(R.id.ratigmovieMovieDetail)).getRating(), 0f);
        assertEquals("Ava Stone", text(detail.getWindow().getDecorView(), R.id.tvDirectorMovieDetail));

        detail.findViewById(R.id.btnWatchonline).performClick();
        // The history entry must be stored on the server before the player is expected to start.
        waitFor(() -> !server.history(userId).isEmpty());
        assertEquals("1", server.history(userId).get(0).get("movie_id"));
        Intent player = waitForStarted();
        assertEquals(JWPlayerViewExample.class.getName(), player.getComponent().getClassName());
        assertEquals("Iron Harbor", player.getStringExtra("movie_title"));
        // The video and subtitle URLs are all built on the server's base URL.
        assertEquals(server.baseUrl() + "media/video/m1.mp4", player.getStringExtra("movie_url"));
        assertEquals(Arrays.asList("English", "Spanish"), player.getStringArrayListExtra("movie_subtitle_name"));
        assertEquals(Arrays.asList(server.baseUrl() + "media/subtitle/m1-en.vtt", server.baseUrl() + "media/subtitle/m1-es.vtt"),
                player.getStringArrayListExtra("movie_subtitle_url"));
    }

    @Test
    public void leavingWhileWatchOnlineIsPendingDropsItsReply() {
        signIn();
        ActivityController<MovieDetailActivity> detail = launch(MovieDetailActivity.class, MovieDetailActivity.start(app, "2", "",
                "Night Runner", "", "4.0", "", "", "", server.baseUrl() + "media/video/m2.mp4", null, "Action"));
        detail.get().findViewById(R.id.btnWatchonline).performClick();
        // Destroying the screen right after the click leaves the reply to arrive after the screen
        // is gone.
        detail.pause().stop().destroy();
        settle();
        assertNull(nextStarted());
    }

    @Test
    public void watchOnlineWithTheServerDownOpensPayment() {
        signIn();
        MovieDetailActivity detail = start(MovieDetailActivity.class, MovieDetailActivity.start(app, "2", "", "Night Runner",
                "", "4.0", "", "", "", server.baseUrl() + "media/video/m2.mp4", null, "Action"));
        // Stopping the server before the click makes the watch online request fail, and that
        // failure must lead to PaymentActivity.
        server.stop();
        detail.findViewById(R.id.btnWatchonline).performClick();
        assertEquals(PaymentActivity.class.getName(), waitForStarted().getComponent().getClassName());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof ProgressDialog && dialog.isShowing());
        }
    }

}
