/*
 * Runs the home screen: it binds the layout, shows movie and TV show grids, a navigation drawer
 * and a first-run guide, and offers chained pick-list dialogs that narrow a browse request down to
 * ids before handing it on. Control loops through HomeActivityPresenter. The activity forwards
 * clicks and lifecycle events to mPresenter, and the presenter answers through the
 * HomeActivityContract.View methods implemented here, such as setMovie,
 * setRetrivedMovieCategoryList and logout. Each picker dialog is stored in the static alertDialog1
 * and then styled and shown by alertBuilder, so every dialog method must assign that field before
 * calling it. Most user actions first check connectivity and open Utility's connection dialog
 * instead of going on, and storage and network permissions are requested through EasyPermissions
 * on resume.
 */
package app.moviebox.nsol.movieboxx.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.moviebox.nsol.movieboxx.Adapter.FeaturedMovieAdapter;
import app.moviebox.nsol.movieboxx.Adapter.TvShowAdapter;
import app.moviebox.nsol.movieboxx.Download.DatabaseHandler;
import app.moviebox.nsol.movieboxx.Fragment.ChangePasswordFragment;
import app.moviebox.nsol.movieboxx.Fragment.FeedbackFragment;
import app.moviebox.nsol.movieboxx.Fragment.HistoryFragment;
import app.moviebox.nsol.movieboxx.Fragment.SettingFragment;
import app.moviebox.nsol.movieboxx.R;
import app.moviebox.nsol.movieboxx.api.model.MovieCategory;
import app.moviebox.nsol.movieboxx.api.model.MovieSubCategory;
import app.moviebox.nsol.movieboxx.contract.HomeActivityContract;
import app.moviebox.nsol.movieboxx.model.MovieCategoryList;
import app.moviebox.nsol.movieboxx.prefrence.Movie4MePrefrence;
import app.moviebox.nsol.movieboxx.presenter.HomeActivityPresenter;
import app.moviebox.nsol.movieboxx.util.ConnectionDetecter;
import app.moviebox.nsol.movieboxx.util.Utility;
import app.moviebox.nsol.movieboxx.util.ViewTargets;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ViewTarget;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class HomeActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, HomeActivityContract.View, EasyPermissions.PermissionCallbacks, View.OnClickListener {

    /**
     * Request code passed to EasyPermissions so onRequestPermissionsResult can match the answer to
     * this request.
     */
    private static final int PERMISSION_STORAGE_REQUEST = 124;
    /**
     * Checked and requested as one set in checkPermissions; hasPermissions is true only when every
     * entry is granted, so a single missing one triggers a new request.
     */
    String[] permissions = new String[]{
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.INTERNET,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * Holds the most recent picker dialog; each dialog method overwrites it and then calls
     * alertBuilder, which reads it. Being static, it is shared by every instance of this activity,
     * and onDestroy cancels and nulls it.
     */
    public static AlertDialog alertDialog1;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;
    @BindView(R.id.nav_view)
    NavigationView navigationView;
    @BindView(R.id.btnDownloadHomeActivity)
    Button btnDownload;
    @BindView(R.id.toolbarHomeActivity)
    Toolbar toolbar;
    @BindView(R.id.btnYearHomeActivity)
    Button btnYearHomeActivity;
    @BindView(R.id.rvMovieHomeActivity)
    RecyclerView rvMovieHomeActivity;
    @BindView(R.id.rvTvshowHomeActivity)
    RecyclerView rvTvshowHomeActivity;
    @BindView(R.id.tvseeallM)
    TextView tvseeallM;
    @BindView(R.id.tvseeallT)
    TextView tvseeallT;
    /**
     * Set by the EasyPermissions callbacks; while it is false, onResume checks the permission set
     * again.
     */
    private boolean isAllPermissionAllowed = false;
    /**
     * Created in onCreate unless the activity is exiting; set to null in onDestroy.
     */
    private HomeActivityContract.Presenter mPresenter;
    private ProgressDialog mProgressDialog;
    private Unbinder mUnbinder;
    private FeaturedMovieAdapter mAdapter;
    private TvShowAdapter mAdapterTv;
    /**
     * Built in setGuideScreen and advanced by onClick using counter.
     */
    private ShowcaseView showcaseView;
    private ViewTarget navigationButtonViewTarget;
    /**
     * Step of the guide tour: 0 to 3 move the highlight, 4 closes it, and later values match no
     * case and do nothing.
     */
    private int counter = 0;
    /**
     * True only on the exit path of onCreate, where nothing was bound; it makes onDestroy skip all
     * cleanup.
     */
    private boolean isAppClosing = false;

    /**
     * Only builds the Intent; the caller must start it.
     */
    public static Intent start(Context context) {
        return new Intent(context, HomeActivity.class);
    }

    @OnClick(R.id.btnDownloadHomeActivity)
    public void onClickDownloadHomeActivity(View view) {
        // The presenter decides what happens and calls back onClickDownloadHomeActivity of the
        // View contract.
        mPresenter.onClickDownloadHomeActivity();
    }

    @OnClick(R.id.btnYearHomeActivity)
    public void onClickYearHomeActivity(View view) {
        // When offline, the presenter is never asked, so no year data is requested.
        if (!ConnectionDetecter.isConnectingToInternet(view.getContext())) {
            Utility.openInternetConnectionDialog(view.getContext());
        } else {
            mPresenter.onClickMovieByYear();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // An "Exit me" extra of true closes the activity at once, without creating the presenter
        // or binding views. isAppClosing must be set first because onDestroy runs soon after
        // finish.
        if (getIntent().getBooleanExtra("Exit me", false)) {
            isAppClosing = true;
            finish();
        } else {
            // Created before the connectivity check so mPresenter is non-null in both branches.
            // When offline, only the connection dialog opens and the presenter's onCreate is not
            // called.
            mPresenter = new HomeActivityPresenter(this);

            if (!ConnectionDetecter.isConnectingToInternet(this)) {
                Utility.openInternetConnectionDialog(this);
            } else {
                // The views hidden below are used right after this call, so they must be bound by
                // initView by the time the presenter's onCreate returns. The app version and MAC
                // address come from Utility.
                mPresenter.onCreate(Utility.getAppVersion(this), Utility.getMacAddress(this));
                // The two see-all labels and both buttons stay hidden until setMovie and setTvShow
                // show them.
                tvseeallM.setVisibility(View.GONE);
                tvseeallT.setVisibility(View.GONE);
                btnDownload.setVisibility(View.GONE);
                btnYearHomeActivity.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Looks up the drawer again instead of using the bound field; the null check covers a
        // layout that was never set, as when the activity starts offline.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Back first closes an open drawer; only a second press reaches the default back handling.
        if (drawer != null && drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);

        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu is inflated; returning true still lets the options menu be displayed, with no
        // items.
        return true;
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Returning true marks the tapped item as selected in the drawer.
        displaySelectedScreen(item.getItemId());
        return true;
    }


    /**
     * Each case checks connectivity first and returns early when offline. That early return also
     * skips closing the drawer, so the drawer stays open behind the connection dialog.
     */
    private void displaySelectedScreen(int itemId) {
        Fragment fragment = null;
        switch (itemId) {
            case R.id.nav_home:
                if (!ConnectionDetecter.isConnectingToInternet(this)) {
                    Utility.openInternetConnectionDialog(this);
                    return;
                } else {
                    // Home starts a new HomeActivity and finishes this one instead of reusing the
                    // current screen, so the grids are loaded again.
                    ActivityNavigator.navigateToHomeActivity(this);
                    finish();
                }
                break;
            case R.id.nav_history:
                if (!ConnectionDetecter.isConnectingToInternet(this)) {
                    Utility.openInternetConnectionDialog(this);
                    return;
                } else {
                    // Fragment cases only pick the fragment here; the transaction below swaps it
                    // in.
                    fragment = new HistoryFragment();
                }
                break;
            case R.id.nav_Cpassword:
                if (!ConnectionDetecter.isConnectingToInternet(this)) {
                    Utility.openInternetConnectionDialog(this);
                    return;
                } else {
                    fragment = new ChangePasswordFragment();
                }
                break;
            case R.id.nav_feedback:
                if (!ConnectionDetecter.isConnectingToInternet(this)) {
                    Utility.openInternetConnectionDialog(this);
                    return;
                } else {
                    fragment = new FeedbackFragment();
                }
                break;
            case R.id.nav_setting:
                if (!ConnectionDetecter.isConnectingToInternet(this)) {
                    Utility.openInternetConnectionDialog(this);
                    return;
                } else {
                    fragment = new SettingFragment();
                }
                break;
            case R.id.nav_logout:
                if (!ConnectionDetecter.isConnectingToInternet(this)) {
                    Utility.openInternetConnectionDialog(this);
                    return;
                } else {
                    // Logout goes through the presenter with the stored device and user ids; the
                    // local cleanup happens later in logout(String).
                    mPresenter.OnClickLogOut(Movie4MePrefrence.getDeviceId(), Movie4MePrefrence.getUserId());
                }
                break;
            default:
                break;
        }
        // Only fragment cases reach here with a value. Home, logout and unknown ids leave it null,
        // so no transaction runs.
        if (fragment != null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // replace removes whatever fragment is in content_frame before adding the new one;
            // with no addToBackStack, Back does not return to the previous one.
            ft.replace(R.id.content_frame, fragment);
            ft.commit();
        }

        // Reached on every online path, including home after finish(), so the drawer closes
        // whatever was picked.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
    }

    @Override
    public void initView() {
        // Must run before anything touches the @BindView fields. ButterKnife.bind fills them from
        // this layout, and the returned Unbinder is released in onDestroy.
        setContentView(R.layout.activity_home);
        mUnbinder = ButterKnife.bind(this);

        toolbar.setTitle(R.string.app_name);
        setSupportActionBar(toolbar);

        // The toggle links the toolbar's navigation button to the drawer; syncState sets the icon
        // to match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        // Routes drawer item taps to onNavigationItemSelected and from there to
        // displaySelectedScreen.
        navigationView.setNavigationItemSelectedListener(this);

    }

    @SuppressWarnings("deprecation")
    private void setAlpha(float alpha, View... views) {
        // On releases before HONEYCOMB the method does nothing, since View.setAlpha does not exist
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            for (View view : views) {
                view.setAlpha(alpha);
            }
        }
    }


    @Override
    public void onClick(View v) {
        // Each Next tap moves the highlight to the step given by counter. For example, the first
        // tap (counter 0) moves it from the menu button to the movie grid, and the fifth tap
        // (counter 4) hides the showcase.
        switch (counter) {
            case 0:
                showcaseView.setShowcase(new ViewTarget(rvMovieHomeActivity), true);
                showcaseView.setContentTitle("Movie");
                showcaseView.setContentText("Click To Open Movies");
                break;
            case 1:
                showcaseView.setShowcase(new ViewTarget(rvTvshowHomeActivity), true);
                showcaseView.setContentTitle("Tv Shows");
                showcaseView.setContentText("Click To Open Tvshows");
                break;
            case 2:
                showcaseView.setShowcase(new ViewTarget(btnDownload), true);
                showcaseView.setContentTitle("My Downloads");
                showcaseView.setContentText("Click To View Your Download List");
                break;
            case 3:
                showcaseView.setShowcase(new ViewTarget(btnYearHomeActivity), true);
                showcaseView.setContentTitle("Movie By Year");
                showcaseView.setContentText("Click To Open Year wise Movies");
                break;
            case 4:
                showcaseView.hide();
                // Restores both buttons to full opacity when the tour ends.
                setAlpha(1.0f, btnDownload, btnYearHomeActivity);
                break;
        }
        // Incremented after the switch, so each tap uses the value from before that tap.
        counter++;
    }

    @Override
    public void onClickDownloadHomeActivity() {
        ActivityNavigator.navigateToDownloadActivity(this);
    }

    /**
     * Fills the movie grid with a new adapter on each call. The adapter also gets mPresenter so
     * item taps can reach it. The list is a raw ArrayList whose element type FeaturedMovieAdapter
     * decides.
     */
    @Override
    public void setMovie(ArrayList movielist) {
        tvseeallM.setVisibility(View.VISIBLE);
        mAdapter = new FeaturedMovieAdapter(this, movielist, mPresenter);
        // Three columns, scrolling vertically: ten items fill three full rows and put one item on
        // a fourth.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMovieHomeActivity.setLayoutManager(gridLayoutManager);
        rvMovieHomeActivity.setItemAnimator(new DefaultItemAnimator());
        rvMovieHomeActivity.setAdapter(mAdapter);
    }

    /**
     * Same as setMovie but for the TV show grid. In addition, the download and year buttons become
     * visible only here, so they stay hidden until TV show data arrives.
     */
    @Override
    public void setTvShow(ArrayList movielist) {
        tvseeallT.setVisibility(View.VISIBLE);
        mAdapterTv = new TvShowAdapter(this, movielist, mPresenter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvTvshowHomeActivity.setLayoutManager(gridLayoutManager);
        rvTvshowHomeActivity.setItemAnimator(new DefaultItemAnimator());
        rvTvshowHomeActivity.setAdapter(mAdapterTv);
        btnDownload.setVisibility(View.VISIBLE);
        btnYearHomeActivity.setVisibility(View.VISIBLE);
    }

    //================================================================Movie Category============================================================

    @Override
    public void setRetrivedMovieCategoryList(ArrayList<MovieCategoryList> movielist) {

        // First step of the category flow: it lists the types. A tap leads to a subcategory picker
        // when the type has subcategories, otherwise straight to the category picker with an empty
        // subcategory id.
        LayoutInflater inflater = getLayoutInflater();
        // Inflated with a null root because it becomes the dialog's custom title rather than a
        // child of an existing view.
        View customView = inflater.inflate(R.layout.movie_type, null);

        TextView title = (TextView) customView.findViewById(R.id.movietype);
        title.setText("Select Type");
        title.setTextColor(getResources().getColor(R.color.black));
        // Closes the progress dialog held in mProgressDialog before the picker appears.
        hideProgressDialog();

        //Building dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Dialog);
        builder.setCustomTitle(customView);
        builder.setNegativeButton("Back", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        // key and name are filled in the same order as movielist, so one index points to the same
        // type in all three.
        ArrayList<String> key = new ArrayList<>();
        ArrayList<String> name = new ArrayList<>();

        for (MovieCategoryList categoryList : movielist) {
            key.add(categoryList.getTypeId());
            name.add(categoryList.getType());
        }

        // setItems needs a CharSequence array. copyOf with String[].class turns the Object[] from
        // toArray into a String[] of the same length, so ["A","B"] gives two rows.
        Object[] objects = name.toArray();
        final String[] strName = Arrays.copyOf(objects, objects.length, String[].class);
        builder.setItems(strName, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, final int item) {

                // item is the row index in strName. With types whose ids are "1" and "2", tapping
                // the second row gives item 1 and id "2".
                String selectedTypeId = key.get(item);


                MovieCategoryList movieCategoryList = movielist.get(item);

                // Category ids and names are collected even on the subcategory branch, because the
                // subcategory picker passes them on to the category picker.
                List<MovieCategory> category = movieCategoryList.getCategory();
                ArrayList<String> catid = new ArrayList<String>(), catname = new ArrayList<String>();
                for (MovieCategory cat : category) {
                    catid.add(cat.getCategoryId());
                    catname.add(cat.getName());
                }

                List<MovieSubCategory> subcategory = movieCategoryList.getSubCategory();
                ArrayList<String> subcatid = new ArrayList<String>(), subcatname = new ArrayList<String>();
                // Chooses the path: with subcategories the user picks one first, otherwise
                // AlertCategory gets "" as the subcategory id.
                if (!subcategory.isEmpty()) {
                    for (MovieSubCategory cat : subcategory) {
                        subcatid.add(cat.getSubCategoryId());
                        subcatname.add(cat.getName());
                    }
                    if (!ConnectionDetecter.isConnectingToInternet(HomeActivity.this)) {
                        Utility.openInternetConnectionDialog(HomeActivity.this);
                    } else {
                        // Passes both the category and subcategory lists, because the category
                        // picker comes after the subcategory choice.
                        AlertSubCategory(selectedTypeId, catid, catname, subcatid, subcatname);
                    }
                } else {

                    if (!ConnectionDetecter.isConnectingToInternet(HomeActivity.this)) {
                        Utility.openInternetConnectionDialog(HomeActivity.this);
                    } else {
                        AlertCategory(selectedTypeId, catid, catname, "");
                    }
                }
            }
        });
        // Must be stored before alertBuilder, which reads this field to style and show the dialog.
        alertDialog1 = builder.create();
        alertBuilder();
    }

    /**
     * Second step of the category flow. The chosen subcategory id goes to AlertCategory together
     * with the type id and category lists passed in.
     */
    public void AlertSubCategory(final String selectedTypeId, final ArrayList<String> catid, final ArrayList<String> catname, final ArrayList<String> subcatid, ArrayList<String> subcatname) {
        LayoutInflater inflater = getLayoutInflater();
        View customView = inflater.inflate(R.layout.movie_type, null);

        TextView title = (TextView) customView.findViewById(R.id.movietype);
        title.setText("Select SubCategory");
        title.setTextColor(getResources().getColor(R.color.black));

        //Building dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Dialog);
        builder.setCustomTitle(customView);
        builder.setNegativeButton("Back", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        Object[] objects = subcatname.toArray();
        final String[] subcatName = Arrays.copyOf(objects, objects.length, String[].class);
        builder.setItems(subcatName, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, final int item) {

                // subcatid and subcatName share order, so the row index picks the matching id.
                final String selectedSubCategoryId = subcatid.get(item);

                if (!ConnectionDetecter.isConnectingToInternet(HomeActivity.this)) {
                    Utility.openInternetConnectionDialog(HomeActivity.this);
                } else {
                    AlertCategory(selectedTypeId, catid, catname, selectedSubCategoryId);
                }
            }
        });

        alertDialog1 = builder.create();
        alertBuilder();
    }

    /**
     * Last step of the category flow: the chosen category id, the type id and the subcategory id
     * ("" when the type had none) go to mPresenter.navigateToMovies.
     */
    public void AlertCategory(final String selectedTypeId, ArrayList<String> catid, ArrayList<String> catname, final String selectedSubCategoryId) {
        LayoutInflater inflater = getLayoutInflater();
        View customView = inflater.inflate(R.layout.movie_type, null);

        TextView title = (TextView) customView.findViewById(R.id.movietype);
        title.setText("Select Category");
        title.setTextColor(getResources().getColor(R.color.black));

        //Building dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Dialog);
        builder.setCustomTitle(customView);
        builder.setNegativeButton("Back", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        Object[] objects = catname.toArray();
        final String[] catName = Arrays.copyOf(objects, objects.length, String[].class);
        builder.setItems(catName, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, final int item) {

                // Row index into catName, which was built in the same order as catid.
                final String selectedCategoryId = catid.get(item);

                if (!ConnectionDetecter.isConnectingToInternet(HomeActivity.this)) {
                    Utility.openInternetConnectionDialog(HomeActivity.this);
                } else {
                    mPresenter.navigateToMovies(selectedTypeId, selectedCategoryId, selectedSubCategoryId);
                }
            }
        });
        alertDialog1 = builder.create();
        alertBuilder();
    }

    //======================================================================Movie Category For Year=====================================================

    @Override
    public void setRetrivedYearCategory(ArrayList<MovieCategoryList> categoryMovieForYear) {

        // First step of the year flow. It works like setRetrivedMovieCategoryList but ignores
        // categories: a type with subcategories leads to AlertSubCategoryForYear, otherwise
        // AlertTypeForYear gets "" as the subcategory id.
        LayoutInflater inflater = getLayoutInflater();
        View customView = inflater.inflate(R.layout.movie_type, null);

        TextView title = (TextView) customView.findViewById(R.id.movietype);
        title.setText("Select Type");
        title.setTextColor(getResources().getColor(R.color.black));
        hideProgressDialog();

        //Building dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Dialog);
        builder.setCustomTitle(customView);
        builder.setNegativeButton("Back", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        ArrayList<String> key = new ArrayList<>();
        ArrayList<String> name = new ArrayList<>();

        for (MovieCategoryList categoryList : categoryMovieForYear) {
            key.add(categoryList.getTypeId());
            name.add(categoryList.getType());
        }

        Object[] objects = name.toArray();
        final String[] strName = Arrays.copyOf(objects, objects.length, String[].class);
        builder.setItems(strName, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, final int item) {

                // The index lines up with key and categoryMovieForYear because both were filled in
                // the same loop order.
                String selectedTypeId = key.get(item);
                MovieCategoryList movieCategoryList = categoryMovieForYear.get(item);

                List<MovieSubCategory> subcategory = movieCategoryList.getSubCategory();
                ArrayList<String> subcatid = new ArrayList<String>(), subcatname = new ArrayList<String>();
                // No category lists are built here; the year flow asks for a media type instead of
                // a category.
                if (!subcategory.isEmpty()) {
                    for (MovieSubCategory cat : subcategory) {
                        subcatid.add(cat.getSubCategoryId());
                        subcatname.add(cat.getName());
                    }
                    if (!ConnectionDetecter.isConnectingToInternet(HomeActivity.this)) {
                        Utility.openInternetConnectionDialog(HomeActivity.this);
                    } else {
                        AlertSubCategoryForYear(selectedTypeId, subcatid, subcatname);
                    }
                } else {

                    if (!ConnectionDetecter.isConnectingToInternet(HomeActivity.this)) {
                        Utility.openInternetConnectionDialog(HomeActivity.this);
                    } else {
                        AlertTypeForYear(selectedTypeId, "");
                    }
                }
            }
        });
        alertDialog1 = builder.create();
        alertBuilder();
    }

    /**
     * Picks a subcategory and passes its id, with the type id, to AlertTypeForYear.
     */
    public void AlertSubCategoryForYear(final String selectedTypeId, ArrayList<String> subcatid, ArrayList<String> subcatname) {

        LayoutInflater inflater = getLayoutInflater();
        View customView = inflater.inflate(R.layout.movie_type, null);

        TextView title = (TextView) customView.findViewById(R.id.movietype);
        title.setText("Select SubCategory");
        title.setTextColor(getResources().getColor(R.color.black));

        //Building dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this, R.style.Dialog);
        builder.setCustomTitle(customView);
        builder.setNegativeButton("Back", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        Object[] objects = subcatname.toArray();
        final String[] subcatName = Arrays.copyOf(objects, objects.length, String[].class);
        builder.setItems(subcatName, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, final int item) {

                final String selectedSubCategoryId = subcatid.get(item);

                if (!ConnectionDetecter.isConnectingToInternet(HomeActivity.this)) {
                    Utility.openInternetConnectionDialog(HomeActivity.this);
                } else {
                    AlertTypeForYear(selectedTypeId, selectedSubCategoryId);
                }
            }
        });

        alertDialog1 = builder.create();
        alertBuilder();
    }

    /**
     * Asks whether to browse movies or TV shows, then sends the type id, the subcategory id and
     * the derived type name to mPresenter.onClickCategoryForYear.
     */
    public void AlertTypeForYear(final String selectedTypeId, final String selectedSubCategoryId) {

        LayoutInflater inflater = getLayoutInflater();
        View customView = inflater.inflate(R.layout.movie_type, null);

        TextView title = (TextView) customView.findViewById(R.id.movietype);
        title.setText("Select SubCategory");
        title.setTextColor(getResources().getColor(R.color.black));

        //Building dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this, R.style.Dialog);
        builder.setCustomTitle(customView);
        builder.setNegativeButton("Back", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        // These are the labels shown; the tap handler maps them to the strings the presenter
        // receives.
        final ArrayList<String> type = new ArrayList<>();
        type.add("Movies");
        type.add("Tv Show");

        Object[] objects = type.toArray();
        final String[] typeName = Arrays.copyOf(objects, objects.length, String[].class);
        builder.setItems(typeName, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, final int item) {

                final String selectedTypeName;
                // "Movies" becomes "movie"; any other row, here only "Tv Show", becomes "Tv". The
                // comparison ignores case.
                if (type.get(item).equalsIgnoreCase("Movies")) {
                    selectedTypeName = "movie";
                } else {
                    selectedTypeName = "Tv";
                }

                if (!ConnectionDetecter.isConnectingToInternet(HomeActivity.this)) {
                    Utility.openInternetConnectionDialog(HomeActivity.this);
                } else {
                    mPresenter.onClickCategoryForYear(selectedTypeId, selectedSubCategoryId, selectedTypeName);
                }
            }
        });
        alertDialog1 = builder.create();
        alertBuilder();
    }

    /**
     * Shows the year list; the chosen year and the three received values go to
     * mPresenter.navigateToMoviesByYear. Like the other pickers fed by the presenter, it closes
     * the progress dialog first.
     */
    @Override
    public void setretrivedYear(final String selectedTypeId, final List<String> movieYear, final String selectedSubCategoryId, final String selectedTypeName) {
        hideProgressDialog();

        LayoutInflater inflater = getLayoutInflater();
        View customView = inflater.inflate(R.layout.movie_type, null);

        TextView title = (TextView) customView.findViewById(R.id.movietype);
        title.setText("Select Year");
        title.setTextColor(getResources().getColor(R.color.black));

        //Building dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this, R.style.Dialog);
        builder.setCustomTitle(customView);
        builder.setNegativeButton("Back", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        // movieYear becomes an array in the same order, so the row index maps back through
        // movieYear.get.
        Object[] objects = movieYear.toArray();
        final String[] year = Arrays.copyOf(objects, objects.length, String[].class);
        builder.setItems(year, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, final int item) {

                final String selectedYear = movieYear.get(item);

                if (!ConnectionDetecter.isConnectingToInternet(HomeActivity.this)) {
                    Utility.openInternetConnectionDialog(HomeActivity.this);
                } else {
                    mPresenter.navigateToMoviesByYear(selectedTypeId, selectedYear, selectedSubCategoryId, selectedTypeName);
                }
            }
        });
        alertDialog1 = builder.create();
        alertBuilder();
    }

    //======================================================TvShow Click=============================================================

    @Override
    public void setRetrivedMovieCategoryListForTvShow(ArrayList<MovieCategoryList> categoryMovielist) {

        // First step of the TV show flow. It is built like setRetrivedMovieCategoryList but leads
        // to showAlertSubCategoryForTvShow and showAlertCategoryForTvShow.
        LayoutInflater inflater = getLayoutInflater();
        View customView = inflater.inflate(R.layout.movie_type, null);

        TextView title = (TextView) customView.findViewById(R.id.movietype);
        title.setText("Select Type");
        title.setTextColor(getResources().getColor(R.color.black));

        hideProgressDialog();
        //Building dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this, R.style.Dialog);
        builder.setCustomTitle(customView);
        builder.setNegativeButton("Back", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        ArrayList<String> key = new ArrayList<>();
        ArrayList<String> name = new ArrayList<>();

        for (MovieCategoryList categoryList : categoryMovielist) {
            key.add(categoryList.getTypeId());
            name.add(categoryList.getType());
        }

        Object[] objects = name.toArray();
        final String[] strName = Arrays.copyOf(objects, objects.length, String[].class);
        builder.setItems(strName, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, final int item) {

                final String selectedTypeId = key.get(item);
                MovieCategoryList movieCategoryList = categoryMovielist.get(item);

                List<MovieCategory> category = movieCategoryList.getCategory();
                // Final because the subcategory branch hands these lists on to later dialogs.
                final ArrayList<String> catid = new ArrayList<String>(), catname = new ArrayList<String>();
                for (MovieCategory cat : category) {
                    catid.add(cat.getCategoryId());
                    catname.add(cat.getName());
                }

                List<MovieSubCategory> subcategory = movieCategoryList.getSubCategory();
                ArrayList<String> subcatid = new ArrayList<String>(), subcatname = new ArrayList<String>();
                if (!subcategory.isEmpty()) {
                    for (MovieSubCategory cat : subcategory) {
                        subcatid.add(cat.getSubCategoryId());
                        subcatname.add(cat.getName());
                    }
                    if (!ConnectionDetecter.isConnectingToInternet(HomeActivity.this)) {
                        Utility.openInternetConnectionDialog(HomeActivity.this);
                    } else {
                        showAlertSubCategoryForTvShow(selectedTypeId, catid, catname, subcatid, subcatname);
                    }
                } else {

                    if (!ConnectionDetecter.isConnectingToInternet(HomeActivity.this)) {
                        Utility.openInternetConnectionDialog(HomeActivity.this);
                    } else {
                        showAlertCategoryForTvShow(selectedTypeId, catid, catname, "");
                    }
                }
            }
        });
        alertDialog1 = builder.create();
        alertBuilder();
    }

    /**
     * TV show counterpart of AlertSubCategory. The chosen subcategory id goes, with the type id
     * and category lists, to showAlertCategoryForTvShow.
     */
    public void showAlertSubCategoryForTvShow(final String selectedTypeId, final ArrayList<String> catid, final ArrayList<String> catname, final ArrayList<String> subcatid, ArrayList<String> subcatname) {
        LayoutInflater inflater = getLayoutInflater();
        View customView = inflater.inflate(R.layout.movie_type, null);

        TextView title = (TextView) customView.findViewById(R.id.movietype);
        title.setText("Select SubCategory");
        title.setTextColor(getResources().getColor(R.color.black));

        //Building dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this, R.style.Dialog);
        builder.setCustomTitle(customView);
        builder.setNegativeButton("Back", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        Object[] objects = subcatname.toArray();
        final String[] subcatName = Arrays.copyOf(objects, objects.length, String[].class);
        builder.setItems(subcatName, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, final int item) {

                final String selectedSubCategoryId = subcatid.get(item);

                if (!ConnectionDetecter.isConnectingToInternet(HomeActivity.this)) {
                    Utility.openInternetConnectionDialog(HomeActivity.this);
                } else {
                    showAlertCategoryForTvShow(selectedTypeId, catid, catname, selectedSubCategoryId);

                }
            }
        });

        alertDialog1 = builder.create();
        alertBuilder();
    }

    /**
     * Last step of the TV show flow: it sends the chosen category id, the type id and the
     * subcategory id to mPresenter.navigateToMoviesForTvShow.
     */
    public void showAlertCategoryForTvShow(final String selectedTypeId, final ArrayList<String> catid, ArrayList<String> catname, final String selectedSubCategoryId) {
        LayoutInflater inflater = getLayoutInflater();
        View customView = inflater.inflate(R.layout.movie_type, null);

        TextView title = (TextView) customView.findViewById(R.id.movietype);
        title.setText("Select Category");
        title.setTextColor(getResources().getColor(R.color.black));

        //Building dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this, R.style.Dialog);
        builder.setCustomTitle(customView);
        builder.setNegativeButton("Back", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        Object[] objects = catname.toArray();
        final String[] catName = Arrays.copyOf(objects, objects.length, String[].class);
        builder.setItems(catName, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, final int item) {

                final String selectedCategoryId = catid.get(item);
                if (!ConnectionDetecter.isConnectingToInternet(HomeActivity.this)) {
                    Utility.openInternetConnectionDialog(HomeActivity.this);
                } else {
                    mPresenter.navigateToMoviesForTvShow(selectedTypeId, selectedCategoryId, selectedSubCategoryId);
                }
            }
        });
        alertDialog1 = builder.create();
        alertBuilder();
    }

    //============================================================Common Methods===============================================================

    @Override
    public void showProgressDialog() {
        // A new, non-cancelable dialog replaces whatever the field held, so hideProgressDialog
        // dismisses only the latest one.
        mProgressDialog = new ProgressDialog(this, R.style.MyTheme);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setIndeterminateDrawable(getResources().getDrawable(R.drawable.circular_progress_bar));
        mProgressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        // Needs showProgressDialog to have run first, since the field is set only there.
        mProgressDialog.dismiss();
    }

    /**
     * Cleanup runs after super.onDestroy and is skipped on the early-exit path and when started
     * offline, where initView never ran. The fields are
     * nulled so nothing still held by them keeps the destroyed activity reachable.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!isAppClosing && mUnbinder != null) {
            // Unbinding releases the ButterKnife view references; the adapters and the presenter
            // are then each told through their own onDestroy.
            mUnbinder.unbind();

            if (mAdapterTv != null) {
                mAdapterTv.onDestroy();
            }

            if (mAdapter != null) {
                mAdapter.onDestroy();
            }
            mPresenter.onDestroy();
            mProgressDialog.cancel();
            // Only the last picker dialog can be cancelled here, because each new one overwrote
            // alertDialog1.
            if (alertDialog1 != null) {
                alertDialog1.cancel();
            }
            mPresenter = null;
            mAdapterTv = null;
            mAdapter = null;
            mUnbinder = null;
            mProgressDialog = null;
            alertDialog1 = null;
            showcaseView = null;
            navigationButtonViewTarget = null;
        }
    }

    @Override
    public void navigateToMovies(String selectedTypeId, String selectedCategoryId, String selectedSubCategoryId) {
        // Contract callback that hands the three ids unchanged to ActivityNavigator.
        ActivityNavigator.navigateToMoviesActivity(this, selectedTypeId, selectedCategoryId, selectedSubCategoryId);
    }

    @Override
    public void navigateToMoviesByYear(String selectedTypeId, String selectedYear, String selectedSubCategoryId, String selectedTypeName) {
        // Forwards the year-flow selection, including "movie" or "Tv" as the type name, to
        // ActivityNavigator.
        ActivityNavigator.navigateToMovieByYearActivity(this, selectedTypeId, selectedYear, selectedSubCategoryId, selectedTypeName);

    }

    @Override
    public void navigateToMoviesForTvShow(String selectedTypeId, String selectedCategoryId, String selectedSubCategoryId) {
        ActivityNavigator.navigateToMoviesActivityForTvShow(this, selectedTypeId, selectedCategoryId, selectedSubCategoryId);

    }

    /**
     * Local cleanup after the presenter's logout. DatabaseHandler data and stored preferences are
     * cleared before the login screen starts, and finish removes this screen.
     */
    @Override
    public void logout(String message) {
        DatabaseHandler databaseHandler = new DatabaseHandler(this);
        databaseHandler.clearAllData();
        Movie4MePrefrence.logout();
        ActivityNavigator.navigateToLoginActivity(this);
        finish();
    }

    @Override
    public void showUpdateAppDialog(String message) {

        AlertDialog.Builder builder;
        // On Lollipop and later the Material alert theme is used; older releases get the default
        // theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(this);
        }

        // The dialog cannot be cancelled and has only a Yes button, so the only way out is to go
        // to the store page.
        builder.setCancelable(false);
        builder.setTitle(R.string.app_name)
                .setMessage(message)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        final String appPackageName = getPackageName();
                        try {
                            // Tries the store app's market: scheme first. If no app handles it,
                            // ActivityNotFoundException sends the same package id to the store's
                            // web page. Either way this activity finishes.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                            finish();
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                            finish();
                        }
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    @Override
    public void setGuideScreen() {

        try {
            Button button = (Button) getLayoutInflater().inflate(R.layout.view_custom_button, null);

            // Finds the toolbar's navigation button. If it is missing, MissingViewException is
            // thrown, no guide is shown and showcaseView stays null.
            navigationButtonViewTarget = ViewTargets.navigationButtonViewTarget(toolbar);
            showcaseView = new ShowcaseView.Builder(this)
                    .setTarget(navigationButtonViewTarget)
                    .singleShot(42)
                    .setStyle(R.style.CustomShowcaseTheme2)
                    .setContentTitle("Menu")
                    .setContentText("Click To Open Various Menu")
                    .setOnClickListener(this)
                    .build();
            showcaseView.setButtonText("Next");

        } catch (ViewTargets.MissingViewException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void noDataFound(String message) {
        // Shows the presenter's message as a short toast.
        Toast.makeText(HomeActivity.this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showIpAppDialog(String message) {
        Utility.appDialog(HomeActivity.this, message);
    }

    /**
     * Needs initView to have bound toolbar first.
     */
    public void setToolbarTitle(String toolbarTitle) {
        toolbar.setTitle(toolbarTitle);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checks again on every resume until the callbacks report that the permissions were
        // granted.
        if (!isAllPermissionAllowed && !checkPermissions()) {

        }
    }

    /**
     * Returns true when every permission in the array is held. Otherwise it starts the system
     * request with the rationale text and returns false, and the answer arrives through the
     * callbacks below.
     */
    private boolean checkPermissions() {
        if (!EasyPermissions.hasPermissions(this, permissions)) {
            EasyPermissions.requestPermissions(this, "This app needs access to your storage to store download files.", PERMISSION_STORAGE_REQUEST, permissions);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forwards the result so EasyPermissions can call onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        isAllPermissionAllowed = true;
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        isAllPermissionAllowed = false;
        // Once a permission is permanently denied, the system no longer shows a prompt, so the app
        // settings dialog is the only place to grant it.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    //============================================================AlertDialog Builder=========================================================

    public void alertBuilder() {
        // Requires alertDialog1 to have been created by the calling method. It gives the dialog's
        // list white dividers 5 pixels high.
        ListView listView = alertDialog1.getListView();
        listView.setDivider(new ColorDrawable(Color.WHITE)); // set color
        listView.setDividerHeight(5); // set height

        // Button styling waits for onShow because getButton returns the button only once the
        // dialog's views exist.
        alertDialog1.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                AlertDialog alertDialog = (AlertDialog) dialogInterface;

                Button negButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                Resources resources = getResources();

                alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(resources.getColor(R.color.white));
                alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setBackground(resources.getDrawable(R.drawable.boarder));

                alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setGravity(Gravity.CENTER);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                // Margins are in pixels: 100 left and right, 10 top and bottom.
                layoutParams.setMargins(100, 10, 100, 10);
                negButton.setLayoutParams(layoutParams);

            }
        });
        // Showing the dialog fires the listener above.
        alertDialog1.show();

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * This dialog cannot be cancelled. It can be left only by messaging the admin or by Cancel,
     * which ends the whole process with System.exit(0) rather than finishing just this activity.
     */
    @Override
    public void showMacCheckDialog(String message) {
        AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(this);
        }

        builder.setCancelable(false);
        builder.setTitle(R.string.app_name)
                .setMessage(message)
                .setPositiveButton(R.string.massageToAdmin, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        openMassageAdminDialog();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        System.exit(0);
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    /**
     * A text dialog built from the msg_to_admin layout. Cancel ends the process, and Submit sends
     * the text and this device's MAC address to the presenter.
     */
    public void openMassageAdminDialog() {

        LayoutInflater inflater = getLayoutInflater();
        View alertLayout = inflater.inflate(R.layout.msg_to_admin, null);

        final Dialog dialog = new Dialog(this, R.style.Dialog);
        dialog.setContentView(alertLayout);
        // Set after setContentView so the window spans the screen width and wraps its content
        // height.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        Button btnCancel = (Button) alertLayout.findViewById(R.id.btnCancleForgotPassword);
        Button btnSubmit = (Button) alertLayout.findViewById(R.id.btnSubmitForgotPassword);
        final EditText edtMessage = (EditText) alertLayout.findViewById(R.id.edtEmailForgotPassword);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.exit(0);
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!ConnectionDetecter.isConnectingToInternet(HomeActivity.this)) {
                    Utility.openInternetConnectionDialog(HomeActivity.this);
                } else {
                    // Empty text keeps the dialog open and shows a toast; the dialog is dismissed
                    // only after a message is sent.
                    if (!edtMessage.getText().toString().isEmpty()) {
                        mPresenter.submitAdminMsg(edtMessage.getText().toString(), Utility.getMacAddress(HomeActivity.this));
                        dialog.dismiss();
                    } else {
                        Toast.makeText(HomeActivity.this, "Field Not Empty OR Enter Some Message", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        dialog.show();
    }
}
