package app.moviebox.nsol.movieboxx.contract;

/**
 * Login screen contract, which also covers the forgot-password dialog and its submit.
 */
public interface LoginActivityContract {

    interface Model{
        void loginUser(String name,String emailId,String password, String deviceId, String ip, String mac);
        void forgotPassword(String emailId);

        void onDestroy();
    }
    interface View{

        void initView();

        void navigateToRegisterActivity();

        void  navigateToHomeActivity();

        void errorLogin(String message);

        void setProgressdailog();

        void setPrefrence(String userId, String token, String name, String email, String image, String type);

        void hideProgressbar();

        void onIpCheckDialog(String ip);

        void forgotSuccess(String message);

        void openForgotPasswordDialog();
    }
    interface Presenter{

        void onCreate();


        /**
         * Also receives the clicked Android View. Model.loginUser takes the same six strings
         * without it, in the order name, email, password, deviceId, ip, mac.
         */
        void onClickLogin(android.view.View view, String edtNameLogin,String edtEmailLogin, String edtPasswordLogin, String deviceId, String ip, String mac);

        void onDestroy();

        void onClickRegister(android.view.View view);

        void errlogin(String message);

        /**
         * Same six fields in the same order as View.setPrefrence, so values can be passed straight
         * through.
         */
        void onLoginSuccess(String userId, String token, String name, String email, String image, String type);

        void onClickForgotPassword();

        void submitForgotPasswordEmail(String emailId);

        void ipCheck(String ip);

        void forgotSuccess(String message);
    }

}
