/*
 * Connects a FeaturedMovieAdapter holder to its row views with ButterKnife: it fills the image
 * field and sends taps on ll_movie_list to the holder's onClickMovieList. unbind reverses this and
 * may run only once.
 */
package app.moviebox.nsol.movieboxx.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import app.moviebox.nsol.movieboxx.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FeaturedMovieAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private FeaturedMovieAdapter.MyViewHolder target;

  private View llMovieListView;

  @UiThread
  public FeaturedMovieAdapter$MyViewHolder_ViewBinding(final FeaturedMovieAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.imgViewMovie = Utils.findRequiredViewAsType(source, R.id.imgViewMovieHome, "field 'imgViewMovie'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_movie_list, "method 'onClickMovieList'");
    llMovieListView = view;
    // The debouncing listener ignores repeat taps until the current click has been handled, so a
    // double tap does not call onClickMovieList twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMovieList(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeaturedMovieAdapter.MyViewHolder target = this.target;
    // A second unbind throws, because the target reference is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgViewMovie = null;

    llMovieListView.setOnClickListener(null);
    llMovieListView = null;
  }
}
