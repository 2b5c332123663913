/*
 * Defines the splash screen's Model, View and Presenter. Model has only checkBaseUrl, with no
 * onDestroy. View offers navigation to the home screen or the login screen, plus a method to close
 * the splash screen.
 */
package app.moviebox.nsol.movieboxx.contract;

public interface SplashScreenActivityContract {
    interface Model{
      void checkBaseUrl();
    }
    interface View{

        void initView();

        void navigateToHomeActivity();

        void closeSplashScreenActivity();

       void navigateToLoginActivity();
    }
    interface Presenter{
        void onCreate();

        void onDestroy();

  }
}
