/*
 * Connects MovieDetailActivity's view fields to views found by id and routes clicks on the back,
 * download and watch-online views to the activity's handler methods. The constructor fills every
 * field and attaches the listeners. unbind later clears those fields and detaches the listeners,
 * and it may run only once per binding. The view references kept in this class exist so that
 * unbind can remove the listeners after the activity's own fields are nulled.
 */
package app.moviebox.nsol.movieboxx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import app.moviebox.nsol.movieboxx.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MovieDetailActivity_ViewBinding implements Unbinder {
  private MovieDetailActivity target;

  private View viewTvBack;

  private View viewBtnDownload;

  private View viewBtnWatchOnline;

  /**
   * Looks views up in the window's decor view, so the activity's content view must already be set,
   * or the required-view lookups fail.
   */
  @UiThread
  public MovieDetailActivity_ViewBinding(MovieDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MovieDetailActivity_ViewBinding(final MovieDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type; the quoted
    // text only names the field in that error.
    target.movieName = Utils.findRequiredViewAsType(source, R.id.tvMovieNameMovieDetail, "field 'movieName'", TextView.class);
    target.movieProdu = Utils.findRequiredViewAsType(source, R.id.tvProducerMovieDetail, "field 'movieProdu'", TextView.class);
    target.movieDiscription = Utils.findRequiredViewAsType(source, R.id.tvDescriptionMovieDetail, "field 'movieDiscription'", TextView.class);
    target.moviedirector = Utils.findRequiredViewAsType(source, R.id.tvDirectorMovieDetail, "field 'moviedirector'", TextView.class);
    target.movieCa = Utils.findRequiredViewAsType(source, R.id.tvCastMovieDetail, "field 'movieCa'", TextView.class);
    target.movieRat = Utils.findRequiredViewAsType(source, R.id.ratigmovieMovieDetail, "field 'movieRat'", RatingBar.class);
    target.movieImge = Utils.findRequiredViewAsType(source, R.id.imgviewMovieDetail, "field 'movieImge'", ImageView.class);
    target.mRecyclerViewTvEpisode = Utils.findRequiredViewAsType(source, R.id.recycler_view_episode, "field 'mRecyclerViewTvEpisode'", RecyclerView.class);
    target.mLlBtnMovieDetail = Utils.findRequiredViewAsType(source, R.id.ll_btn_movie_detail, "field 'mLlBtnMovieDetail'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_movie_detail, "field 'toolbar'", Toolbar.class);
    target.txtTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'txtTitleName'", TextView.class);
    // Found as a plain View first because the same view both fills a field and gets a listener.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvback' and method 'onClickBack'");
    target.tvback = Utils.castView(view, R.id.tv_back, "field 'tvback'", TextView.class);
    viewTvBack = view;
    // Debouncing listeners drop rapid repeat taps, so one fast double tap reaches onClickBack
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDownloadMovieDetail, "field 'download' and method 'onclickdoenload'");
    target.download = Utils.castView(view, R.id.btnDownloadMovieDetail, "field 'download'", Button.class);
    viewBtnDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickdoenload();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnWatchonline, "field 'watchOnline' and method 'onClickWatchOnline'");
    target.watchOnline = Utils.castView(view, R.id.btnWatchonline, "field 'watchOnline'", Button.class);
    viewBtnWatchOnline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other two handlers, this one receives the clicked view.
        target.onClickWatchOnline(p0);
      }
    });
    target.scroolViewMovieDetail = Utils.findRequiredViewAsType(source, R.id.scroolViewMovieDetail, "field 'scroolViewMovieDetail'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies and nulls target first, so a second unbind hits the null check and throws instead of
    // clearing twice.
    MovieDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.movieName = null;
    target.movieProdu = null;
    target.movieDiscription = null;
    target.moviedirector = null;
    target.movieCa = null;
    target.movieRat = null;
    target.movieImge = null;
    target.mRecyclerViewTvEpisode = null;
    target.mLlBtnMovieDetail = null;
    target.toolbar = null;
    target.txtTitleName = null;
    target.tvback = null;
    target.download = null;
    target.watchOnline = null;
    target.scroolViewMovieDetail = null;

    // Listeners are cleared through the saved views because the matching activity fields were
    // already set to null above.
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
    viewBtnDownload.setOnClickListener(null);
    viewBtnDownload = null;
    viewBtnWatchOnline.setOnClickListener(null);
    viewBtnWatchOnline = null;
  }
}
