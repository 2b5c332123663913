/*
 * Shows the user's watch history as rows with a poster, title, category and rating. A row tap
 * checks connectivity; if online, the holder calls the adapter's onClick, which unpacks the
 * movie's subtitles into two matching lists and passes them, the device MAC address and the
 * movie's id, title, URL and type to the presenter's onClickHistory. Holders write into the
 * adapter's own fields, including the unbinder. onDestroy releases the list, context, bindings and
 * references, and the adapter must not be bound after it.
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
import app.moviebox.nsol.movieboxx.api.model.MovieSubtitle;
import app.moviebox.nsol.movieboxx.contract.HistoryFragmentContract;
import app.moviebox.nsol.movieboxx.model.MovieHistory;
import app.moviebox.nsol.movieboxx.util.ConnectionDetecter;
import app.moviebox.nsol.movieboxx.util.Utility;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.MyViewHolder> {

    private Context mContext;
    private List<MovieHistory> moviesList;
    private HistoryAdapter mMoviesAdapter;
    private HistoryFragmentContract.Presenter mPresenter;
    private String mItem;
    /**
     * Replaced by every new holder, so it holds only the most recently created holder's bindings.
     */
    private Unbinder mUnbinder;
    private String mScreenName = "";
    private boolean checkFocus;

    public HistoryAdapter(Context mContext, ArrayList<MovieHistory> moviesList, HistoryFragmentContract.Presenter Presenter) {
        this.moviesList = moviesList;
        this.mContext = mContext;
        this.mPresenter = Presenter;
    }


    /**
     * The position comes from the holder at tap time, and it indexes moviesList directly.
     */
    private void onClick(int adapterPosition) {
        MovieHistory movie = moviesList.get(adapterPosition);
        List<MovieSubtitle> movieSubtitle = movie.getSubtitle();
        // Name and URL lists stay index-aligned: entry i in each comes from the same subtitle.
        ArrayList<String> movieSubtitleName = new ArrayList<>();
        ArrayList<String> movieSubtitleUrl = new ArrayList<>();
        // A movie with no subtitle list sends two empty lists instead of null.
        if (movieSubtitle != null) {
            for (MovieSubtitle subTitle : movieSubtitle) {
                movieSubtitleName.add(subTitle.getSubtitle());
                movieSubtitleUrl.add(subTitle.getSubtitleUrl());
            }
        }
        mPresenter.onClickHistory(Utility.getMacAddress(mContext), movie.getMovieId(), movie.getMovieTitle(), movie.getMovieUrl(), movieSubtitleName, movieSubtitleUrl,movie.getMovieType());

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.movies_list, parent, false);

        return new MyViewHolder(this, itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        MovieHistory movie = moviesList.get(position);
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
     * Sets moviesList to null, so getItemCount or a bind after this call would throw
     * NullPointerException.
     */
    public void onDestroy() {
        moviesList.clear();
        moviesList = null;
        mContext = null;
        mMoviesAdapter = null;
        mItem = null;
        mScreenName = null;
        if (mUnbinder != null) mUnbinder.unbind();
        mUnbinder = null;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title_movies)
        TextView title_movies;
        @BindView(R.id.category_movie)
        TextView category_movie;
        @BindView(R.id.rating_movie)
        TextView rating_movie;
        @BindView(R.id.imgViewMovies)
        ImageView imgViewMovie;
        @BindView(R.id.ll)
        LinearLayout ll;

        public MyViewHolder(HistoryAdapter moviesadapter, View view) {
            super(view);
            // Stores the holder's unbinder in the adapter field, replacing the one set by the
            // previous holder.
            mUnbinder = ButterKnife.bind(this, view);
            mMoviesAdapter = moviesadapter;
        }

        @OnClick({R.id.ll})
        public void onClickMovieList(View view) {
            // Without a connection, only the dialog is shown and the presenter is not called.
            if (!ConnectionDetecter.isConnectingToInternet(mContext)) {
                Utility.openInternetConnectionDialog(mContext);
            } else {
                mMoviesAdapter.onClick(getAdapterPosition());
            }
        }


        /**
         * Writes the adapter-wide mItem, so every holder shares a single value.
         */
        public void setItem(String item) {
            mItem = item;
        }
    }
}
