/*
 * Splash screen whose flow is chosen by a presenter: initView sets the layout, and the presenter
 * can then send the user to login or home, or close the screen.
 */
package app.moviebox.nsol.movieboxx.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import app.moviebox.nsol.movieboxx.R;
import app.moviebox.nsol.movieboxx.contract.SplashScreenActivityContract;
import app.moviebox.nsol.movieboxx.presenter.SplashScreenActivityPresenter;
import app.moviebox.nsol.movieboxx.util.ConnectionDetecter;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.firebase.database.DatabaseReference;

public class SplashScreenActivity extends AppCompatActivity implements SplashScreenActivityContract.View {
    private Unbinder mUnbinder;
    private SplashScreenActivityContract.Presenter mPresenter;
    private DatabaseReference mDatabase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter=new SplashScreenActivityPresenter(this);
        mPresenter.onCreate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is told of the destroy before the binder set in initView is released and
        // both fields are cleared.
        mPresenter.onDestroy();
        mUnbinder.unbind();
        mUnbinder=null;
        mPresenter=null;
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_splash_screen);
        mUnbinder = ButterKnife.bind(this);

    }

    @Override
    public void navigateToLoginActivity() {
        ActivityNavigator.navigateToLoginActivity(this);

    }
    @Override
    public void closeSplashScreenActivity() {
        finish();

    }
    @Override
    public void navigateToHomeActivity() {

        // Home is opened only with a connection; without one the user goes to the download screen
        // instead.
        if (ConnectionDetecter.isConnectingToInternet(this))
            ActivityNavigator.navigateToHomeActivity(this);
        else
            ActivityNavigator.navigateToDownloadActivity(this);
    }
}
