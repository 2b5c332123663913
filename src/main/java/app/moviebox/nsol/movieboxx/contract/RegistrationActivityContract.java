package app.moviebox.nsol.movieboxx.contract;

import java.util.ArrayList;

public interface RegistrationActivityContract {
    interface Model{
        void getLanguage();

        /**
         * confirmPassword reaches the Model here. The list ends ip, mac, deviceId, whereas
         * LoginActivityContract ends deviceId, ip, mac.
         */
        void registerUser(String name, String emailId, String password, String confirmPassword,String contactNo,String selectedLanguage,String ip,String mac,String deviceId);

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
         * Raw ArrayList of languages; the element type is left to the implementations.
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

        void onClickRegister(android.view.View view, String edtName,String edtEmail, String edtPassword, String edtConfirmedPassword, String edtMobile, String selectedLanguage,String ip,String mac,String deviceId);

        void ipCheck(String message);
    }
}
