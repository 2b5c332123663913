/*
 * Shows a paged list of movies in a RecyclerView and opens a detail screen when a row is tapped.
 * onCreateViewHolder inflates movies_list and builds a MyViewHolder, which binds its views through
 * ButterKnife and writes the adapter and its Unbinder into the outer adapter's fields.
 * onBindViewHolder fills the poster, title, category and rating from moviesList. A tap passes a
 * connectivity check and reaches onClick, which chooses between two navigator calls by
 * selectedTypename. appendData grows the list page by page, and onDestroy empties and nulls the
 * shared state, after which the adapter cannot serve rows.
 */
package app.moviebox.nsol.movieboxx.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public class MoviesPaginationAdapter extends RecyclerView.Adapter<MoviesPaginationAdapter.MyViewHolder> {
    private Context mContext;
    private List<Movie> moviesList;
    /**
     * Each holder constructor overwrites this, so it holds only the Unbinder of the most recently
     * created row, and onDestroy unbinds just that row.
     */
    private Unbinder mUnbinder;
    /**
     * Set by every holder to this adapter; taps reach onClick through it.
     */
    private MoviesPaginationAdapter mMoviesPaginationAdapter;
    private String mItem, selectedTypename;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title_movies)
        TextView title_movies;

        @BindView(R.id.category_movie)
        TextView category_movie;

        @BindView(R.id.rating_movie)
        TextView rating_movie;

        @BindView(R.id.imgViewMovies)
        ImageView imgViewMovie;

        public MyViewHolder(MoviesPaginationAdapter adapter, View view) {
            super(view);
            // Writes the outer adapter's field, replacing the Unbinder left by any earlier holder.
            mUnbinder = ButterKnife.bind(this, view);
            mMoviesPaginationAdapter = adapter;
        }

        public void setItem(String item) {
            mItem = item;
        }

        @OnClick(R.id.ll)
        public void onClickMovieList(View view) {
            // With no connection a dialog opens instead; a holder that has no adapter position,
            // for example during a pending layout, ignores the tap.
            if (!ConnectionDetecter.isConnectingToInternet(mContext))
                Utility.openInternetConnectionDialog(mContext);
            else if (getAdapterPosition() != RecyclerView.NO_POSITION)
                mMoviesPaginationAdapter.onClick(getAdapterPosition(), view);
        }
    }

    /**
     * The position is read when the tap happens, so it always indexes the current moviesList. A tap
     * before the next layout after a data refresh has no position and is ignored.
     */
    private void onClick(int adapterPosition, View view) {
        // The caller has already rejected NO_POSITION, so the index falls inside moviesList.
        Movie movie = moviesList.get(adapterPosition);
        Log.e("typename", "" + selectedTypename);
        // The comparison ignores case, so "Movie" or "MOVIE" take the first branch and any other
        // value takes the second; selectedTypename must be non-null here. Both branches pass the
        // same twelve movie fields in the same order, and only the navigator method differs.
        if (selectedTypename.equalsIgnoreCase("movie")) {
            ActivityNavigator.navigateToMoviedetailActivity(mContext,
                    movie.getMovieId(),
                    movie.getMovieImg(),
                    movie.getMovieTitle(),
                    movie.getMovieDesc(),
                    movie.getMovieRating(),
                    movie.getMovieProducer(),
                    movie.getMovieDirector(),
                    movie.getMovieCast(),
                    movie.getMovieUrl(),
                    movie.getSubtitle(),
                    movie.getEpisode(),
                    movie.getMovieCategory());
        } else {
            ActivityNavigator.navigateToMovieDetailActivity(mContext,
                    movie.getMovieId(),
                    movie.getMovieImg(),
                    movie.getMovieTitle(),
                    movie.getMovieDesc(),
                    movie.getMovieRating(),
                    movie.getMovieProducer(),
                    movie.getMovieDirector(),
                    movie.getMovieCast(),
                    movie.getMovieUrl(),
                    movie.getSubtitle(),
                    movie.getEpisode(),
                    movie.getMovieCategory());
        }
    }

    /**
     * The list reference is stored, not copied, so appendData and onDestroy also change the
     * caller's list.
     */
    public MoviesPaginationAdapter(Context mContext, ArrayList<Movie> movielist, String type) {
        this.mContext = mContext;
        this.moviesList = movielist;
        this.selectedTypename = type;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.movies_list, parent, false);

        return new MyViewHolder(this, itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        Movie movie = moviesList.get(position);

        // Glide fetches the image named by the movie's image value and sets it into this row's
        // image view.
        Glide.with(mContext)
                .load(movie.getMovieImg())
                .into(holder.imgViewMovie);


        holder.title_movies.setText(movie.getMovieTitle());
        holder.category_movie.setText(movie.getMovieCategory());
        holder.rating_movie.setText(movie.getMovieRating());
    }

    @Override
    public int getItemCount() {
        return moviesList.size();
    }

    /**
     * Adds the next page to the end. The new typename then applies to taps on every row, earlier
     * pages included. notifyDataSetChanged redraws all rows, not only the inserted range.
     */
    public void appendData(ArrayList<Movie> movieList, String typename) {
        moviesList.addAll(movieList);
        this.selectedTypename = typename;
        notifyDataSetChanged();
    }

    /**
     * Afterwards moviesList is null, so getItemCount or a second onDestroy would throw; call it
     * only once the list is no longer shown.
     */
    public void onDestroy() {
        // Clearing empties the caller's list too, because the adapter holds the same reference.
        moviesList.clear();
        moviesList = null;
        mContext = null;
        mMoviesPaginationAdapter = null;
        mItem = null;
        if (mUnbinder != null) mUnbinder.unbind();
        mUnbinder = null;
    }
}
