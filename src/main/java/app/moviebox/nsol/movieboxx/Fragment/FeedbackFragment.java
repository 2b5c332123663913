/*
 * Feedback form: the subject, email and message boxes are bound on inflation, a presenter is built
 * once the view exists, and the submit button sends the user id with the three texts to it. The
 * presenter reports back through errorEmail, sucsessToast and errorSubmit, and brackets its work
 * with showProgress and hideProgress, which share the single mProgressDialog field. onDestroy
 * releases the presenter, cancels any open dialog, unbinds the views and nulls every reference.
 */
package app.moviebox.nsol.movieboxx.Fragment;

import android.app.ProgressDialog;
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
import app.moviebox.nsol.movieboxx.contract.FeedbackFragmentContract;
import app.moviebox.nsol.movieboxx.prefrence.Movie4MePrefrence;
import app.moviebox.nsol.movieboxx.presenter.FeedbackFragmentPresenter;
import app.moviebox.nsol.movieboxx.util.ConnectionDetecter;
import app.moviebox.nsol.movieboxx.util.Utility;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

/**
 * Fragment for feedback
 */
public class FeedbackFragment extends Fragment implements FeedbackFragmentContract.View {

    @BindView(R.id.edtSubjectFeedback)
    EditText subject;
    @BindView(R.id.edtEmailFeedback)
    EditText email;
    @BindView(R.id.edtMassageFeedback)
    EditText massage;

    private FeedbackFragmentContract.Presenter mPresenter;
    private ProgressDialog mProgressDialog;
    private Unbinder mUnbinder;

    @OnClick(R.id.btnSubmitFeedback)
    public void onClickSubmit() {
        // Offline, only the connection dialog appears and the presenter is not called; online, the
        // texts are passed untrimmed.
        if (!ConnectionDetecter.isConnectingToInternet(getActivity())) {
            Utility.openInternetConnectionDialog(getActivity());
        } else {
            mPresenter.onClickSubmit(Movie4MePrefrence.getUserId(), subject.getText().toString(),email.getText().toString(), massage.getText().toString());
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feedback, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created after binding, so mPresenter is null until the view exists.
        mPresenter = new FeedbackFragmentPresenter(this);
        mPresenter.onCreate();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Set the Actionbar title
        if (context instanceof HomeActivity) {
            ((HomeActivity) context).setToolbarTitle("Feedback");
        }
    }

    /**
     * initialization
     */
    @Override
    public void initView() {
        getActivity().setTitle("Feedback");
    }

    @Override
    public void errorEmail() {
        Toast.makeText(getActivity(),"Invalid Email",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void sucsessToast(String msg) {
        Toast.makeText(getActivity(),msg, Toast.LENGTH_SHORT).show();
        // A successful send clears all three boxes so the same feedback is not resubmitted by
        // accident.
        subject.setText("");
        email.setText("");
        massage.setText("");
    }

    @Override
    public void errorSubmit(String err) {
        Toast.makeText(getActivity(),err,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress() {
        // Show the progress Dialog
        mProgressDialog = new ProgressDialog(getActivity(), R.style.MyTheme);
        // Each call builds a new dialog and overwrites the field, so hideProgress dismisses only
        // the latest one; the dialog cannot be cancelled by a back press or an outside touch, so
        // only hideProgress or onDestroy closes it.
        mProgressDialog.setCancelable(false);
        mProgressDialog.setIndeterminateDrawable(getResources().getDrawable(R.drawable.circular_progress_bar));
        mProgressDialog.show();
    }

    @Override
    public void hideProgress() {
        // Expects showProgress to have run first, since mProgressDialog is null before that.
        mProgressDialog.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
        // The null check covers a fragment destroyed before any progress was shown.
        if(mProgressDialog!=null){
            mProgressDialog.cancel();
        }

        mUnbinder.unbind();
        mProgressDialog = null;
        mUnbinder = null;
        mPresenter = null;
    }
}
