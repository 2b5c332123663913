/*
 * Drives the toolbar search box of the movie list, the TV show list and the year list. Each screen
 * is started and its list is left to fill first. Typing without submitting should fetch
 * suggestions, and submitting should replace the list with the results. The helpers at the end
 * find the box, open it and read its suggestions from the AutoCompleteTextView inside it. The last
 * test pushes suggestions straight into each activity to check they are shown even before any text
 * has been typed.
 */
package app.moviebox.nsol.movieboxx;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.moviebox.nsol.movieboxx.activity.MoviesActivity;
import app.moviebox.nsol.movieboxx.activity.MoviesByYearActivity;

import static app.moviebox.nsol.movieboxx.CategoryTest.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class SearchTest extends AppTest {

    @Test
    public void movieListSuggestsFromThreeLettersAndSubmitShowsTheResults() {
        MoviesActivity movies = start(MoviesActivity.class, MoviesActivity.start(app, "1", "1", "1"));
        RecyclerView list = movies.findViewById(R.id.rv_top_ten);
        // The full list of 13 must arrive first, so the later count of 3 can only come from the
        // search results and not from a list still loading.
        waitFor(() -> list.getAdapter().getItemCount() == 13);
        // Both searchView calls click the search button, so the box is expanded before any text is
        // typed into it.
        SearchView search = searchView(movies, R.id.toolbar);

        type(search, "Nig");
        waitFor(() -> suggestions(search).size() == 3);
        // "Nig" matches inside a title as well as at its start ("The Long Night"), and the order
        // checked is the adapter's order.
        assertEquals(Arrays.asList("Night Runner", "The Long Night", "Nightfall Express"), suggestions(search));

        // Passing true submits the query, which should replace the list's contents with the 3
        // matching titles.
        search.setQuery("Night", true);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("Night Runner", title(list, 0));
        assertEquals("Nightfall Express", title(list, 2));
    }

    @Test
    public void tvShowListAndYearListSearchTheirOwnTitles() {
        MoviesActivity shows = start(MoviesActivity.class, MoviesActivity.start(app, "1", "2", "tv_show", "1"));
        RecyclerView showList = shows.findViewById(R.id.rv_top_ten);
        waitFor(() -> showList.getAdapter().getItemCount() == 1);
        RecyclerView.Adapter listed = showList.getAdapter();
        SearchView showSearch = searchView(shows, R.id.toolbar);
        type(showSearch, "Har");
        waitFor(() -> suggestions(showSearch).size() == 1);
        assertEquals("Harbor Lights", suggestions(showSearch).get(0));
        showSearch.setQuery("Harbor", true);
        waitFor(() -> showList.getAdapter() != listed);
        assertEquals("Harbor Lights", title(showList, 0));

        MoviesByYearActivity years = start(MoviesByYearActivity.class, MoviesByYearActivity.start(app, "1", "2019", "1", "movie"));
        RecyclerView yearList = years.findViewById(R.id.rv_movie_year);
        waitFor(() -> yearList.getAdapter().getItemCount() == 3);
        SearchView yearSearch = searchView(years, R.id.toolbaryear);
        type(yearSearch, "Thu");
        waitFor(() -> suggestions(yearSearch).size() == 1);
        assertEquals("Thunder Valley", suggestions(yearSearch).get(0));
        yearSearch.setQuery("Thunder", true);
        waitFor(() -> yearList.getAdapter().getItemCount() == 1);
        assertEquals("Thunder Valley", title(yearList, 0));
    }

    @Test
    public void suggestionsAreAskedForOnlyFromThreeLetters() {
        MoviesActivity movies = start(MoviesActivity.class, MoviesActivity.start(app, "1", "1", "1"));
        waitFor(() -> ((RecyclerView) movies.findViewById(R.id.rv_top_ten)).getAdapter().getItemCount() == 13);
        SearchView search = searchView(movies, R.id.toolbar);
        type(search, "Zq");
        // Two letters must not start a request, so no "No data found" toast may appear yet.
        assertNull(ShadowToast.getTextOfLatestToast());
        type(search, "Zqx");
        // Three letters that match nothing should start the request, and the empty answer should
        // be reported as a toast.
        waitFor(() -> "No data found".equals(ShadowToast.getTextOfLatestToast()));

        // Without this reset, the toast from the movie list would still be the latest one, and the
        // assertNull for the year list would fail.
        ShadowToast.reset();
        MoviesByYearActivity years = start(MoviesByYearActivity.class, MoviesByYearActivity.start(app, "1", "2019", "1", "movie"));
        waitFor(() -> ((RecyclerView) years.findViewById(R.id.rv_movie_year)).getAdapter().getItemCount() == 3);
        SearchView yearSearch = searchView(years, R.id.toolbaryear);
        type(yearSearch, "Zq");
        assertNull(ShadowToast.getTextOfLatestToast());
        type(yearSearch, "Zqx");
        waitFor(() -> "No data found".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void suggestionsThatArriveBeforeTheBoxHasFilteredAreShown() {
        MoviesActivity movies = start(MoviesActivity.class, MoviesActivity.start(app, "1", "1", "1"));
        // The box is looked up without clicking its search button, so it is neither expanded nor
        // filtered when the suggestions arrive.
        SearchView search = (SearchView) ((Toolbar) movies.findViewById(R.id.toolbar)).getMenu()
                .findItem(R.id.action_search).getActionView();
        // Gives the activity a suggestion list directly, as if a search answer had come back, with
        // no text typed.
        movies.setSearchMovieShowList("movie", new String[]{"Night Runner"});
        settle();
        assertEquals(Arrays.asList("Night Runner"), suggestions(search));

        MoviesByYearActivity years = start(MoviesByYearActivity.class, MoviesByYearActivity.start(app, "1", "2019", "1", "movie"));
        SearchView yearSearch = (SearchView) ((Toolbar) years.findViewById(R.id.toolbaryear)).getMenu()
                .findItem(R.id.action_search).getActionView();
        years.setSearchMovieShowList("movie", new String[]{"Thunder Valley"});
        settle();
        assertEquals(Arrays.asList("Thunder Valley"), suggestions(yearSearch));
    }

    /** Types the text into the search box and lets its suggestion request come back. */
    private static void type(SearchView search, String text) {
        // Passing false only fills in the text, so just the suggestion path runs and the list is
        // not searched. settle then runs the work this queued.
        search.setQuery(text, false);
        settle();
    }

    private static SearchView searchView(Activity activity, int toolbarId) {
        Toolbar toolbar = activity.findViewById(toolbarId);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        // A SearchView starts collapsed to an icon; the click expands it so that typing and
        // suggestions behave as they do for a user.
        search.findViewById(R.id.search_button).performClick();
        return search;
    }

    private static List<String> suggestions(SearchView search) {
        // search_src_text is the text field inside the support SearchView, and its adapter holds
        // the suggestion strings shown in the dropdown.
        ListAdapter adapter = ((AutoCompleteTextView) search.findViewById(R.id.search_src_text)).getAdapter();
        List<String> items = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            items.add((String) adapter.getItem(i));
        }
        return items;
    }
}
