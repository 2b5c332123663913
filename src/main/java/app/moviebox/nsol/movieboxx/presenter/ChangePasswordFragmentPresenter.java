/*
 * Mediates the change-password screen. On submit it checks that the new password and its
 * confirmation match, and only then passes the user id, old password and new password to the
 * model. The model's callbacks are relayed to the view as a success or an error message.
 */
package app.moviebox.nsol.movieboxx.presenter;

import app.moviebox.nsol.movieboxx.contract.ChangePasswordFragmentContract;
import app.moviebox.nsol.movieboxx.model.ChangePasswordFragmentModel;

public class ChangePasswordFragmentPresenter implements ChangePasswordFragmentContract.Presenter{
    private ChangePasswordFragmentContract.View mView;
    private ChangePasswordFragmentContract.Model mModel;

    public ChangePasswordFragmentPresenter(ChangePasswordFragmentContract.View view) {
        this.mView = view;
        this.mModel = new ChangePasswordFragmentModel(this);
    }

    @Override
    public void onCreate() {
        if(mView != null){
            mView.initView();
        }
    }

    @Override
    public void onclicksubmit(String user_id, String oldpassword, String newpassword, String confpassword) {

        // Exact, case-sensitive comparison; a null newpassword would throw here. The old password
        // is not checked locally, only sent to the model.
        if(newpassword.equals(confpassword)){
            mModel.onClickSubmit(user_id,oldpassword,newpassword);

        }
        else {
           mView.samepassword();
        }


    }

    /**
     * Despite its name, this serves as the model's success callback for the password change.
     */
    @Override
    public void onLoginSuccess(String message) {
        mView.onSuccess(message);
    }

    @Override
    public void errSubmit(String message) {
        mView.onError(message);
    }

    /**
     * The model's onDestroy is called while mModel is still set; clearing the references first
     * would dereference null.
     */
    @Override
    public void onDestroy() {
        mModel.onDestroy();
        mView = null;
        mModel = null;
    }
}
