/*
 * Login screen acting as the View in an MVP contract with LoginActivityPresenter. onCreate only
 * builds the presenter and calls its onCreate. Setting the layout and binding views happen in
 * initView, a contract callback. Each click checks connectivity first, then forwards to the
 * presenter. The presenter reports back through the other callbacks: saving the user in
 * preferences, opening home or registration, showing or hiding a progress dialog, and showing
 * messages.
 */
package app.moviebox.nsol.movieboxx.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import app.moviebox.nsol.movieboxx.R;
import app.moviebox.nsol.movieboxx.contract.LoginActivityContract;
import app.moviebox.nsol.movieboxx.prefrence.Movie4MePrefrence;
import app.moviebox.nsol.movieboxx.presenter.LoginActivityPresenter;
import app.moviebox.nsol.movieboxx.util.ConnectionDetecter;
import app.moviebox.nsol.movieboxx.util.Utility;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

public class LoginActivity extends AppCompatActivity implements LoginActivityContract.View {


    @BindView(R.id.progress_login)
    ProgressBar progress;
    @BindView(R.id.edtEmailLogin)
    EditText edtEmailLogin;
    @BindView(R.id.edtPasswordLogin)
    EditText edtPasswordLogin;
    @BindView(R.id.btnLogin)
    Button login;
    @BindView(R.id.tvForgot)
    TextView forgot;
    @BindView(R.id.tvRegister)
    TextView register;
    private ProgressDialog mProgressDialog;
    private Unbinder mUnbinder;
    /**
     * Created in onCreate and cleared in onDestroy; every click handler and the forgot-password
     * dialog call through it.
     */
    private LoginActivityContract.Presenter mPresenter;

    @OnClick(R.id.btnLogin)
    public void onClickLogin(View view) {
        boolean isInternet = ConnectionDetecter.isConnectingToInternet(this);
        if (!isInternet) {
            Utility.openInternetConnectionDialog(this);
        } else {
            // Sends the raw email and password text together with Build.ID, the device model, the
            // fixed platform string "Android" and the MAC address from Utility. The same Build.ID
            // is later stored by setPrefrence as the device id.
            mPresenter.onClickLogin(view, edtEmailLogin.getText().toString(), edtPasswordLogin.getText().toString(), Build.ID, Build.MODEL, "Android", Utility.getMacAddress(getApplicationContext()));
        }
    }

    @OnClick(R.id.tvRegister)
    public void onClickRegister(View view) {
        boolean isInternet = ConnectionDetecter.isConnectingToInternet(this);
        if (!isInternet) {
            Utility.openInternetConnectionDialog(this);
        } else {
            mPresenter.onClickRegister(view);
        }
    }

    @OnClick(R.id.tvForgot)
    public void onClickForgotPassword(View view) {
        boolean isInternet = ConnectionDetecter.isConnectingToInternet(this);
        if (!isInternet) {
            Utility.openInternetConnectionDialog(this);
        } else {
            mPresenter.onClickForgotPassword();
        }
    }
    public static Intent start(Context context) {
        return new Intent(context, LoginActivity.class);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before its onCreate runs, since that path calls back into this
        // activity.
        mPresenter = new LoginActivityPresenter(this);
        mPresenter.onCreate();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is notified before the views are unbound. mUnbinder is set only in
        // initView, so initView must have run before destruction.
        mPresenter.onDestroy();
        mUnbinder.unbind();
        mUnbinder = null;
        mPresenter = null;
    }

    @Override
    public void initView() {
        // Layout and binding live here, so the @BindView fields and @OnClick handlers work only
        // after this callback.
        setContentView(R.layout.activity_login);
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void setPrefrence(String id, String email, String firstName, String lastName, String phone, String image) {
        Movie4MePrefrence.setUserId(id);
        Movie4MePrefrence.setUserEmail(email);
        Movie4MePrefrence.setUserFirstName(firstName);
        Movie4MePrefrence.setUserLastName(lastName);
        Movie4MePrefrence.setUserPhone(phone);
        Movie4MePrefrence.setUserProfilePic(image);
        Movie4MePrefrence.setDeviceId(Build.ID);
    }

    @Override
    public void openForgotPasswordDialog() {
        LayoutInflater inflater = getLayoutInflater();
        View alertLayout = inflater.inflate(R.layout.forgot_password, null);
        final Dialog dialog = new Dialog(LoginActivity.this, R.style.Dialog);
        dialog.setContentView(alertLayout);
        // The width is set after setContentView so the dialog spans the full screen width while
        // its height follows the content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Button cancleFP = (Button) alertLayout.findViewById(R.id.btnCancleForgotPassword);
        Button submitFP = (Button) alertLayout.findViewById(R.id.btnSubmitForgotPassword);
        final EditText edtEmail = (EditText) alertLayout.findViewById(R.id.edtEmailForgotPassword);
        cancleFP.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        submitFP.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                boolean isInternet = ConnectionDetecter.isConnectingToInternet(LoginActivity.this);
                if (!isInternet) {
                    Utility.openInternetConnectionDialog(LoginActivity.this);
                } else {
                    // An empty or invalid address only shows a toast and leaves the dialog open. A
                    // valid one is submitted and the dialog closes; the result arrives later
                    // through forgotSuccess or errorLogin.
                    if (edtEmail.getText().toString().isEmpty() || !Utility.isValidEmail(edtEmail.getText().toString())) {
                        Toast.makeText(LoginActivity.this, "Field Not Empty OR Enter Valid Email", Toast.LENGTH_SHORT).show();
                    } else {
                        mPresenter.submitForgotPasswordEmail(edtEmail.getText().toString());
                        dialog.dismiss();
                    }
                }

            }
        });
        dialog.show();
    }


    @Override
    public void navigateToHomeActivity() {
        ActivityNavigator.navigateToHomeActivity(this);
        // Finishing removes the login screen from the back stack, so Back from home does not
        // return here.
        finish();
    }


    @Override
    public void navigateToRegisterActivity() {

        // Login is not finished, so Back from registration returns to this screen.
        ActivityNavigator.navigateToRegisterActivity(this);

    }

    @Override
    public void setProgressdailog() {

        // Non-cancelable, so the user cannot dismiss it while a request is running. Each call
        // creates a new dialog and hideProgressbar dismisses only the latest one.
        mProgressDialog = new ProgressDialog(this, R.style.MyTheme);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setIndeterminateDrawable(getResources().getDrawable(R.drawable.circular_progress_bar));
        mProgressDialog.show();
    }

    @Override
    public void errorLogin(String errorMsg) {
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void hideProgressbar() {
        // Must follow setProgressdailog, since mProgressDialog is assigned only there.
        mProgressDialog.dismiss();
    }


    @Override
    public void forgotSuccess(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onIpCheckDialog(String msg) {
        // Shows the message supplied by the presenter in the app's shared dialog from Utility.
        Utility.appDialog(this, msg);
    }


}
