/*
 * Tests the category lists reached from Home's movie and TV-show tiles, along with paging, taps on
 * stale rows, HTTP errors and searches dropped on exit. ByYearTest shares the static helpers
 * choose and title. choose waits for a dialog by its heading and clicks a row, and title lays a
 * list out and reads one row's title.
 */
package app.moviebox.nsol.movieboxx;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import app.moviebox.nsol.movieboxx.Adapter.MoviesAdapter;
import app.moviebox.nsol.movieboxx.activity.HomeActivity;
import app.moviebox.nsol.movieboxx.activity.MoviesActivity;
import app.moviebox.nsol.movieboxx.prefrence.Movie4MePrefrence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class CategoryTest extends AppTest {

    @Test
    public void movieTileLeadsThroughTheDialogsToThePagedMovieList() {
        signIn();
        HomeActivity home = start(HomeActivity.class);
        RecyclerView tiles = home.findViewById(R.id.rvMovieHomeActivity);
        // Waits until the tile list has an adapter, because row needs one to find the first tile.
        waitFor(() -> tiles.getAdapter() != null);
        row(tiles, 0).performClick();

        choose("Select Type", "Hollywood");
        choose("Select SubCategory", "English");
        choose("Select Category", "Action");
        // The last choice requests MoviesActivity; Robolectric records the intent and the test
        // starts the screen with it.
        Intent intent = nextStarted();
        assertEquals(MoviesActivity.class.getName(), intent.getComponent().getClassName());

        MoviesActivity movies = start(MoviesActivity.class, intent);
        RecyclerView list = movies.findViewById(R.id.rv_top_ten);
        // The first page holds 13 movies, so row 12 is the last of them.
        waitFor(() -> list.getAdapter().getItemCount() == 13);
        assertEquals("Movies", ((TextView) movies.findViewById(R.id.tv_screen_name)).getText().toString());
        assertEquals("Iron Harbor", title(list, 0));
        assertEquals("Shadow Pursuit", title(list, 12));
    }

    @Test
    public void tvShowTileLeadsThroughTheDialogsToTheTvShowList() {
        signIn();
        HomeActivity home = start(HomeActivity.class);
        RecyclerView tiles = home.findViewById(R.id.rvTvshowHomeActivity);
        waitFor(() -> tiles.getAdapter() != null);
        row(tiles, 0).performClick();

        choose("Select Type", "Hollywood");
        choose("Select SubCategory", "English");
        choose("Select Category", "Drama");
        Intent intent = nextStarted();
        assertEquals(MoviesActivity.class.getName(), intent.getComponent().getClassName());

        MoviesActivity shows = start(MoviesActivity.class, intent);
        RecyclerView list = shows.findViewById(R.id.rv_top_ten);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("TV Shows", ((TextView) shows.findViewById(R.id.tv_screen_name)).getText().toString());
        assertEquals("Harbor Lights", title(list, 0));
        // After settling, the single row must remain and no toast may appear, so nothing more was
        // loaded or reported.
        settle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scrollingAsksTheNextPageAndOnlyAFailedFirstPageReportsNoData() {
        MoviesActivity movies = start(MoviesActivity.class, MoviesActivity.start(app, "1", "1", "1"));
        RecyclerView list = movies.findViewById(R.id.rv_top_ten);
        waitFor(() -> list.getAdapter().getItemCount() == 13);
        assertEquals("Thunder Valley", title(list, 9));
        assertEquals("Last Signal", title(list, 10));
        // Scrolling 2000 pixels brings the list's end into view; after settling it must still hold
        // 13 rows with no toast, so a later page that adds nothing stays silent.
        list.scrollBy(0, 2000);
        settle();
        assertEquals(13, list.getAdapter().getItemCount());
        assertNull(ShadowToast.getTextOfLatestToast());

        // A screen whose first page fails is the one case expected to toast "No data found".
        start(MoviesActivity.class, MoviesActivity.start(app, "1", "3", "2"));
        waitFor(() -> "No data found".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aTapBeforeTheRefreshedListIsLaidOutOpensNothing() {
        MoviesActivity movies = start(MoviesActivity.class, MoviesActivity.start(app, "1", "1", "1"));
        RecyclerView list = movies.findViewById(R.id.rv_top_ten);
        waitFor(() -> list.getAdapter().getItemCount() == 13);
        View first = row(list, 0);
        ((MoviesAdapter) list.getAdapter()).appendData(new ArrayList<>());
        // The first row's view from the earlier layout is clicked after appendData and before any
        // new layout, and no activity may start.
        first.findViewById(R.id.ll).performClick();
        settle();
        assertNull(nextStarted());
    }

    @Test
    public void anHttpErrorOnTheListsAndSearchesSaysSomethingWentWrong() {
        Movie4MePrefrence.setBaseUrl(server.baseUrl() + "gone/");
        MoviesActivity movies = start(MoviesActivity.class, MoviesActivity.start(app, "1", "1", "1"));
        // The five-argument start opens the TV-show form; both screens hit the failing path, so
        // their loads give two toasts.
        MoviesActivity shows = start(MoviesActivity.class, MoviesActivity.start(app, "1", "2", "tv_show", "1"));
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        for (MoviesActivity screen : Arrays.asList(movies, shows)) {
            screen.onQueryTextSubmit("Night");
            screen.onQueryTextChange("Nig");
        }
        // Two load toasts plus one for each submit and each text change on both screens gives 2 +
        // 2 × 2 = 6.
        waitFor(() -> ShadowToast.shownToastCount() == 6);
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingWhileASearchIsPendingDropsItsReply() {
        ActivityController<MoviesActivity> movies = launch(MoviesActivity.class, MoviesActivity.start(app, "1", "1", "1"));
        RecyclerView list = movies.get().findViewById(R.id.rv_top_ten);
        waitFor(() -> list.getAdapter().getItemCount() == 13);
        // The search reply arrives only after destroy; settle runs it, and no toast may show.
        movies.get().onQueryTextSubmit("Night");
        movies.pause().stop().destroy();
        settle();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /** Picks the named row in the dialog Home shows now, after checking its heading. */
    protected static void choose(String heading, String item) {
        // Both checks are needed because the latest dialog can still be the previous one, so the
        // wait holds until a dialog with the expected heading is shown.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && heading.equals(headingOf(ShadowAlertDialog.getLatestAlertDialog())));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        CharSequence[] items = shadowOf(dialog).getItems();
        int index = Arrays.asList(items).indexOf(item);
        // Clicks the row whose text equals the item, then settles so the click's request and the
        // next dialog can run.
        shadowOf(dialog).clickOnItem(index);
        settle();
    }

    /**
     * Reads the heading from the movietype view in the dialog's custom title; a dialog without a
     * custom title gives null, which never matches.
     */
    private static String headingOf(AlertDialog dialog) {
        View title = shadowOf(dialog).getCustomTitleView();
        return title == null ? null : ((TextView) title.findViewById(R.id.movietype)).getText().toString();
    }

    /**
     * Goes through row first, which lays the list out in a 1080 by 4000 area so the row exists
     * before title_movies is read.
     */
    protected static String title(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.title_movies)).getText().toString();
    }
}
