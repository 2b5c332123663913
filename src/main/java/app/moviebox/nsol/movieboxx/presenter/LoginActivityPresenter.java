/*
 * Handles the login screen. A login tap shows progress and passes the credentials and device
 * details to the model. Its callbacks either store the returned profile through the view and open
 * the home screen, or hide the progress and show an error or an address-check dialog. Register and
 * forgot-password taps go straight to the view, and a submitted forgot-password email goes to the
 * model, which answers with forgotSuccess.
 */
package app.moviebox.nsol.movieboxx.presenter;

import android.view.View;

import app.moviebox.nsol.movieboxx.contract.LoginActivityContract;
import app.moviebox.nsol.movieboxx.model.LoginActivityModel;

public class LoginActivityPresenter implements LoginActivityContract.Presenter {
    private LoginActivityContract.View mView;
    private LoginActivityContract.Model mModel;



    public LoginActivityPresenter(LoginActivityContract.View view) {
        this.mView = view;
        this.mModel = new LoginActivityModel(this);
    }

    @Override
    public void onCreate() {
        if(mView != null){
            mView.initView();
        }
    }

    @Override
    public void onClickLogin(View view, String email, String password, String deviceId, String deviceName, String deviceType, String macAddress) {
        mView.setProgressdailog();
        mModel.loginUser(email,password,deviceId,deviceName,deviceType,macAddress);
    }

    /**
     * The profile is saved through setPrefrence before navigation starts, and the progress is
     * hidden before both.
     */
    @Override
    public void onLoginSuccess(String userId, String userEmail, String firstName, String lastName, String phone,  String profilePic) {
        mView.hideProgressbar();
        mView.setPrefrence(userId,userEmail,firstName,lastName , phone, profilePic);
        mView.navigateToHomeActivity();
    }

    @Override
    public void onClickRegister(View view) {
        mView.navigateToRegisterActivity();
    }

    @Override
    public void onClickForgotPassword() {
        mView.openForgotPasswordDialog();
    }

    /**
     * No progress is shown for this request, and forgotSuccess hides none.
     */
    @Override
    public void submitForgotPasswordEmail(String email) {
        mModel.forgotPassword(email);
    }

    /**
     * Calls the model's onDestroy before dropping it.
     */
    @Override
    public void onDestroy() {
        mModel.onDestroy();
        mModel = null;

    }

    @Override
    public void errlogin(String message) {
        mView.hideProgressbar();
        mView.errorLogin(message);
    }

    @Override
    public void forgotSuccess(String message) {
        mView.forgotSuccess(message);
    }

    /**
     * Hides the login progress and shows the model's message in a dialog instead of navigating.
     */
    @Override
    public void ipCheck(String message) {
        mView.hideProgressbar();
        mView.onIpCheckDialog(message);
    }
}
