/*
 * Looks up a RegistrationActivity's five text fields, its register button and the spnLangauge
 * spinner. Register taps go to onClickRegister and spinner selections to spinnerItemSelected. Both
 * interactive views are also stored in their own fields, so unbind can detach their listeners
 * after nulling the activity's fields. unbind may be called once.
 */
package app.moviebox.nsol.movieboxx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import app.moviebox.nsol.movieboxx.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RegistrationActivity_ViewBinding implements Unbinder {
  private RegistrationActivity target;

  private View viewBtnRegister;

  /**
   * Held as a plain View, which unbind casts back to AdapterView to clear the selection listener.
   */
  private View viewSpnLangauge;

  @UiThread
  public RegistrationActivity_ViewBinding(RegistrationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistrationActivity_ViewBinding(final RegistrationActivity target, View source) {
    this.target = target;

    View view;
    target.edtFirstname = Utils.findRequiredViewAsType(source, R.id.edtFirstname, "field 'edtFirstname'", EditText.class);
    target.edtLastname = Utils.findRequiredViewAsType(source, R.id.edtLastname, "field 'edtLastname'", EditText.class);
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edtEmail, "field 'edtEmail'", EditText.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edtPassword, "field 'edtPassword'", EditText.class);
    target.edtConfPassword = Utils.findRequiredViewAsType(source, R.id.edtConfPassword, "field 'edtConfPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnRegister, "field 'register' and method 'onClickRegister'");
    target.register = Utils.castView(view, R.id.btnRegister, "field 'register'", Button.class);
    viewBtnRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRegister(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.spnLangauge, "field 'spnLangauge' and method 'spinnerItemSelected'");
    target.spnLangauge = Utils.castView(view, R.id.spnLangauge, "field 'spnLangauge'", Spinner.class);
    viewSpnLangauge = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // castParam checks that the reporting AdapterView is a Spinner and throws, naming the
        // method and argument positions, if it is not. Only the position p2 is passed on, and p1
        // and p3 are dropped. For example, choosing the third entry calls
        // spinnerItemSelected(spinner, 2).
        target.spinnerItemSelected(Utils.castParam(p0, "onItemSelected", 0, "spinnerItemSelected", 0, Spinner.class), p2);
      }

      // Losing the selection needs no handling, so this does nothing.
      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistrationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtFirstname = null;
    target.edtLastname = null;
    target.edtEmail = null;
    target.edtPassword = null;
    target.edtConfPassword = null;
    target.register = null;
    target.spnLangauge = null;

    viewBtnRegister.setOnClickListener(null);
    viewBtnRegister = null;
    ((AdapterView<?>) viewSpnLangauge).setOnItemSelectedListener(null);
    viewSpnLangauge = null;
  }
}
