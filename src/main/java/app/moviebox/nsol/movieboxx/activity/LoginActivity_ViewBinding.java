/*
 * Looks up a LoginActivity's progress bar, email and password fields, login button, and the forgot
 * and register text views. Taps on the last three go to onClickLogin, onClickForgotPassword and
 * onClickRegister. The clickable views are also held in their own fields, so unbind can remove
 * their listeners after the activity's fields are nulled. Bind once, unbind once: a second unbind
 * throws.
 */
package app.moviebox.nsol.movieboxx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.moviebox.nsol.movieboxx.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View viewBtnLogin;

  private View viewTvForgot;

  private View viewTvRegister;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view spans the whole window, so the ids are looked up across the full layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress_login, "field 'progress'", ProgressBar.class);
    target.edtEmailLogin = Utils.findRequiredViewAsType(source, R.id.edtEmailLogin, "field 'edtEmailLogin'", EditText.class);
    target.edtPasswordLogin = Utils.findRequiredViewAsType(source, R.id.edtPasswordLogin, "field 'edtPasswordLogin'", EditText.class);
    // The message names both the field and the handler, since a missing btnLogin breaks both.
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'login' and method 'onClickLogin'");
    target.login = Utils.castView(view, R.id.btnLogin, "field 'login'", Button.class);
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvForgot, "field 'forgot' and method 'onClickForgotPassword'");
    target.forgot = Utils.castView(view, R.id.tvForgot, "field 'forgot'", TextView.class);
    viewTvForgot = view;
    // Debouncing ignores a tap that lands before the listener resets, so a quick double tap runs
    // onClickForgotPassword only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForgotPassword(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRegister, "field 'register' and method 'onClickRegister'");
    target.register = Utils.castView(view, R.id.tvRegister, "field 'register'", TextView.class);
    viewTvRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRegister(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Nulling this.target before the fields makes any later unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progress = null;
    target.edtEmailLogin = null;
    target.edtPasswordLogin = null;
    target.login = null;
    target.forgot = null;
    target.register = null;

    // Removing the listeners releases the anonymous classes that capture the activity, so these
    // views no longer reference it.
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewTvForgot.setOnClickListener(null);
    viewTvForgot = null;
    viewTvRegister.setOnClickListener(null);
    viewTvRegister = null;
  }
}
