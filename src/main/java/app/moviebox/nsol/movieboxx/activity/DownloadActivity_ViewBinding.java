/*
 * Binds DownloadActivity's views for ButterKnife. The constructor finds each required view under
 * the root and assigns it to the activity's fields. It attaches a debounced click listener on the
 * back view that calls onClockBack. unbind reverses all of this and may run only once.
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

public class DownloadActivity_ViewBinding implements Unbinder {
  private DownloadActivity target;

  /**
   * Keeps the back view so unbind can remove the click listener it was given.
   */
  private View view2131296625;

  @UiThread
  public DownloadActivity_ViewBinding(DownloadActivity target) {
    // Uses the window's decor view as the search root, so views anywhere in the activity layout
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadActivity_ViewBinding(final DownloadActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, so a layout change fails at bind time.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_download, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_back_download, "field 'back' and method 'onClockBack'");
    target.back = Utils.castView(view, R.id.tv_back_download, "field 'back'", TextView.class);
    view2131296625 = view;
    // DebouncingOnClickListener ignores further clicks that arrive before the current click has
    // been processed, so one tap finishes the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClockBack();
      }
    });
    target.screenName = Utils.findRequiredViewAsType(source, R.id.tv_title_name_download, "field 'screenName'", TextView.class);
    target.rv_download = Utils.findRequiredViewAsType(source, R.id.rv_download, "field 'rv_download'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadActivity target = this.target;
    // A second unbind throws here because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.back = null;
    target.screenName = null;
    target.rv_download = null;

    view2131296625.setOnClickListener(null);
    view2131296625 = null;
  }
}
