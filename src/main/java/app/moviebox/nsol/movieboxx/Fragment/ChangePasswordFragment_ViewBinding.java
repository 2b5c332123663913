/*
 * Connects ChangePasswordFragment to its inflated layout. The constructor looks up the three
 * password boxes by id, stores them in the fragment's fields and attaches a debounced click
 * listener to the submit button that calls onclicksubmit. unbind undoes all of this and may run
 * only once.
 */
package app.moviebox.nsol.movieboxx.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import app.moviebox.nsol.movieboxx.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChangePasswordFragment_ViewBinding implements Unbinder {
  private ChangePasswordFragment target;

  private View view2131296312;

  @UiThread
  public ChangePasswordFragment_ViewBinding(final ChangePasswordFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not an
    // EditText, so a layout mismatch fails here at bind time.
    target.oldpassword = Utils.findRequiredViewAsType(source, R.id.edt_old_password, "field 'oldpassword'", EditText.class);
    target.newpassword = Utils.findRequiredViewAsType(source, R.id.edt_new_password, "field 'newpassword'", EditText.class);
    target.confpassword = Utils.findRequiredViewAsType(source, R.id.edt_conf_password, "field 'confpassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit_changepassword, "method 'onclicksubmit'");
    view2131296312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclicksubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oldpassword = null;
    target.newpassword = null;
    target.confpassword = null;

    view2131296312.setOnClickListener(null);
    view2131296312 = null;
  }
}
