/*
 * Connects MoviesActivity's toolbar, two lists, back view and title view to views found by id. A
 * tap on the back view goes to onClickBack through a debouncing listener that drops rapid repeat
 * taps. The constructor fills the fields and attaches the listener. unbind later nulls them and
 * detaches the listener, and a second unbind throws. Because the one-argument constructor searches
 * the window's views, the activity's content view must be set before binding.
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

public class MoviesActivity_ViewBinding implements Unbinder {
  private MoviesActivity target;

  private View viewTvBack;

  @UiThread
  public MoviesActivity_ViewBinding(MoviesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoviesActivity_ViewBinding(final MoviesActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerViewTopTen = Utils.findRequiredViewAsType(source, R.id.rv_top_ten, "field 'mRecyclerViewTopTen'", RecyclerView.class);
    target.mRecyclerViewAllMovie = Utils.findRequiredViewAsType(source, R.id.rv_all_movie, "field 'mRecyclerViewAllMovie'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'mTextViewBack' and method 'onClickBack'");
    target.mTextViewBack = Utils.castView(view, R.id.tv_back, "field 'mTextViewBack'", TextView.class);
    // Kept so unbind can still detach the listener after mTextViewBack is set to null.
    viewTvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
    target.mTextViewScreenName = Utils.findRequiredViewAsType(source, R.id.tv_screen_name, "field 'mTextViewScreenName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking and nulling target first makes a repeated unbind fail on the check instead of
    // clearing twice.
    MoviesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerViewTopTen = null;
    target.mRecyclerViewAllMovie = null;
    target.mTextViewBack = null;
    target.mTextViewScreenName = null;

    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
  }
}
