/*
 * Defines the login screen's Model, View and Presenter. Presenter.onClickLogin hands credentials
 * and device details to Model.loginUser. Presenter.onLoginSuccess receives six user fields in the
 * order that View.setPrefrence takes. A forgotten password goes from submitForgotPasswordEmail to
 * Model.forgotPassword, and a single message comes back through forgotSuccess.
 */
package app.moviebox.nsol.movieboxx.contract;

public interface LoginActivityContract {

    interface Model{
        /**
         * Takes six strings, in the order email, password, deviceId, deviceName, deviceType,
         * macAddress.
         */
        void loginUser(String email,String password,String deviceId, String deviceName, String deviceType, String macAddress);
        void forgotPassword(String email);

        void onDestroy();
    }
    interface View{

        void initView();

        void navigateToRegisterActivity();

        void  navigateToHomeActivity();

        void errorLogin(String message);

        void setProgressdailog();

        /**
         * Parameter order: userId, email, firstName, lastName, phone, profilePic.
         * Presenter.onLoginSuccess uses the same order.
         */
        void setPrefrence(String userId, String email, String firstName, String lastName, String phone, String profilePic);

        void hideProgressbar();

        void onIpCheckDialog(String message);

        void forgotSuccess(String message);

        void openForgotPasswordDialog();
    }
    interface Presenter{

        void onCreate();


        /**
         * Also receives the clicked Android View. Model.loginUser takes the same six strings
         * without it, in the order email, password, deviceId, deviceName, deviceType, macAddress.
         */
        void onClickLogin(android.view.View view, String email,String password, String deviceId, String deviceName, String deviceType, String macAddress);

        void onDestroy();

        void onClickRegister(android.view.View view);

        void errlogin(String message);

        void onLoginSuccess(String userId, String userEmail, String firstName, String lastName, String phone, String profilePic);

        void onClickForgotPassword();

        /**
         * Takes the single email string that Model.forgotPassword accepts.
         */
        void submitForgotPasswordEmail(String email);

        void ipCheck(String message);

        void forgotSuccess(String message);
    }

}
