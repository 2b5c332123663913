package app.moviebox.nsol.movieboxx.contract;

/**
 * Feedback screen contract. Model and Presenter share one onClickSubmit signature, so the
 * arguments pass through in the order userId, subject, email, message.
 */
public interface FeedbackFragmentContract {

    interface Model{
        void onClickSubmit(String userId, String subject, String email, String message);


        void onDestroy();

    }
    interface View{
      void initView();
       void showProgress();
       void hideProgress();
       void sucsessToast(String message);
       void  errorEmail();
       void errorSubmit(String message);

    }
    interface Presenter{

        void onCreate();


        void onDestroy();

        void onLoginSuccess(String message);

        void errSubmit(String message);

        void onClickSubmit(String userId, String subject, String email, String message);
    }

}
