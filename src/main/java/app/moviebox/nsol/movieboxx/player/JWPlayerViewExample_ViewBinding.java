/*
 * Binds the player activity's annotated fields to views in its layout, wires two click handlers
 * and clears it all again in unbind. The one-argument constructor searches from the window's decor
 * view. Each required lookup throws, naming the field, if the id is missing or has the wrong type.
 * Clicks on the cast image and the back text go through DebouncingOnClickListener to onClickCast
 * and onClickBack.
 */
package app.moviebox.nsol.movieboxx.player;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.moviebox.nsol.movieboxx.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.longtailvideo.jwplayer.JWPlayerView;

public class JWPlayerViewExample_ViewBinding implements Unbinder {
  private JWPlayerViewExample target;

  private View imgChromeCastView;

  private View tvBackPlayerView;

  @UiThread
  public JWPlayerViewExample_ViewBinding(JWPlayerViewExample target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JWPlayerViewExample_ViewBinding(final JWPlayerViewExample target, View source) {
    this.target = target;

    View view;
    target.mPlayerView = Utils.findRequiredViewAsType(source, R.id.jwplayer, "field 'mPlayerView'", JWPlayerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_player, "field 'mToolbar'", Toolbar.class);
    target.mTextViewScreenName = Utils.findRequiredViewAsType(source, R.id.tv_screen_name_player, "field 'mTextViewScreenName'", TextView.class);
    // The cast image is both a field and a click target, so its View is also kept for detaching
    // the listener in unbind.
    view = Utils.findRequiredView(source, R.id.img_chrome_cast, "field 'mImgChromeCast' and method 'onClickCast'");
    target.mImgChromeCast = Utils.castView(view, R.id.img_chrome_cast, "field 'mImgChromeCast'", ImageView.class);
    imgChromeCastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCast();
      }
    });
    target.mBlackView = Utils.findRequiredViewAsType(source, R.id.black_view, "field 'mBlackView'", LinearLayout.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.activity_jwplayerview, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    // The back text has no field; only its View is kept, for unbind.
    view = Utils.findRequiredView(source, R.id.tv_back_player, "method 'onClickBack'");
    tvBackPlayerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JWPlayerViewExample target = this.target;
    // Nulling target first means a second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPlayerView = null;
    target.mToolbar = null;
    target.mTextViewScreenName = null;
    target.mImgChromeCast = null;
    target.mBlackView = null;
    target.mCoordinatorLayout = null;

    imgChromeCastView.setOnClickListener(null);
    imgChromeCastView = null;
    tvBackPlayerView.setOnClickListener(null);
    tvBackPlayerView = null;
  }
}
