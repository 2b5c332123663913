/*
 * Connects one movie row's views to its MoviesPaginationAdapter.MyViewHolder. The constructor
 * looks up three text views and an image view by id and stores them in the holder's fields. It
 * also sends clicks on the row container to the holder's onClickMovieList through a debouncing
 * listener. unbind undoes this by nulling the fields and detaching that listener. It can run only
 * once per binding, because a second call finds target already cleared and throws.
 */
package app.moviebox.nsol.movieboxx.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.moviebox.nsol.movieboxx.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MoviesPaginationAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MoviesPaginationAdapter.MyViewHolder target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View llView;

  @UiThread
  public MoviesPaginationAdapter$MyViewHolder_ViewBinding(final MoviesPaginationAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with that id or the view is of another
    // class; the quoted text names the field in that error.
    target.title_movies = Utils.findRequiredViewAsType(source, R.id.title_movies, "field 'title_movies'", TextView.class);
    target.category_movie = Utils.findRequiredViewAsType(source, R.id.category_movie, "field 'category_movie'", TextView.class);
    target.rating_movie = Utils.findRequiredViewAsType(source, R.id.rating_movie, "field 'rating_movie'", TextView.class);
    target.imgViewMovie = Utils.findRequiredViewAsType(source, R.id.imgViewMovies, "field 'imgViewMovie'", ImageView.class);
    // The string names the method that needs this view, for use in the error raised when the ll
    // view is missing.
    View view = Utils.findRequiredView(source, R.id.ll, "method 'onClickMovieList'");
    llView = view;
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
    MoviesPaginationAdapter.MyViewHolder target = this.target;
    // Guards against a second unbind; target is cleared right after, so that call would find it
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_movies = null;
    target.category_movie = null;
    target.rating_movie = null;
    target.imgViewMovie = null;

    llView.setOnClickListener(null);
    llView = null;
  }
}
