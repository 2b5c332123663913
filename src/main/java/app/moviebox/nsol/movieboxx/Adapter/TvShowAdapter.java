/*
 * Shows TV show posters in a RecyclerView. Each row inflates featured_movie_list and loads only
 * its movie's image through Glide. A tap on any row, once the connectivity check passes, calls the
 * presenter's onClickTvShowHome without passing which row was tapped. Every holder writes its
 * Unbinder and the adapter into the outer fields, and onDestroy uses and then clears them.
 */
package app.moviebox.nsol.movieboxx.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.moviebox.nsol.movieboxx.R;
import app.moviebox.nsol.movieboxx.contract.HomeActivityContract;
import app.moviebox.nsol.movieboxx.model.Movie;
import app.moviebox.nsol.movieboxx.util.ConnectionDetecter;
import app.moviebox.nsol.movieboxx.util.Utility;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;

import java.util.List;

public class TvShowAdapter extends RecyclerView.Adapter<TvShowAdapter.MyViewHolder> {
    private Context mContext;
    private List<Movie> moviesList;
    private TvShowAdapter mTvShowAdapter;
    private String mItem;
    /**
     * Receives every row tap; it is nulled by onDestroy.
     */
    private HomeActivityContract.Presenter mPresenter;
    private Unbinder mUnbinder;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgViewMovieHome)
        ImageView imgViewMovie;

        public MyViewHolder(TvShowAdapter adapter, View view) {
            super(view);
            // Overwrites the outer field, so only the newest holder's Unbinder is kept.
            mUnbinder = ButterKnife.bind(this, view);
            mTvShowAdapter = adapter;
        }

        public void setItem(String item) {
            mItem = item;
        }

        @OnClick(R.id.ll_movie_list)
        public void onClickMovieList(View view) {
            // Without a connection a dialog opens, and the presenter is not called.
            if (!ConnectionDetecter.isConnectingToInternet(mContext))
                Utility.openInternetConnectionDialog(mContext);
            else
                mPresenter.onClickTvShowHome();
        }
    }

    public TvShowAdapter(Context mContext, List<Movie> moviesList, HomeActivityContract.Presenter presenter) {
        this.mContext = mContext;
        // Stored by reference, so onDestroy's clear also empties the caller's list.
        this.moviesList = moviesList;
        mPresenter = presenter;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.featured_movie_list, parent, false);
        return new MyViewHolder(this, itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // position indexes moviesList directly, so the list must not shrink without the adapter
        // being notified.
        Movie movie = moviesList.get(position);
        Glide.with(mContext).load(movie.getMovieImg()).into(holder.imgViewMovie);
    }

    @Override
    public int getItemCount() {
        return moviesList.size();
    }

    /**
     * Unbinding runs before the fields are nulled, and is skipped when no row was ever created.
     */
    public void onDestroy() {
        if (mUnbinder != null) mUnbinder.unbind();
        // After this, getItemCount returns 0 while the nulled context and presenter make any
        // further bind or tap fail.
        moviesList.clear();
        mUnbinder = null;
        mItem = null;
        mContext = null;
        mPresenter = null;
        mTvShowAdapter = null;
    }
}
