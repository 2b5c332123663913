/*
 * Defines the registration screen's Model, View and Presenter. Model.getLanguage loads the
 * language options. They return through onLanguageRetrived to View.setLanguage, and
 * spinnerItemSelectedLangauge takes the chosen language. The View has separate display methods for
 * empty fields, a bad email, a bad password and non-matching passwords.
 */
package app.moviebox.nsol.movieboxx.contract;

import java.util.ArrayList;

public interface RegistrationActivityContract {
    interface Model{
        void getLanguage();

        /**
         * deviceType comes before deviceName here, whereas LoginActivityContract.Model.loginUser
         * takes deviceName first.
         */
        void registerUser(String firstName, String lastName, String email, String password,String deviceId,String deviceType,String deviceName,String languageSelected,String macAddress);

     }
    interface View{

        void initView();

        void navigateToLoginActivity();

        void  displayNotEmptyField();

        void displayNotValidEmail();

        void displayNotValidPassword();

        void displayMatchPassword();

        void displayMessageOnUserRegistered(String message);

        /**
         * Takes a raw ArrayList, the same type as Presenter.onLanguageRetrived.
         */
        void setLanguage(ArrayList languages);

        void showProgressDialog();

        void hideProgressDialog();

        void ipcheck(String message);

    }
    interface Presenter{

        void onCreate();

        void onLanguageRetrived(ArrayList languages);

        void spinnerItemSelectedLangauge(String language);

        void onUserRegistered(String message);

        void onDestroy();

        /**
         * confirmPassword comes after deviceName and before macAddress. Model.registerUser has no
         * confirmPassword and takes languageSelected in that position.
         */
        void onClickRegister(android.view.View view, String firstName,String lastName, String email, String password, String deviceId, String deviceType,String deviceName,String confirmPassword,String macAddress);

        void ipCheck(String message);
    }
}
