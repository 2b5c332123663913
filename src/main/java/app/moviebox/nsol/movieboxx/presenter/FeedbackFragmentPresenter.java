/*
 * Drives the feedback form. On submit it shows progress, validates the email with
 * Utility.isValidEmail, and then either forwards all four fields to the model or reports a bad
 * address. Both model callbacks hide the progress shown at submit before showing their message.
 */
package app.moviebox.nsol.movieboxx.presenter;

import app.moviebox.nsol.movieboxx.contract.FeedbackFragmentContract;
import app.moviebox.nsol.movieboxx.model.FeedbackFragmentModel;
import app.moviebox.nsol.movieboxx.util.Utility;

public class FeedbackFragmentPresenter implements FeedbackFragmentContract.Presenter {
    private FeedbackFragmentContract.View mView;
    private FeedbackFragmentContract.Model mModel;

    public FeedbackFragmentPresenter(FeedbackFragmentContract.View view) {
        this.mView = view;
        this.mModel = new FeedbackFragmentModel(this);
    }

    @Override
    public void onCreate() {
        if(mView != null){
            mView.initView();
        }
    }

    @Override
    public void onClickSubmit(String user_id, String subject, String email, String massage) {
        // Progress is shown before validation, so the invalid-email branch has to hide it again.
        mView.showProgress();
        if(Utility.isValidEmail(email)) {
            // Only the email is validated; the subject and message go through as given, even if
            // they are empty.
            mModel.onClickSubmit(user_id, subject, email, massage);
        }
        else {
            mView.hideProgress();
            mView.errorEmail();
        }

    }

    /**
     * Despite its name, this is the model's success callback for the feedback submission.
     */
    @Override
    public void onLoginSuccess(String message) {
        mView.hideProgress();
        mView.sucsessToast(message);
    }

    @Override
    public void errSubmit(String message) {
        mView.hideProgress();
        mView.errorSubmit(message);
    }

    /**
     * Tells the model first, while the reference is still set, then drops both references.
     */
    @Override
    public void onDestroy() {

        mModel.onDestroy();
        mView = null;
        mModel = null;

    }
}
