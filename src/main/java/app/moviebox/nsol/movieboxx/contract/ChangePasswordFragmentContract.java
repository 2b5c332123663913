/*
 * Defines the change-password screen's Model, View and Presenter. Presenter.onclicksubmit takes
 * the same three strings as Model.onClickSubmit, plus a trailing confirmPassword. View.onError,
 * View.onSuccess, errSubmit and onLoginSuccess each take a single message string.
 */
package app.moviebox.nsol.movieboxx.contract;

public interface ChangePasswordFragmentContract {
    interface Model{

        void onClickSubmit(String userId, String oldPassword, String newPassword);

        void onDestroy();
       }

    interface View{
          void initView();

        void onError(String message);

        void onSuccess(String message);

        void samepassword();

    }

    interface Presenter{
        void onCreate();

        void onDestroy();

        void onclicksubmit(String userId, String oldPassword, String newPassword, String confirmPassword);

        void errSubmit(String message);

        void onLoginSuccess(String message);
    }
}
