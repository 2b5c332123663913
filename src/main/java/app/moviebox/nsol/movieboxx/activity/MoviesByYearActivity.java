/*
 * Shows a three-column grid of titles for the type, year and subcategory carried in the launching
 * intent, loads more pages as the list scrolls, and offers a toolbar search with suggestions. The
 * presenter calls the screen's View methods. initView has to run first because it sets the layout
 * and binds the views the other methods touch. Paged results are appended to one adapter, while
 * search results replace it with a new one, and closing the search asks the presenter to start
 * over. A three-step showcase tour moves from the back label to the search field to the grid.
 */
package app.moviebox.nsol.movieboxx.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.moviebox.nsol.movieboxx.Adapter.MoviesPaginationAdapter;
import app.moviebox.nsol.movieboxx.R;
import app.moviebox.nsol.movieboxx.contract.MoviesByYearActivityContract;
import app.moviebox.nsol.movieboxx.model.Movie;
import app.moviebox.nsol.movieboxx.presenter.MoviesByYearActivityPresenter;
import app.moviebox.nsol.movieboxx.util.ConnectionDetecter;
import app.moviebox.nsol.movieboxx.util.EndlessRecyclerViewScrollListener;
import app.moviebox.nsol.movieboxx.util.Utility;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ViewTarget;

import java.util.ArrayList;
import java.util.Arrays;

public class MoviesByYearActivity extends AppCompatActivity implements MoviesByYearActivityContract.View, SearchView.OnQueryTextListener, View.OnClickListener {


