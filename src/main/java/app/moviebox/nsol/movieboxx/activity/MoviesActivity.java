/*
 * Shows a three-column grid of movies or TV shows that a presenter loads page by page, with search
 * suggestions, search results and a three-step guide overlay. onCreate only builds the presenter
 * from the intent extras written by the start methods. The layout, view binding and first adapter
 * come later in initView, so views stay null until that contract method runs. One RecyclerView,
 * mRecyclerViewTopTen, holds every list. Category setup and search swap in new adapters, while the
 * data callbacks append to whichever adapter is current. The suggestion adapter and searchView
 * exist only after onCreateOptionsMenu, which the suggestion-list callbacks depend on.
 */
package app.moviebox.nsol.movieboxx.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.moviebox.nsol.movieboxx.Adapter.MoviesAdapter;
import app.moviebox.nsol.movieboxx.R;
import app.moviebox.nsol.movieboxx.contract.MoviesActivityContract;
import app.moviebox.nsol.movieboxx.model.Movie;
import app.moviebox.nsol.movieboxx.presenter.MoviesActivityPresenter;
import app.moviebox.nsol.movieboxx.util.ConnectionDetecter;
import app.moviebox.nsol.movieboxx.util.EndlessRecyclerViewScrollListener;
import app.moviebox.nsol.movieboxx.util.Utility;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.Target;
import com.github.amlcurran.showcaseview.targets.ViewTarget;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Movies Activity
 * Display Movies And EndLess Recycle View, Movie Detail Function ,Search Movies.
 * Extends AppCompatActivity AND implements Movies Activity Contract.
 */
