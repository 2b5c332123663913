/*
 * Binds a MoviesDetailAdapter episode row holder to its views. The constructor finds the image,
 * three text views and two buttons by id and stores them in the holder. It wires the play and
 * download buttons to onClickplay and onClickDownload through debouncing listeners. One local view
 * variable is reused for both buttons, so each button's view is saved in its own field before the
 * variable is reassigned. unbind clears the target first, so a second call throws, and then nulls
 * every view field and removes both listeners.
 */
package app.moviebox.nsol.movieboxx.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.moviebox.nsol.movieboxx.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MoviesDetailAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MoviesDetailAdapter.MyViewHolder target;

  /**
   * Raw View references kept so unbind can detach the listeners after the typed button fields are
   * nulled.
   */
  private View mButtonPlayView;

  private View mButtonDownloadView;

  @UiThread
  public MoviesDetailAdapter$MyViewHolder_ViewBinding(final MoviesDetailAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.mImgTvshowEpisode = Utils.findRequiredViewAsType(source, R.id.img_tvshow_episode, "field 'mImgTvshowEpisode'", ImageView.class);
    target.mTextViewEpisodeName = Utils.findRequiredViewAsType(source, R.id.tv_episode_name, "field 'mTextViewEpisodeName'", TextView.class);
    target.mTextViewEpisodeReleaseDate = Utils.findRequiredViewAsType(source, R.id.tv_episode_releasedate, "field 'mTextViewEpisodeReleaseDate'", TextView.class);
    target.mTextViewEpisodeDesc = Utils.findRequiredViewAsType(source, R.id.tv_episode_desc, "field 'mTextViewEpisodeDesc'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.btn_play, "field 'mButtonPlay' and method 'onClickplay'");
    target.mButtonPlay = Utils.castView(view, R.id.btn_play, "field 'mButtonPlay'", Button.class);
    mButtonPlayView = view;
    // The listener captures the final target parameter, so clicks reach the holder bound here even
    // after the field is cleared.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickplay(p0);
      }
    });
    // Reassigning view is safe here only because the play button's view was already saved in
    // mButtonPlayView.
    view = Utils.findRequiredView(source, R.id.btn_download, "field 'mButtonDownload' and method 'onClickDownload'");
    target.mButtonDownload = Utils.castView(view, R.id.btn_download, "field 'mButtonDownload'", Button.class);
    mButtonDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDownload(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MoviesDetailAdapter.MyViewHolder target = this.target;
    // A binding is single use: once cleared it cannot be unbound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgTvshowEpisode = null;
    target.mTextViewEpisodeName = null;
    target.mTextViewEpisodeReleaseDate = null;
    target.mTextViewEpisodeDesc = null;
    target.mButtonPlay = null;
    target.mButtonDownload = null;

    mButtonPlayView.setOnClickListener(null);
    mButtonPlayView = null;
    mButtonDownloadView.setOnClickListener(null);
    mButtonDownloadView = null;
  }
}
