/*
 * Binds SettingFragment to its layout. Four EditTexts for first name, last name, phone and email,
 * the profile ImageView, a ProgressBar and the update button are looked up by id and stored in the
 * fragment's fields. The profile image is both a field and a click target that calls onClickImage,
 * and the update button calls onClickUpdate, each through a debounced listener. unbind clears the
 * six fields and both listeners, and may run only once.
 */
package app.moviebox.nsol.movieboxx.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.moviebox.nsol.movieboxx.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  /**
   * The image and button views are held so unbind can detach their listeners; the update button is
   * not otherwise stored in the fragment.
   */
  private View view2131296413;

  private View view2131296313;

  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    target.firstname = Utils.findRequiredViewAsType(source, R.id.edt_firstname_setting, "field 'firstname'", EditText.class);
    target.lastname = Utils.findRequiredViewAsType(source, R.id.edt_lastname_setting, "field 'lastname'", EditText.class);
    target.phonenumber = Utils.findRequiredViewAsType(source, R.id.edt_phone_setting, "field 'phonenumber'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.edt_email_setting, "field 'email'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_setting, "field 'img_profile' and method 'onClickImage'");
    // The image is found once as a plain View for the listener, then castView checks that it is an
    // ImageView before it is stored.
    target.img_profile = Utils.castView(view, R.id.img_setting, "field 'img_profile'", ImageView.class);
    view2131296413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickImage();
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_place_holder, "field 'mProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btn_update_setting, "method 'onClickUpdate'");
    view2131296313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUpdate();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingFragment target = this.target;
    // A second unbind throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstname = null;
    target.lastname = null;
    target.phonenumber = null;
    target.email = null;
    target.img_profile = null;
    target.mProgressBar = null;

    view2131296413.setOnClickListener(null);
    view2131296413 = null;
    view2131296313.setOnClickListener(null);
    view2131296313 = null;
  }
}
