/*
 * Connects a TV show row's poster image to its TvShowAdapter.MyViewHolder and sends clicks on the
 * ll_movie_list container to the holder's onClickMovieList through a debouncing listener. unbind
 * nulls the image field and detaches the listener, and it throws if called a second time.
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

public class TvShowAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private TvShowAdapter.MyViewHolder target;

  /**
   * Kept so that unbind can remove the listener set in the constructor.
   */
  private View llMovieListView;

  @UiThread
  public TvShowAdapter$MyViewHolder_ViewBinding(final TvShowAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Throws if source lacks imgViewMovieHome or it is not an ImageView.
    target.imgViewMovie = Utils.findRequiredViewAsType(source, R.id.imgViewMovieHome, "field 'imgViewMovie'", ImageView.class);
    View view = Utils.findRequiredView(source, R.id.ll_movie_list, "method 'onClickMovieList'");
    llMovieListView = view;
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
    TvShowAdapter.MyViewHolder target = this.target;
    // target is nulled just after this check, which makes a repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgViewMovie = null;

    llMovieListView.setOnClickListener(null);
    llMovieListView = null;
  }
}
