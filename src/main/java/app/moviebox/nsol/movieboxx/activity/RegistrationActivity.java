/*
 * Registration form: on the button press, the five text fields, device details and MAC address go
 * to a presenter. The presenter answers through the View methods, which show toasts or a dialog or
 * move to the login screen. initView sets the layout and binds the fields, so it has to have run
 * before any handler reads them. The language spinner's choices come from the presenter through
 * setLanguage, and each selection is reported back to it.
 */
package app.moviebox.nsol.movieboxx.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import app.moviebox.nsol.movieboxx.R;
import app.moviebox.nsol.movieboxx.contract.RegistrationActivityContract;
import app.moviebox.nsol.movieboxx.presenter.RegistrationActivityPresenter;
import app.moviebox.nsol.movieboxx.util.ConnectionDetecter;
import app.moviebox.nsol.movieboxx.util.Utility;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemSelected;
import butterknife.Unbinder;

import java.util.ArrayList;

public class RegistrationActivity extends AppCompatActivity implements RegistrationActivityContract.View {

    @BindView(R.id.edtFirstname)
    EditText edtFirstname;
    @BindView(R.id.edtLastname)
    EditText edtLastname;
    @BindView(R.id.edtEmail)
    EditText edtEmail;
    @BindView(R.id.edtPassword)
    EditText edtPassword;
    @BindView(R.id.edtConfPassword)
    EditText edtConfPassword;
    @BindView(R.id.btnRegister)
    Button register;
    @BindView(R.id.spnLangauge)
    Spinner spnLangauge;

    /**
     * Carries no extras; the screen needs nothing from its caller.
     */
    public static Intent start(Context context) {
        return new Intent(context, RegistrationActivity.class);
    }


    private Unbinder mUnbinder;
    private RegistrationActivityContract.Presenter mPresenter;
    private RegistrationActivityContract.View mView;
    private ProgressDialog mProgressDialog;

    @OnClick(R.id.btnRegister)
    public void onClickRegister(View view) {

        // Offline, only the connection dialog opens and nothing reaches the presenter; online, the
        // arguments follow the presenter's order, with the confirm password after Build.MODEL
        // rather than beside the password, and Build.ID, the fixed "Android" label and the model
        // describing the device.
        if (!ConnectionDetecter.isConnectingToInternet(this))
            Utility.openInternetConnectionDialog(this);
        else
            mPresenter.onClickRegister(view, edtFirstname.getText().toString(),
                    edtLastname.getText().toString(),
                    edtEmail.getText().toString(),
                    edtPassword.getText().toString(),
                    Build.ID,
                    "Android",
                    Build.MODEL,
                    edtConfPassword.getText().toString(),
                    Utility.getMacAddress(getApplicationContext()));

    }

    /**
     * Sends the selected entry's text, not its position, to the presenter.
     */
    @OnItemSelected(R.id.spnLangauge)
    public void spinnerItemSelected(Spinner spinner, int position) {
        mPresenter.spinnerItemSelectedLangauge(spnLangauge.getItemAtPosition(position).toString());

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mPresenter is assigned before its onCreate runs, so the click and selection handlers
        // bound later can use it.
        mPresenter = new RegistrationActivityPresenter(this);
        mPresenter.onCreate();
    }

    @Override
    public void initView() {
        // The layout must be in place before ButterKnife.bind looks up the annotated views.
        setContentView(R.layout.activity_registration);
        mUnbinder = ButterKnife.bind(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
        // Unbinding clears the bound view fields after the presenter has been told of the destroy.
        mUnbinder.unbind();
    }


    @Override
    public void setLanguage(ArrayList arrayList) {
        // The spinner shows the presenter's list with a custom item layout and the platform's
        // standard dropdown row.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_langauge, arrayList);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnLangauge.setAdapter(dataAdapter);
    }
    @Override
    public void displayMessageOnUserRegistered(String message) {
        Toast.makeText(this,message,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void displayNotValidEmail() {
        Toast.makeText(this,"Enter Valid Email",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void displayNotValidPassword() {
        Toast.makeText(this,"Enter Valid Password",Toast.LENGTH_SHORT).show();
    }
    @Override
    public void displayNotEmptyField() {
        Toast.makeText(this,"All Field Fill",Toast.LENGTH_SHORT).show();
    }
    @Override
    public void displayMatchPassword() {
        Toast.makeText(this,"Enter Same Password",Toast.LENGTH_SHORT).show();
    }
    @Override
    public void navigateToLoginActivity() {
        ActivityNavigator.navigateToLoginActivity(this);
    }
    @Override
    public void ipcheck(String message) {
        // Shows the presenter's message in the app's dialog rather than a toast.
        Utility.appDialog(this, message);
    }
    /**
     * Initialize the progress dialog and show it to block UI.
     */
    @Override
    public void showProgressDialog() {
        // A fresh dialog is made on each call; it is not cancellable, so the user cannot dismiss
        // it before hideProgressDialog.
        mProgressDialog = new ProgressDialog(this, R.style.MyTheme);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setIndeterminateDrawable(getResources().getDrawable(R.drawable.circular_progress_bar));
        mProgressDialog.show();
    }


    /**
     * Dismiss the progress dialog which is being used to block UI.
     */
    @Override
    public void hideProgressDialog() {
        mProgressDialog.dismiss();
    }

}
