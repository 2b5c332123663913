/*
 * Binds a MoviesAdapter row holder to its views. The constructor finds each required view in the
 * row by id and stores it in the holder's fields. It also routes clicks on the ll container to the
 * holder's onClickMovieList through a debouncing listener. unbind undoes this, and a binding can
 * be unbound only once, because it clears the target first and throws on a second call.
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

public class MoviesAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MoviesAdapter.MyViewHolder target;

  /**
   * Kept apart from the typed ll field so unbind can still remove the click listener after that
   * field is nulled.
   */
  private View llView;

  @UiThread
  public MoviesAdapter$MyViewHolder_ViewBinding(final MoviesAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.title_movies = Utils.findRequiredViewAsType(source, R.id.title_movies, "field 'title_movies'", TextView.class);
    target.category_movie = Utils.findRequiredViewAsType(source, R.id.category_movie, "field 'category_movie'", TextView.class);
    target.rating_movie = Utils.findRequiredViewAsType(source, R.id.rating_movie, "field 'rating_movie'", TextView.class);
    target.imgViewMovie = Utils.findRequiredViewAsType(source, R.id.imgViewMovies, "field 'imgViewMovie'", ImageView.class);
    // The description names both the field and the click method, so a failed lookup reports both
    // uses of this view.
    View view = Utils.findRequiredView(source, R.id.ll, "field 'll' and method 'onClickMovieList'");
    target.ll = Utils.castView(view, R.id.ll, "field 'll'", LinearLayout.class);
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
    MoviesAdapter.MyViewHolder target = this.target;
    // A second unbind fails here, before any cleared field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_movies = null;
    target.category_movie = null;
    target.rating_movie = null;
    target.imgViewMovie = null;
    target.ll = null;

    llView.setOnClickListener(null);
    llView = null;
  }
}
