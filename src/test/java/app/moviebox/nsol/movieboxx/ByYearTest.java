/*
 * Drives the by-year flow end to end against the test server, from Home's year button through four
 * choice dialogs to MoviesByYearActivity and its three-movie list. It then checks that a search
 * reply arriving after the screen is destroyed shows nothing. Finally, both an HTTP failure and a
 * stopped server must hide the progress dialog and toast an error.
 */
package app.moviebox.nsol.movieboxx;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.moviebox.nsol.movieboxx.activity.HomeActivity;
import app.moviebox.nsol.movieboxx.activity.MoviesByYearActivity;
import app.moviebox.nsol.movieboxx.prefrence.Movie4MePrefrence;

import static app.moviebox.nsol.movieboxx.CategoryTest.choose;
import static app.moviebox.nsol.movieboxx.CategoryTest.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ByYearTest extends AppTest {

    @Test
    public void yearButtonLeadsThroughTheDialogsToTheYearList() {
        signIn();
        HomeActivity home = start(HomeActivity.class);
        View year = home.findViewById(R.id.btnYearHomeActivity);
        // Waits, idling the main looper for up to 20 seconds, until the button is on screen, then
        // clicks it.
        waitFor(year::isShown);
        year.performClick();

        choose("Select Type", "Hollywood");
        choose("Select SubCategory", "English");
        choose("Select SubCategory", "Movies");
        choose("Select Year", "2019");
        // Robolectric only records the requested start, so the test launches the activity itself
        // with the same intent below.
        Intent intent = nextStarted();
        assertEquals(MoviesByYearActivity.class.getName(), intent.getComponent().getClassName());

        MoviesByYearActivity movies = start(MoviesByYearActivity.class, intent);
        RecyclerView list = movies.findViewById(R.id.rv_movie_year);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("Movies", ((TextView) movies.findViewById(R.id.tv_toolbar_year)).getText().toString());
        assertEquals("Iron Harbor", title(list, 0));
        assertEquals("Thunder Valley", title(list, 2));
        // Lets any late replies run, then checks that the list still holds three rows and that no
        // toast appeared.
        settle();
        assertEquals(3, list.getAdapter().getItemCount());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingWhileASearchIsPendingDropsItsReply() {
        ActivityController<MoviesByYearActivity> movies = launch(MoviesByYearActivity.class,
                MoviesByYearActivity.start(app, "1", "2019", "1", "movie"));
        RecyclerView list = movies.get().findViewById(R.id.rv_movie_year);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // Submits a search and destroys the screen before its reply is handled; settle then
        // delivers the reply, which must show no toast.
        movies.get().onQueryTextSubmit("Thunder");
        movies.pause().stop().destroy();
        settle();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedLoadHidesTheProgressAndSaysSomethingWentWrong() {
        // The extra path makes the list request fail with an HTTP error from the running server.
        Movie4MePrefrence.setBaseUrl(server.baseUrl() + "gone/");
        start(MoviesByYearActivity.class, MoviesByYearActivity.start(app, "1", "2019", "1", "movie"));
        waitFor(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        ShadowToast.reset();
        // In the second case the server is stopped, so the request fails to connect; the same
        // toast and closed progress dialog are expected.
        server.stop();
        start(MoviesByYearActivity.class, MoviesByYearActivity.start(app, "1", "2019", "1", "movie"));
        waitFor(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast()));
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);
        assertFalse(progress.isShowing());
    }
}
