/*
 * Shows a list of featured movie images, loaded with Glide. A tap on any row checks connectivity
 * and either opens the no-internet dialog or calls the presenter's onClickMovieHome; no position
 * or movie is passed with it. onDestroy clears the list the caller passed in, unbinds the last
 * holder's views and drops the context, presenter and other references.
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

public class FeaturedMovieAdapter extends RecyclerView.Adapter<FeaturedMovieAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * Each new holder overwrites this, so it always points to the most recently created holder's
     * bindings.
     */
    private Unbinder mUnbinder;
    private List<Movie> moviesList;
    private FeaturedMovieAdapter mFeaturedMovieAdapter;
    private HomeActivityContract.Presenter mPresenter;
    private String mItem;

    public FeaturedMovieAdapter(Context context, List<Movie> moviesList,
                                HomeActivityContract.Presenter presenter) {
        mContext = context;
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
        Movie movie = moviesList.get(position);
        Glide.with(mContext).load(movie.getMovieImg()).into(holder.imgViewMovie);
    }

    @Override
    public int getItemCount() {
        return moviesList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imgViewMovieHome)
        ImageView imgViewMovie;

        public MyViewHolder(FeaturedMovieAdapter featuredMovieAdapter, View view) {
            super(view);
            // Writes into the outer adapter's fields, because this is an inner class, so every
            // holder replaces the shared unbinder and adapter reference.
            FeaturedMovieAdapter.this.mUnbinder = ButterKnife.bind(this, view);
            FeaturedMovieAdapter.this.mFeaturedMovieAdapter = featuredMovieAdapter;
        }

        @OnClick({R.id.ll_movie_list})
        public void onClickMovieList(View view) {
            if (!ConnectionDetecter.isConnectingToInternet(mContext)) {
                Utility.openInternetConnectionDialog(mContext);
            } else {
                // Called the same way for every row, since it carries no row data.
                mPresenter.onClickMovieHome();
            }
        }

        /**
         * Sets the adapter-wide mItem, so the last call from any holder wins.
         */
        public void setItem(String item) {
            FeaturedMovieAdapter.this.mItem = item;
        }
    }

    public void onDestroy() {
        if (mUnbinder != null) mUnbinder.unbind();
        // Empties the same list object the caller passed to the constructor, not a copy.
        moviesList.clear();
        mUnbinder = null;
        mContext = null;
        mItem = null;
        mPresenter = null;
        mFeaturedMovieAdapter = null;
    }
}
