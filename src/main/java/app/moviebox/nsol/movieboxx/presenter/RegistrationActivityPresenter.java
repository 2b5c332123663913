/*
 * Handles the registration screen. On create it shows the view and asks the model for the language
 * list, which returns through onLanguageRetrived. The chosen language is kept from spinner events
 * and sent with the form once validation passes. The model reports success through
 * onUserRegistered and failure through ipCheck. Both close the progress dialog that
 * onClickRegister opened.
 */
package app.moviebox.nsol.movieboxx.presenter;

import android.view.View;

import app.moviebox.nsol.movieboxx.contract.RegistrationActivityContract;
import app.moviebox.nsol.movieboxx.model.RegistrationActivityModel;
import app.moviebox.nsol.movieboxx.util.Utility;

import java.util.ArrayList;

public class RegistrationActivityPresenter implements RegistrationActivityContract.Presenter {
    private RegistrationActivityContract.View mView;
    private RegistrationActivityContract.Model mModel;
    private String languageSelected;

    public RegistrationActivityPresenter(RegistrationActivityContract.View view) {
        mView = view;
        mModel = new RegistrationActivityModel(this);
    }

    @Override
    public void onCreate() {
        if (mView != null) {
            mView.initView();
            mModel.getLanguage();
        }
    }

    @Override
    public void onLanguageRetrived(ArrayList languageList) {
        mView.setLanguage(languageList);
    }

    @Override
    public void onClickRegister(View view, String firstName, String lastName, String email, String password, String deviceId, String
            deviceType, String deviceName, String confPassword, String macAddress) {
        // Checks run in a fixed order and stop at the first failure: email format, password rule,
        // required fields, then confirmation match. Only one error is shown per click.
        if (!Utility.isValidEmail(email)) {
            mView.displayNotValidEmail();
        } else if (!Utility.isValidPassword(password)) {
            mView.displayNotValidPassword();
        } else if (firstName.isEmpty() || lastName.isEmpty() || email.isEmpty() || password.isEmpty()) {
            mView.displayNotEmptyField();
        } else if (!password.equals(confPassword)) {
            mView.displayMatchPassword();
        } else {
            mView.showProgressDialog();
            // languageSelected is still null here if no spinner selection has been reported yet.
            mModel.registerUser(firstName, lastName, email, password, deviceId, deviceType, deviceName, languageSelected, macAddress);
        }
    }


    @Override
    public void spinnerItemSelectedLangauge(String langauge) {
        // Stores the latest selection, so only the last choice before submitting is sent.
        languageSelected = langauge;
    }


    @Override
    public void onUserRegistered(String message) {
        mView.hideProgressDialog();
        mView.displayMessageOnUserRegistered(message);
        // The success message is shown first, then the view moves on to login.
        mView.navigateToLoginActivity();
    }

    @Override
    public void onDestroy() {
        mView = null;
        mModel = null;
        languageSelected =null;
    }

    @Override
    public void ipCheck(String message) {
        // Error path from the model. Progress closes before the view handles the message.
        mView.hideProgressDialog();
          mView.ipcheck(message);
    }
}