public class MoviesActivity extends AppCompatActivity implements MoviesActivityContract.View, SearchView.OnQueryTextListener, View.OnClickListener {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.rv_top_ten)
    RecyclerView mRecyclerViewTopTen;
    @BindView(R.id.rv_all_movie)
    RecyclerView mRecyclerViewAllMovie;
    @BindView(R.id.tv_back)
    TextView mTextViewBack;
    @BindView(R.id.tv_screen_name)
    TextView mTextViewScreenName;

    private MoviesActivityContract.Presenter mPresenter;
    private Unbinder mUnbinder;
    private ProgressDialog mProgressDialog;
    /**
     * Starts empty so the suggestion adapter can be built before any list arrives.
     */
    private String[] mSearchList = {};
    private ArrayAdapter<String> mSearchListAdapter;
    private SearchView searchView;
    private String searchType;
    private MoviesAdapter mAdapterCategory;
    private EndlessRecyclerViewScrollListener scrollListener;
    /**
     * Guide overlay whose Next button calls onClick; counter tracks which of its three steps comes
     * next.
     */
    private ShowcaseView showcaseView;
    private int counter = 0;
    private ViewTarget navigationButtonViewTarget;

    /**
     * Packs the type, category and subcategory ids under the keys the presenter reads from the
     * extras; no show value is set.
     */
    public static Intent start(Context context,
                               String selectedTypeid,
                               String selectedCategoryid,
                               String selectedSubCategoryId) {
        Bundle bundle = new Bundle();
        bundle.putString("selected_typeid", selectedTypeid);
        bundle.putString("selected_categoryid", selectedCategoryid);
        bundle.putString("selected_subcategoryid", selectedSubCategoryId);
        Intent intent = new Intent(context, MoviesActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Same as the three-id variant, plus the selected show under "selected_show".
     */
    public static Intent start(Context context,
                               String selectedTypeId,
                               String selectedCategoryId,
                               String tvShow,
                               String selectedSubCategoryId) {
        Bundle bundle = new Bundle();
        bundle.putString("selected_typeid", selectedTypeId);
        bundle.putString("selected_categoryid", selectedCategoryId);
        bundle.putString("selected_show", tvShow);
        bundle.putString("selected_subcategoryid", selectedSubCategoryId);
        Intent intent = new Intent(context, MoviesActivity.class);
        intent.putExtras(bundle);
        return intent;
    }


    @OnClick(R.id.tv_back)
    public void onClickBack(View view) {
        finish();
    }

    /**
     * Be called when the activity is starting.
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter gets the raw extras bundle, which holds whatever keys the chosen start
        // variant wrote.
        mPresenter = new MoviesActivityPresenter(this, getIntent().getExtras());
        mPresenter.onCreate();
    }

    /**
     * View init and ShowCase View  Enable Guide Here.
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_movies);
        // Binding must follow setContentView, because the bindings search the window's views.
        mUnbinder = ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        MoviesAdapter adapter = new MoviesAdapter(this, new ArrayList<Movie>());
        mRecyclerViewTopTen.setHasFixedSize(true);
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewTopTen.setLayoutManager(manager);
        mRecyclerViewTopTen.setAdapter(adapter);
        // Each time the listener asks for more rows it requests the page after the one it reports,
        // always through the TV-show path.
        scrollListener = new EndlessRecyclerViewScrollListener(manager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                mPresenter.loadNextTvShow(String.valueOf(page + 1));
            }
        };
        mRecyclerViewTopTen.addOnScrollListener(scrollListener);

        Target target = new ViewTarget(R.id.tv_back, this);
        // singleShot keys the guide to that id, so it is shown only the first time; the click
        // listener feeds the Next button to onClick.
        showcaseView = new ShowcaseView.Builder(this)
                .setTarget(target)
                .singleShot(43)
                .setStyle(R.style.CustomShowcaseTheme2)
                .setContentTitle("Back")
                .setContentText("Click To Go Home Page")
                .setOnClickListener(this)
                .build();
        showcaseView.setButtonText("Next");
    }

    @Override
    public void setrecycleViewAllMovie(String selectedTypeid,
                                       String selectedCategoryid,
                                       String selectedSubCategoryid) {
        // Requests page 1 before mAdapterCategory exists, while the next lines build the adapter
        // that the list callback appends to. The three id parameters are not read here.
        mPresenter.loadNextDataFromApi(String.valueOf(1));
        mAdapterCategory = new MoviesAdapter(this, new ArrayList<Movie>());
        mRecyclerViewTopTen.setHasFixedSize(true);
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewTopTen.setLayoutManager(manager);
        mRecyclerViewTopTen.setAdapter(mAdapterCategory);
        // The new listener asks for later category pages through loadNextDataFromApi.
        // addOnScrollListener adds it alongside any listener already attached.
        scrollListener = new EndlessRecyclerViewScrollListener(manager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                mPresenter.loadNextDataFromApi(String.valueOf(page + 1));
            }
        };
        mRecyclerViewTopTen.addOnScrollListener(scrollListener);


    }

    @Override
    public void setrecycleViewAllMovie(ArrayList<Movie> movielist) {
        // Needs the three-argument setup or a search to have set mAdapterCategory first.
        mAdapterCategory.appendData(movielist);
    }

    @Override
    public void showProgressDialog() {
        // Builds a new, non-cancelable dialog on each call; hideProgressBar dismisses only the
        // most recent one.
        mProgressDialog = new ProgressDialog(this, R.style.MyTheme);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setIndeterminateDrawable(getResources().getDrawable
                (R.drawable.circular_progress_bar));
        mProgressDialog.show();
    }

    /**
     * set Tv Show Movies List
     *
     * @param movielist Movies List
     */
    @Override
    public void setTvShowData(ArrayList<Movie> movielist) {
        // Appends to the grid's current adapter, whether it was built in initView, by category
        // setup or by a search.
        MoviesAdapter madapter = (MoviesAdapter) mRecyclerViewTopTen.getAdapter();
        madapter.appendData(movielist);
    }

    /**
     * Close Progress Bar
     */
    @Override
    public void hideProgressBar() {
        mProgressDialog.dismiss();
    }

    /**
     * set Screen Title according to click item
     *
     * @param titleResId Tv show Movie
     */
    @Override
    public void setScreenTitle(int titleResId) {
        mTextViewScreenName.setText(titleResId);
    }

    /**
     * Set Adapter for Tv Show
     *
     * @param tvShow Selected Tv showId
     */
    @Override
    public void setAdapterForTvShow(String tvShow) {
        MoviesAdapter madapter = (MoviesAdapter) mRecyclerViewTopTen.getAdapter();
        madapter.setAdapterForScreen(tvShow);
    }

    /**
     * Get Filter movie data from Result
     *
     * @param type          typeid get from Search Text
     * @param filterMovieIs Movie Item Search Seq
     */
    @Override
    public void showSearchData(String type, ArrayList<Movie> filterMovieIs) {
        searchType = type;
        // Search results replace the grid's adapter outright instead of appending, and keep the
        // existing scroll listener.
        mAdapterCategory = new MoviesAdapter(this, filterMovieIs);
        mRecyclerViewTopTen.setHasFixedSize(true);
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewTopTen.setLayoutManager(manager);
        mRecyclerViewTopTen.setAdapter(mAdapterCategory);
    }

    /**
     * Get Filter TV SHow data from Result
     *
     * @param type          Search Type
     * @param filterMovieIs Movie List
     */
    @Override
    public void showSearchTvShowData(String type, ArrayList<Movie> filterMovieIs) {
        mAdapterCategory = new MoviesAdapter(this, filterMovieIs);
        // Puts the result adapter in its TV-show display mode, the same mode setAdapterForTvShow
        // can set.
        mAdapterCategory.setAdapterForScreen("tv_show");
        mRecyclerViewTopTen.setHasFixedSize(true);
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewTopTen.setLayoutManager(manager);
        mRecyclerViewTopTen.setAdapter(mAdapterCategory);
    }

    /**
     * Show Toast Message
     *
     * @param message
     */
    @Override
    public void showNoDataFound(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setSearchTvShowList(String type, String[] tvShowList) {
        mSearchList = tvShowList;
        // Refills the same adapter the search box uses, then refilters with the current query so
        // the dropdown shows the new entries at once. This only works once onCreateOptionsMenu has
        // created the adapter and searchView.
        mSearchListAdapter.clear();
        mSearchListAdapter.addAll(mSearchList);
        mSearchListAdapter.getFilter().filter(searchView.getQuery());
    }

    @Override
    public void setSearchMovieShowList(String type, String[] movieList) {
        mSearchList = movieList;
        mSearchListAdapter.clear();
        mSearchListAdapter.addAll(mSearchList);
        mSearchListAdapter.getFilter().filter(searchView.getQuery());
    }

    private int dpToPx(int dp) {
        Resources r = getResources();
        // Turns dp into pixels using the screen density, rounded to the nearest pixel; at a
        // density of 2.0, for example, 8 dp gives 16 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, r.getDisplayMetrics()));
    }

    @Override
    protected void onDestroy() {
        // Releases presenter, adapter, scroll listener, dialog and view bindings. mProgressDialog
        // is used without a null check, so this assumes showProgressDialog ran at least once.
        super.onDestroy();
        mPresenter.onDestroy();
        if (mAdapterCategory != null) {
            mAdapterCategory.onDestroy();
        }
        if (mRecyclerViewTopTen != null && scrollListener != null) {
            mRecyclerViewTopTen.removeOnScrollListener(scrollListener);
        }
        scrollListener = null;
        mProgressDialog.cancel();
        mProgressDialog = null;
        mSearchList = null;
        mSearchListAdapter = null;
        searchType = null;
        mUnbinder.unbind();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);
        searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
        ImageView closeButton = (ImageView) searchView.findViewById(R.id.search_close_btn);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the search collapses it, shows the back and title views again and reruns
                // the presenter's onCreate to reload the screen.
                searchView.onActionViewCollapsed();
                mTextViewBack.setVisibility(View.VISIBLE);
                mTextViewScreenName.setVisibility(View.VISIBLE);
                mPresenter.onCreate();
            }
        });
        final SearchView.SearchAutoComplete searchAutoComplete =
                (SearchView.SearchAutoComplete) searchView.findViewById(R.id.search_src_text);
        mSearchListAdapter = new ArrayAdapter<>(this,
                R.layout.search_layout, new ArrayList<>(Arrays.asList(mSearchList)));
        searchAutoComplete.setAdapter(mSearchListAdapter);
        searchAutoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A picked suggestion is put into the box and submitted at once when online;
                // offline it opens the connection dialog instead.
                String queryString = (String) parent.getItemAtPosition(position);
                searchAutoComplete.setText("" + queryString);
                if (!ConnectionDetecter.isConnectingToInternet(view.getContext())) {
                    Utility.openInternetConnectionDialog(view.getContext());
                } else {
                    mPresenter.onQueryTextSubmit(queryString);
                }
            }
        });
        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening the search hides the back and title views to make room for the expanded
                // field.
                mTextViewBack.setVisibility(View.GONE);
                mTextViewScreenName.setVisibility(View.GONE);
            }
        });
        searchView.setOnQueryTextListener(this);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        if (!ConnectionDetecter.isConnectingToInternet(MoviesActivity.this)) {
            Utility.openInternetConnectionDialog(this);
        } else {
            mPresenter.onQueryTextSubmit(query);
        }
        // Returning true marks the submit as handled, so the SearchView does not run its own
        // submit action.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        if (ConnectionDetecter.isConnectingToInternet(MoviesActivity.this)) {
            // Queries shorter than three characters are ignored; for example "ab" sends nothing
            // and "abc" asks the presenter for suggestions. Offline, the dialog opens on every
            // keystroke.
            if (newText.length() >= 3) {
                mPresenter.onQueryTextChange(newText);
            }
        } else {
            Utility.openInternetConnectionDialog(MoviesActivity.this);
        }
        // Returning false leaves the default text-change handling to the SearchView.
        return false;
    }


    private void setAlpha(float alpha, View... views) {
        // Below Honeycomb the views are left unchanged, because View.setAlpha exists only from
        // that API level.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            for (View view : views) {
                view.setAlpha(alpha);
            }
        }
    }

    /**
     * show case view  guide on click change
     *
     * @param v Click to move from one view to other
     */
    @Override
    public void onClick(View v) {
        // Click 0 moves the spotlight to the search view, click 1 moves it to the grid and click 2
        // hides the guide. Any later click changes nothing, though counter keeps growing.
        switch (counter) {
            case 0:
                showcaseView.setShowcase(new ViewTarget(searchView), true);
                showcaseView.setContentTitle("Search");
                showcaseView.setContentText("Click To Search Various Movies");
                break;
            case 1:
                showcaseView.setShowcase(new ViewTarget(mRecyclerViewTopTen), true);
                showcaseView.setContentTitle("Movie");
                showcaseView.setContentText("Click To Open Movie Detail And Also Download or Watch Online Function");
                break;
            case 2:
                showcaseView.hide();
                break;
            default:
                break;
        }
        counter++;
    }

    /**
     * Off Set Space Between Grid Items
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            // The column comes from the adapter position, which assumes every item spans one cell.
            int column = position % spanCount; // item column
            if (includeEdge) {
                // Integer division truncates, so when spacing is not a multiple of spanCount the
                // shares can be off by a pixel. For example, spacing 10 over 3 columns gives
                // column 1 a left inset of 10-3=7.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)
                // Only the first row gets top spacing; each row then adds bottom spacing, so rows
                // are separated by exactly spacing.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f / spanCount) * spacing)
                // Without edges, every row but the first gets top spacing, so there is none above
                // the first row or below the last.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

}
