/*
 * Connects the activity's annotated fields to views found in a source view, routes clicks on the
 * back label to the activity's onClick(), and undoes both in unbind.
 */
package app.moviebox.nsol.movieboxx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.moviebox.nsol.movieboxx.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MoviesByYearActivity_ViewBinding implements Unbinder {
  private MoviesByYearActivity target;

  private View view2131296293;

  @UiThread
  public MoviesByYearActivity_ViewBinding(MoviesByYearActivity target) {
    // With only the activity given, views are looked up from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoviesByYearActivity_ViewBinding(final MoviesByYearActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbaryear, "field 'mToolbar'", Toolbar.class);
    target.tv_toolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_year, "field 'tv_toolbar'", TextView.class);
    // Throws if no view with this id exists; the text names the field and method for that error.
    view = Utils.findRequiredView(source, R.id.back_toolbar_year, "field 'back_toolbar_year' and method 'onClick'");
    target.back_toolbar_year = Utils.castView(view, R.id.back_toolbar_year, "field 'back_toolbar_year'", TextView.class);
    // Kept so unbind can remove the click listener.
    view2131296293 = view;
    // DebouncingOnClickListener drops further clicks arriving right after one it has passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mRecyclerViewMovieYear = Utils.findRequiredViewAsType(source, R.id.rv_movie_year, "field 'mRecyclerViewMovieYear'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoviesByYearActivity target = this.target;
    // A second unbind throws, since target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.tv_toolbar = null;
    target.back_toolbar_year = null;
    target.mRecyclerViewMovieYear = null;

    view2131296293.setOnClickListener(null);
    view2131296293 = null;
  }
}
