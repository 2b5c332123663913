/*
 * Shows the splash screen and asks the model to check the base URL. After a fixed delay it routes
 * to home or login, depending on whether a stored user id exists. The delayed step is a Runnable
 * posted on a Handler, and onDestroy removes it so it won't fire later. onDestroy needs onCreate
 * to have run first, because it uses the handler created in loadSplashScreen.
 */
package app.moviebox.nsol.movieboxx.presenter;

import android.os.Handler;

import app.moviebox.nsol.movieboxx.contract.SplashScreenActivityContract;
import app.moviebox.nsol.movieboxx.model.SplashScreenActivityModel;
import app.moviebox.nsol.movieboxx.prefrence.Movie4MePrefrence;

public class SplashScreenActivityPresenter implements SplashScreenActivityContract.Presenter {
    private SplashScreenActivityContract.View mView;
    /**
     * Delay in milliseconds: 3000 ms means routing happens about 3 seconds after onCreate.
     */
    private static int SPLASH_TIME_OUT = 3000;
    private Handler mHandler;
    private Runnable mRunnable;
    private SplashScreenActivityContract.Model mModel;

    public SplashScreenActivityPresenter(SplashScreenActivityContract.View view) {
        mView=view;
        mModel=new SplashScreenActivityModel(this);
    }

    @Override
    public void onCreate() {
        mView.initView();
        // The timer starts as soon as checkBaseUrl returns; the routing waits on no callback from
        // that check.
        mModel.checkBaseUrl();
        loadSplashScreen();

    }

    @Override
    public void onDestroy() {
        mHandler.removeCallbacks(mRunnable);
        mRunnable =null;
        mHandler=null;
    }

    private void loadSplashScreen() {
        // A Handler built with no argument uses the calling thread's Looper, so run() executes on
        // the thread that called onCreate.
        mHandler=new Handler();
        // A null or empty stored user id leads to login; any other value counts as logged in and
        // leads to home.
        mRunnable=new Runnable() {
            @Override
            public void run() {
                // Check Prefrences have userId or not
                if (Movie4MePrefrence.getUserId() != null && !Movie4MePrefrence.getUserId().equalsIgnoreCase("")) {
                    mView.navigateToHomeActivity();
                } else {
                    mView.navigateToLoginActivity();
                }
                // The splash screen closes in either branch, after navigation has been requested.
                mView.closeSplashScreenActivity();
            }
        };
        mHandler.postDelayed(mRunnable, SPLASH_TIME_OUT);
    }
}
