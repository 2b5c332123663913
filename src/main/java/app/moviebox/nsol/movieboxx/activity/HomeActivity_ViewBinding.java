/*
 * Looks up a HomeActivity's drawer, navigation view, toolbar, two buttons, two RecyclerViews and
 * the tvseeallM and tvseeallT text views, and routes taps on the two buttons to the activity's
 * click handlers. The one-argument constructor searches the window's decor view. The two clickable
 * views are also kept in their own fields, so unbind can detach their listeners after the
 * activity's fields are nulled. A binding may be unbound once.
 */
package app.moviebox.nsol.movieboxx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.moviebox.nsol.movieboxx.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  /**
   * Kept apart from target.btnDownload because unbind nulls that field before it needs the view
   * again to clear its listener.
   */
  private View viewBtnDownloadHomeActivity;

  private View viewBtnYearHomeActivity;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // The decor view covers the whole window, so every id below is searched for across the
    // activity's full layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws IllegalStateException naming the field when the id is missing
    // or the view has the wrong type, so a layout change fails here at bind time.
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    view = Utils.findRequiredView(source, R.id.btnDownloadHomeActivity, "field 'btnDownload' and method 'onClickDownloadHomeActivity'");
    target.btnDownload = Utils.castView(view, R.id.btnDownloadHomeActivity, "field 'btnDownload'", Button.class);
    viewBtnDownloadHomeActivity = view;
    // The debouncing listener drops a repeat tap that arrives before it resets, so a quick double
    // tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDownloadHomeActivity(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbarHomeActivity, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.btnYearHomeActivity, "field 'btnYearHomeActivity' and method 'onClickYearHomeActivity'");
    target.btnYearHomeActivity = Utils.castView(view, R.id.btnYearHomeActivity, "field 'btnYearHomeActivity'", Button.class);
    viewBtnYearHomeActivity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickYearHomeActivity(p0);
      }
    });
    target.rvMovieHomeActivity = Utils.findRequiredViewAsType(source, R.id.rvMovieHomeActivity, "field 'rvMovieHomeActivity'", RecyclerView.class);
    target.rvTvshowHomeActivity = Utils.findRequiredViewAsType(source, R.id.rvTvshowHomeActivity, "field 'rvTvshowHomeActivity'", RecyclerView.class);
    target.tvseeallM = Utils.findRequiredViewAsType(source, R.id.tvseeallM, "field 'tvseeallM'", TextView.class);
    target.tvseeallT = Utils.findRequiredViewAsType(source, R.id.tvseeallT, "field 'tvseeallT'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawer = null;
    target.navigationView = null;
    target.btnDownload = null;
    target.toolbar = null;
    target.btnYearHomeActivity = null;
    target.rvMovieHomeActivity = null;
    target.rvTvshowHomeActivity = null;
    target.tvseeallM = null;
    target.tvseeallT = null;

    // Detaching the listeners drops the anonymous classes that hold the activity, so these views
    // no longer reference it.
    viewBtnDownloadHomeActivity.setOnClickListener(null);
    viewBtnDownloadHomeActivity = null;
    viewBtnYearHomeActivity.setOnClickListener(null);
    viewBtnYearHomeActivity = null;
  }
}
