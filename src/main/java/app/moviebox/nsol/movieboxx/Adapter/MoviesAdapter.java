/*
 * Shows a list of Movie records in a RecyclerView and opens a detail screen when a row is tapped.
 * onCreateViewHolder inflates the movies_list row and builds a holder. The holder binds its views
 * and stores the adapter in mMoviesAdapter. onBindViewHolder loads the poster through Glide and
 * fills in the title, category and rating text. A tap goes from the bound listener to the holder's
 * onClickMovieList, which checks connectivity and then calls the adapter's onClick with the
 * holder's current position. After onDestroy the list and context are null, so no other method can
 * be used.
 */
package app.moviebox.nsol.movieboxx.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.moviebox.nsol.movieboxx.R;
import app.moviebox.nsol.movieboxx.activity.ActivityNavigator;
import app.moviebox.nsol.movieboxx.model.Movie;
import app.moviebox.nsol.movieboxx.util.ConnectionDetecter;
import app.moviebox.nsol.movieboxx.util.Utility;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class MoviesAdapter extends RecyclerView.Adapter<MoviesAdapter.MyViewHolder> {

    /**
     * Held by reference, not copied: appendData, clearListAndAppendData and clearList change the
     * caller's list in place.
     */
    private List<Movie> moviesList;
    /**
     * Empty by default, so onClick takes the second branch until setAdapterForScreen passes
     * "tv_show". onDestroy sets it to null.
     */
    private String mScreenName = "";
    private Context mContext;
    private MoviesAdapter mMoviesAdapter;
    private Unbinder mUnbinder;
    private String mItem;
    private boolean checkFocus;

    public MoviesAdapter(Context mContext, List<Movie> moviesList) {
        this.moviesList = moviesList;
        this.mContext = mContext;
    }
    /**
     * Looks up the movie at the position the holder reports and passes all its fields to a
     * navigator call. The match on "tv_show" ignores case, so "TV_SHOW" also picks the first call.
     */
    private void onClick(int adapterPosition, View view) {

        Movie movie=moviesList.get(adapterPosition);
        if (mScreenName.equalsIgnoreCase("tv_show")) {
            ActivityNavigator.navigateToMovieDetailActivity(mContext,movie.getMovieId(),movie.getMovieImg(),movie.getMovieTitle(),movie.getMovieDesc(),movie.getMovieRating(),movie.getMovieProducer(),movie.getMovieDirector(),movie.getMovieCast(),movie.getMovieUrl(),movie.getSubtitle(),movie.getEpisode(),movie.getMovieCategory());

        } else
        {

            ActivityNavigator.navigateToMoviedetailActivity(mContext,movie.getMovieId(),movie.getMovieImg(),movie.getMovieTitle(),movie.getMovieDesc(),movie.getMovieRating(),movie.getMovieProducer(),movie.getMovieDirector(),movie.getMovieCast(),movie.getMovieUrl(),movie.getSubtitle(),movie.getEpisode(),movie.getMovieCategory());
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false so RecyclerView adds the row itself, while the parent still
        // resolves the row's layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.movies_list, parent, false);
        return new MoviesAdapter.MyViewHolder(this, v);
    }

    @Override
    public void onBindViewHolder(MoviesAdapter.MyViewHolder holder, int position) {
        Movie movie = moviesList.get(position);
        // Glide loads the image asynchronously into the ImageView. Starting a load on every bind
        // replaces any request left from the row's earlier use.
        Glide.with(mContext).load(movie.getMovieImg()).into(holder.imgViewMovie);

        holder.title_movies.setText(movie.getMovieTitle());
        holder.category_movie.setText(movie.getMovieCategory());
        holder.rating_movie.setText(movie.getMovieRating());
    }


    @Override
    public int getItemCount() {
        return moviesList.size();
    }


    /**
     * Adds after the existing items, e.g. 20 shown plus 10 new gives 30, then redraws every row
     * rather than only the inserted range.
     */
    public void appendData(ArrayList<Movie> movielist) {
        moviesList.addAll(movielist);
        this.notifyDataSetChanged();
    }

    public void setAdapterForScreen(String screenName) {
        mScreenName = screenName;
    }



    /**
     * Clears and refills before one notify, so there is a single full redraw instead of two.
     */
    public void clearListAndAppendData(ArrayList<Movie> movielist) {
        moviesList.clear();
        moviesList.addAll(movielist);
        this.notifyDataSetChanged();
    }


    /**
     * The list is cleared before its reference is dropped, so any other owner of the same list
     * sees it empty. mUnbinder stays null if no holder was ever created, hence the check.
     */
    public void onDestroy() {
        moviesList.clear();
        moviesList = null;
        mContext = null;
        mMoviesAdapter = null;
        mItem = null;
        mScreenName = null;

        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        mUnbinder = null;
    }

    public void clearList() {
        moviesList.clear();
        this.notifyDataSetChanged();
    }



    public class MyViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.title_movies)TextView title_movies;
        @BindView(R.id.category_movie)TextView category_movie;
        @BindView(R.id.rating_movie)TextView rating_movie;
        @BindView(R.id.imgViewMovies)ImageView imgViewMovie;
        @BindView(R.id.ll)LinearLayout ll;
        public MyViewHolder(MoviesAdapter moviesadapter,View view) {
            super(view);
            // ButterKnife.bind returns an Unbinder, and it is stored in the adapter's mUnbinder
            // field, which onDestroy later calls.
            mUnbinder = ButterKnife.bind(this, view);
            mMoviesAdapter = moviesadapter;

        }



        public void setItem(String item) {
            mItem = item;
        }

        @OnClick(R.id.ll)
        public void onClickMovieList(View view) {
            // With no connection, the dialog call is the only effect and no navigation happens.
            if (!ConnectionDetecter.isConnectingToInternet(mContext)) {

                Utility.openInternetConnectionDialog(mContext);
            }
            else if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                // getAdapterPosition follows pending adapter changes, so the movie is looked up by
                // the current position, not the one it was bound at. Until the next layout after a
                // data refresh there is no position, and the tap is ignored.
                mMoviesAdapter.onClick(getAdapterPosition(), view);
            }

        }

    }
}
