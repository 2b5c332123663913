/*
 * Shows the user's watch history as a three-column grid. After binding, a presenter is created; it
 * fills the grid through setData, shows and hides a progress dialog, reports empty or failed loads
 * through nodata and HistoryError, and asks the view to open the player through onNavigate. The
 * adapter receives the same presenter, so taps on items go back to it rather than to this
 * fragment. The toolbar title set on attach reads Last Watched, while initView sets the activity
 * title to History.
 */
package app.moviebox.nsol.movieboxx.Fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import app.moviebox.nsol.movieboxx.Adapter.HistoryAdapter;
import app.moviebox.nsol.movieboxx.R;
import app.moviebox.nsol.movieboxx.activity.ActivityNavigator;
import app.moviebox.nsol.movieboxx.activity.HomeActivity;
import app.moviebox.nsol.movieboxx.contract.HistoryFragmentContract;
import app.moviebox.nsol.movieboxx.model.MovieHistory;
import app.moviebox.nsol.movieboxx.presenter.HistoryFragmentPresenter;
import app.moviebox.nsol.movieboxx.util.Utility;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;

/**
 * Fragment for Last Watch
 */
public class HistoryFragment extends Fragment implements HistoryFragmentContract.View {

    @BindView(R.id.rv_history)
    RecyclerView rv_history;

    private ProgressDialog mProgressDialog;
    private Unbinder mUnbinder;

    private HistoryFragmentContract.Presenter mPresenter;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_history, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Built here after binding, so the RecyclerView exists before the presenter can deliver
        // data.
        mPresenter = new HistoryFragmentPresenter(this);
        mPresenter.onCreate();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Set the Actionbar title
        if (context instanceof HomeActivity) {
            ((HomeActivity) context).setToolbarTitle("Last Watched");
        }
    }

    /**
     * Set the page title  and initialization
     */
    @Override
    public void initView() {
        getActivity().setTitle("History");
    }

    @Override
    public void nodata(String msg) {
        Toast.makeText(getActivity(),msg,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setData(ArrayList<MovieHistory> movielist) {

        // Each call builds a new adapter and layout manager, replacing whatever list was shown
        // before.
        HistoryAdapter historyAdapter = new HistoryAdapter(getActivity(), movielist,mPresenter);
        // setHasFixedSize tells the RecyclerView that item changes do not alter its own size, so
        // it can skip re-measuring itself.
        rv_history.setHasFixedSize(true);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        manager.setOrientation(RecyclerView.VERTICAL);
        rv_history.setLayoutManager(manager);
        rv_history.setAdapter(historyAdapter);

    }

    @Override
    public void showDialog() {
        mProgressDialog = new ProgressDialog(getActivity(), R.style.MyTheme);
        // Not cancellable by the user, so it stays until hideProgressbar or onDestroy closes it.
        mProgressDialog.setCancelable(false);
        mProgressDialog.setIndeterminateDrawable(getResources().getDrawable(R.drawable.circular_progress_bar));
        mProgressDialog.show();
    }

    @Override
    public void hideProgressbar() {
        mProgressDialog.dismiss();
    }

    @Override
    public void showIpDialog(String msg) {
        // The message is shown in the app's dialog through Utility.appDialog rather than in a
        // toast.
        Utility.appDialog(getContext(),msg);
    }

    @Override
    public void onNavigate(String movieId, String movieTitle, String movieUrl, ArrayList<String> subtitleNames, ArrayList<String> subtitleUrls, String type) {
        // Passes the chosen item's id, title, stream URL, the paired subtitle name and URL lists,
        // and the type straight to the player screen.
        ActivityNavigator.navigateToPlayer(getContext(),movieId,movieTitle,movieUrl,subtitleNames,subtitleUrls,type);
    }

    @Override
    public void HistoryError() {
        Toast.makeText(getContext(),"Something Went Wrong",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released before the dialog and the bindings, and all three references
        // are then nulled.
        mPresenter.onDestroy();
        mProgressDialog.cancel();
        mUnbinder.unbind();
        mProgressDialog = null;
        mUnbinder = null;
        mPresenter = null;
    }
}
