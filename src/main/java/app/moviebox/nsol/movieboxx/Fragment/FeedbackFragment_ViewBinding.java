/*
 * Binds FeedbackFragment to its layout. The constructor fills the subject, email and message
 * fields from the view tree and routes clicks on the submit button to onClickSubmit through a
 * debounced listener, which drops rapid repeated taps. unbind clears those fields and the
 * listener.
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

public class FeedbackFragment_ViewBinding implements Unbinder {
  private FeedbackFragment target;

  /**
   * The submit button is held only so unbind can remove its click listener.
   */
  private View view2131296304;

  @UiThread
  public FeedbackFragment_ViewBinding(final FeedbackFragment target, View source) {
    this.target = target;

    View view;
    target.subject = Utils.findRequiredViewAsType(source, R.id.edtSubjectFeedback, "field 'subject'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.edtEmailFeedback, "field 'email'", EditText.class);
    target.massage = Utils.findRequiredViewAsType(source, R.id.edtMassageFeedback, "field 'massage'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSubmitFeedback, "method 'onClickSubmit'");
    view2131296304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackFragment target = this.target;
    // The first unbind nulls target, so any later call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subject = null;
    target.email = null;
    target.massage = null;

    view2131296304.setOnClickListener(null);
    view2131296304 = null;
  }
}