    private SearchView searchView;
    @BindView(R.id.rv_movie_year)
    RecyclerView mRecyclerViewMovieYear;
    private MoviesPaginationAdapter mMoviesPaginationAdapter;
    @BindView(R.id.toolbaryear)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_year)
    TextView tv_toolbar;
    private ProgressDialog mProgressDialog;
    private EndlessRecyclerViewScrollListener scrollListener;
    private ArrayAdapter<String> mSearchListAdapter;
    /**
     * Starts empty so the suggestion adapter can be built in onCreateOptionsMenu before any
     * suggestions have arrived.
     */
    private String[] mSearchList = {};
    @BindView(R.id.back_toolbar_year)
    TextView back_toolbar_year;

    private Unbinder mUnbinder;
    private MoviesByYearActivityContract.Presenter mPresenter;
    private ShowcaseView showcaseView;
    private ViewTarget navigationButtonViewTarget;
    /**
     * Step of the showcase tour: 0 moves it to the search field, 1 to the grid, 2 hides it.
     */
    private int counter = 0;


    /**
     * Packs the four selections into the extras under fixed keys; onCreate hands that same bundle
     * to the presenter, so the keys must match what it reads.
     */
    public static Intent start(Context context, String selected_typeid, String selected_year, String selected_subcategory, String selectTypeName ) {
        Bundle mBundle = new Bundle();
        mBundle.putString("selected_typeid_by_year", selected_typeid);
        mBundle.putString("selected_year", selected_year);
        mBundle.putString("selected_subcategoryid", selected_subcategory);
        mBundle.putString("selected_typename", selectTypeName);
        Intent intent = new Intent(context, MoviesByYearActivity.class);
        intent.putExtras(mBundle);

        return intent;
    }

    @OnClick({R.id.back_toolbar_year})
    public void onClick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mPresenter is assigned before its onCreate runs, because view methods such as
        // setrecycleViewMovieYear and the search listeners call through this field.
        mPresenter = new MoviesByYearActivityPresenter(this, getIntent().getExtras());
        mPresenter.onCreate();


    }


    @Override
    public void initView() {

        // The layout must be set before ButterKnife.bind, which looks the annotated views up by id
        // in it.
        setContentView(R.layout.activity_movies_by_year);
        mUnbinder = ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The tour starts on the back label; singleShot keys the showcase so it is shown only
        // once, and passing this routes its button to onClick(View) below.
        navigationButtonViewTarget = new ViewTarget(R.id.back_toolbar_year, this);
        showcaseView = new ShowcaseView.Builder(this)
                .setTarget(navigationButtonViewTarget)
                .singleShot(44)
                .setStyle(R.style.CustomShowcaseTheme2)
                .setContentTitle("Back")
                .setContentText("Click To Go Home Page")
                .setOnClickListener(this)
                .build();
        showcaseView.setButtonText("Next");


    }

    @Override
    public void setrecycleViewMovieYear(final String selected_typeid, final String selected_year, final String selected_subcategory,final String selectTypeName) {

        // The first page is requested as the string "1" here; later pages come from the scroll
        // listener.
        mPresenter.loadNextDataFromApi(selected_typeid, selected_year, String.valueOf(1), selected_subcategory, selectTypeName);

        mMoviesPaginationAdapter=new MoviesPaginationAdapter(this, new ArrayList<Movie>(),selectTypeName);
        mRecyclerViewMovieYear.setAdapter(mMoviesPaginationAdapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerViewMovieYear.setLayoutManager(gridLayoutManager);
        // The listener's page value is sent shifted up by one, so a report of page 1 requests page
        // "2", following the page 1 asked for above.
        scrollListener = new EndlessRecyclerViewScrollListener(gridLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                mPresenter.loadNextDataFromApi(selected_typeid, selected_year, String.valueOf(page + 1), selected_subcategory,selectTypeName);

            }
        };
        // Adds the scroll listener to RecyclerView
        mRecyclerViewMovieYear.addOnScrollListener(scrollListener);

    }

    @Override
    public void setMovieRecycleView(ArrayList<Movie> movieArrayList, String type) {

        // Any type equal to "movie" ignoring case labels the toolbar Movies; every other value
        // gives TvShows.
        if (type.equalsIgnoreCase("movie")){
            tv_toolbar.setText("Movies");
        }else {
            tv_toolbar.setText("TvShows");
        }
        Log.e("type" , ""+type);
        // Results are appended, not swapped in, so each loaded page adds rows below the ones
        // already shown.
        mMoviesPaginationAdapter.appendData(movieArrayList, type);

    }

    @Override
    public void showProgressDialog() {
        // A new dialog is made on each call and kept in the field, so hideProgressDialog dismisses
        // the most recent one; the user cannot cancel it.
        mProgressDialog = new ProgressDialog(this, R.style.MyTheme);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setIndeterminateDrawable(getResources().getDrawable(R.drawable.circular_progress_bar));
        mProgressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        mProgressDialog.dismiss();
    }

    @Override
    public void nodataFound(String s_error) {
        Toast.makeText(this, s_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showSearchData(String type, ArrayList<Movie> movies) {

        // Search results go into a new adapter holding only those titles, replacing the paged one;
        // the scroll listener set up earlier stays on the recycler view.
        mMoviesPaginationAdapter = new MoviesPaginationAdapter(this, movies, type);
        mRecyclerViewMovieYear.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerViewMovieYear.setLayoutManager(gridLayoutManager);
        mRecyclerViewMovieYear.setAdapter(mMoviesPaginationAdapter);

    }

    @Override
    public void setSearchMovieShowList(String type, String[] movie_List) {

        // Replaces the dropdown's contents with the new suggestions and reruns the filter on the
        // text now in the box, so the list shown matches what is typed; it relies on searchView
        // and mSearchListAdapter set in onCreateOptionsMenu.
        mSearchList = movie_List;
        mSearchListAdapter.clear();
        mSearchListAdapter.addAll(mSearchList);
        mSearchListAdapter.getFilter().filter(searchView.getQuery());
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        searchView = (SearchView) MenuItemCompat.getActionView(item);

        ImageView closeButton = (ImageView) searchView.findViewById(R.id.search_close_btn);

        // Closing the search collapses it, brings back the title and back label hidden when it
        // opened, and calls the presenter's onCreate again to reload the listing.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                searchView.onActionViewCollapsed();
                tv_toolbar.setVisibility(View.VISIBLE);
                back_toolbar_year.setVisibility(View.VISIBLE);

                mPresenter.onCreate();


            }
        });

        final SearchView.SearchAutoComplete searchAutoComplete = (SearchView.SearchAutoComplete) searchView.findViewById(R.id.search_src_text);
        // The array is copied into an ArrayList because Arrays.asList gives a fixed-size list, on
        // which the clear and addAll in setSearchMovieShowList would throw.
        mSearchListAdapter = new ArrayAdapter<String>(MoviesByYearActivity.this, R.layout.search_layout, new ArrayList<>(Arrays.asList(mSearchList)));
        searchAutoComplete.setAdapter(mSearchListAdapter);
        // Picking a suggestion writes it into the box and submits it as a full search when online;
        // offline it only opens the connection dialog.
        searchAutoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> adapterView, final View view, final int itemIndex, long id) {

                String queryString = (String) adapterView.getItemAtPosition(itemIndex);
                searchAutoComplete.setText("" + queryString);
                if (!ConnectionDetecter.isConnectingToInternet(view.getContext()))
                    Utility.openInternetConnectionDialog(view.getContext());
                else
                    mPresenter.onQueryTextSubmit(queryString);
            }
        });
        // Opening the search hides the title and back label; the close button shows them again.
        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tv_toolbar.setVisibility(View.GONE);
                back_toolbar_year.setVisibility(View.GONE);
            }
        });


        searchView.setOnQueryTextListener(MoviesByYearActivity.this);

        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onQueryTextSubmit(String query) {

        // Returning true marks the submit as handled, whether or not a search was sent.
        if (!ConnectionDetecter.isConnectingToInternet(this))
            Utility.openInternetConnectionDialog(this);
        else
            mPresenter.onQueryTextSubmit(query);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        if (!ConnectionDetecter.isConnectingToInternet(this))
            Utility.openInternetConnectionDialog(this);
        else {
            // Only text of three or more characters asks for suggestions: "ab" sends nothing,
            // "abc" is passed on.
            if (newText.length() >= 3)
                mPresenter.onQueryTextChange(newText);
        }

        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
        if (mRecyclerViewMovieYear != null && scrollListener != null)
            mRecyclerViewMovieYear.removeOnScrollListener(scrollListener);


        mPresenter = null;
        scrollListener = null;
        mMoviesPaginationAdapter = null;
        mProgressDialog.cancel();
        mProgressDialog = null;
        mSearchListAdapter = null;
        mSearchList = null;
        // Unbinding nulls the bound view fields and detaches the back label's click listener.
        mUnbinder.unbind();
        mUnbinder = null;

    }

    /**
     * Applies one alpha to every given view, but only on Honeycomb or later; on older versions it
     * does nothing.
     */
    private void setAlpha(float alpha, View... views) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            for (View view : views) {
                view.setAlpha(alpha);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each press of the tour's button runs the case for the current step and then advances it;
        // from 3 on no case matches, so presses only raise the counter.
        switch (counter) {
            case 0:
                showcaseView.setShowcase(new ViewTarget(searchView),true);
                showcaseView.setContentTitle("Search");
                showcaseView.setContentText("Click To Search Various Movies");
                break;
            case 1:
                showcaseView.setShowcase(new ViewTarget(mRecyclerViewMovieYear),true);
                showcaseView.setContentTitle("Movie");
                showcaseView.setContentText("Click To Open Movie Detail And Also Download or Watch Online Function");

                break;

            case 2:
                showcaseView.hide();
                break;
        }
        counter++;
    }
}
