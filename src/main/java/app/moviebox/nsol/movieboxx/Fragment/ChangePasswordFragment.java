/*
 * Screen for changing the signed-in user's password. The three password boxes are bound on
 * inflation, a presenter is created once the view exists, and the submit button hands the entered
 * text to that presenter. The presenter answers through onSuccess, onError and samepassword, each
 * of which shows a toast, and onDestroy releases the presenter and then the bindings.
 */
package app.moviebox.nsol.movieboxx.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import app.moviebox.nsol.movieboxx.R;
import app.moviebox.nsol.movieboxx.activity.HomeActivity;
import app.moviebox.nsol.movieboxx.contract.ChangePasswordFragmentContract;
import app.moviebox.nsol.movieboxx.prefrence.Movie4MePrefrence;
import app.moviebox.nsol.movieboxx.presenter.ChangePasswordFragmentPresenter;
import app.moviebox.nsol.movieboxx.util.ConnectionDetecter;
import app.moviebox.nsol.movieboxx.util.Utility;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

public class ChangePasswordFragment extends Fragment implements ChangePasswordFragmentContract.View {

    @BindView(R.id.edt_old_password)
    EditText oldpassword;
    @BindView(R.id.edt_new_password)
    EditText newpassword;
    @BindView(R.id.edt_conf_password)
    EditText confpassword;

    private Unbinder mUnbinder;
    private ChangePasswordFragmentContract.Presenter mPresenter;

    @OnClick(R.id.btn_submit_changepassword)
    public void onclicksubmit(){
        // With no connection only the internet dialog is shown and nothing is sent; otherwise the
        // stored user id and the raw, untrimmed text of all three boxes go to the presenter, which
        // does any checking.
        if (!ConnectionDetecter.isConnectingToInternet(getActivity())) {
            Utility.openInternetConnectionDialog(getActivity());
        } else {
            mPresenter.onclicksubmit(Movie4MePrefrence.getUserId(), oldpassword.getText().toString(), newpassword.getText().toString(),confpassword.getText().toString());
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_password, container, false);
        // The Unbinder is kept so onDestroy can clear the bound fields.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is created only here, so it is null until the view exists; the submit
        // button that uses it exists only after inflation.
        mPresenter = new ChangePasswordFragmentPresenter(this);
        mPresenter.onCreate();
    }

    @Override
    public void onAttach(Context context) {
        // Only a HomeActivity host gets its toolbar title set; any other host keeps its own title.
        super.onAttach(context);

        // Set the Actionbar title
        if (context instanceof HomeActivity) {
            ((HomeActivity) context).setToolbarTitle("Change Password");
        }
    }

    @Override
    public void initView() {
        getActivity().setTitle("Change Password");
    }

    @Override
    public void onSuccess(String msg) {
        Toast.makeText(getActivity(),msg,Toast.LENGTH_SHORT).show();
        // Clearing all three boxes after success keeps the passwords from staying on screen for a
        // second submit.
        oldpassword.setText("");
        newpassword.setText("");
        confpassword.setText("");
    }

    @Override
    public void onError(String err) {
        Toast.makeText(getActivity(),err,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void samepassword() {
        Toast.makeText(getActivity(),"Enter Same password",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
        mUnbinder.unbind();
        mUnbinder = null;
    }
}
