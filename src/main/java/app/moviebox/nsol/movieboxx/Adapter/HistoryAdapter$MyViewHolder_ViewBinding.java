/*
 * Connects a HistoryAdapter holder to its row views with ButterKnife: it fills the three text
 * fields, the image and the ll layout, and sends taps on ll to onClickMovieList. unbind clears
 * every field and the listener, and may run only once.
 */
package app.moviebox.nsol.movieboxx.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.moviebox.nsol.movieboxx.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HistoryAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private HistoryAdapter.MyViewHolder target;

  private View llView;

  @UiThread
  public HistoryAdapter$MyViewHolder_ViewBinding(final HistoryAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.title_movies = Utils.findRequiredViewAsType(source, R.id.title_movies, "field 'title_movies'", TextView.class);
    target.category_movie = Utils.findRequiredViewAsType(source, R.id.category_movie, "field 'category_movie'", TextView.class);
    target.rating_movie = Utils.findRequiredViewAsType(source, R.id.rating_movie, "field 'rating_movie'", TextView.class);
    target.imgViewMovie = Utils.findRequiredViewAsType(source, R.id.imgViewMovies, "field 'imgViewMovie'", ImageView.class);
    // The same view serves as both the ll field and the click target, so it is looked up once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.ll, "field 'll' and method 'onClickMovieList'");
    target.ll = Utils.castView(view, R.id.ll, "field 'll'", LinearLayout.class);
    llView = view;
    // Debounced so that a quick second tap does not start playback twice.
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
    HistoryAdapter.MyViewHolder target = this.target;
    // The target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_movies = null;
    target.category_movie = null;
    target.rating_movie = null;
    target.imgViewMovie = null;
    target.ll = null;

    // Removing the listener stops the view from calling back into a holder whose fields are now
    // null.
    llView.setOnClickListener(null);
    llView = null;
  }
}
