/*
 * Shows the user profile stored in Movie4MePrefrence, sends name and phone edits to a
 * SettingFragmentPresenter, and lets the user pick a new picture, which is read into memory and
 * handed to the presenter for upload. Views are bound in onCreateView, the presenter is created in
 * onViewCreated, and both are released in onDestroy. The presenter reports back through
 * updateSuccess, updateSuccessful or errupdate. The progress bar goes up while a picture uploads
 * or loads, and comes down through the Glide listener or errupdate.
 */
package app.moviebox.nsol.movieboxx.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import app.moviebox.nsol.movieboxx.R;
import app.moviebox.nsol.movieboxx.activity.HomeActivity;
import app.moviebox.nsol.movieboxx.contract.SettingFragmentContract;
import app.moviebox.nsol.movieboxx.prefrence.Movie4MePrefrence;
import app.moviebox.nsol.movieboxx.presenter.SettingFragmentPresenter;
import app.moviebox.nsol.movieboxx.util.ConnectionDetecter;
import app.moviebox.nsol.movieboxx.util.Utility;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Fragment for the user's settings: the stored profile, its update and the profile picture.
 */
public class SettingFragment extends Fragment implements SettingFragmentContract.View {

    /**
     * Request code that onActivityResult matches, so only results from the picker are handled.
     */
    private static final int REQUEST_PICK_IMAGE = 1;

    @BindView(R.id.edt_firstname_setting)
    EditText firstname;
    @BindView(R.id.edt_lastname_setting)
    EditText lastname;
    @BindView(R.id.edt_phone_setting)
    EditText phonenumber;
    @BindView(R.id.edt_email_setting)
    EditText email;
    @BindView(R.id.img_setting)
    ImageView img_profile;
    @BindView(R.id.progress_place_holder)
    ProgressBar mProgressBar;

    /**
     * Returned by ButterKnife.bind; onDestroy uses it to null the bound views.
     */
    private Unbinder mUnbinder;
    /**
     * Set only between onViewCreated and onDestroy.
     */
    private SettingFragmentContract.Presenter mPresenter;

    /**
     * Opens an image picker; the chosen picture is uploaded in onActivityResult.
     */
    @OnClick(R.id.img_setting)
    public void onClickImage() {
        if (!ConnectionDetecter.isConnectingToInternet(getActivity())) {
            Utility.openInternetConnectionDialog(getActivity());
        } else {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_PICK_IMAGE);
        }
    }

    /**
     * Nothing reaches the presenter while offline. Only the connection dialog is shown.
     */
    @OnClick(R.id.btn_update_setting)
    public void onClickUpdate() {
        if (!ConnectionDetecter.isConnectingToInternet(getActivity())) {
            Utility.openInternetConnectionDialog(getActivity());
        } else {
            // The user id comes from preferences, not from a field, and the email field is shown
            // but not sent.
            mPresenter.onClickUpdate(Movie4MePrefrence.getUserId(), firstname.getText().toString(), lastname.getText().toString(), phonenumber.getText().toString());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPresenter = new SettingFragmentPresenter(this);
        mPresenter.onCreate();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Set the Actionbar title
        if (context instanceof HomeActivity) {
            ((HomeActivity) context).setToolbarTitle("Settings");
        }
    }

    /**
     * initialization: fills the fields and the picture from the stored profile
     */
    @Override
    public void initView() {
        // Sets the activity title as well as the toolbar title set in onAttach.
        getActivity().setTitle("Settings");
        firstname.setText(Movie4MePrefrence.getUserFirstName());
        lastname.setText(Movie4MePrefrence.getUserLastName());
        phonenumber.setText(Movie4MePrefrence.getUserPhone());
        email.setText(Movie4MePrefrence.getUserEmail());
        loadProfilePicture(Movie4MePrefrence.getUserProfilePic());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result for another request code, is ignored and leaves the bar
        // and the picture as they were.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == Activity.RESULT_OK) {
            byte[] bytes = readBytes(data.getData());
            // A read failure gives null, so nothing is uploaded and nothing is shown beyond the
            // stack trace.
            if (bytes != null) {
                // The bar stays up through the upload and the loading of the new picture.
                mProgressBar.setVisibility(View.VISIBLE);
                mPresenter.uploadImage(bytes);
            }
        }
    }

    /**
     * @param message  the server's message
     * @param imageUrl the new picture's URL
     */
    @Override
    public void updateSuccess(String message, String imageUrl) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        // Stored before loading, so a later initView shows the new picture even if this load
        // fails.
        Movie4MePrefrence.setUserProfilePic(imageUrl);
        // loadProfilePicture takes down the bar raised in onActivityResult, or hides it at once
        // when the URL is empty.
        loadProfilePicture(imageUrl);
    }

    @Override
    public void errupdate(String message) {
        // The upload failed, so no picture load will follow to hide the bar.
        mProgressBar.setVisibility(View.GONE);
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The presenter has already stored the new names and phone.
     */
    @Override
    public void updateSuccessful(String message) {
        // No progress bar is raised for this update, so none needs hiding.
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the picture, with the progress bar up until it has loaded or failed.
     */
    private void loadProfilePicture(String url) {
        if (TextUtils.isEmpty(url)) {
            mProgressBar.setVisibility(View.GONE);
            return;
        }
        mProgressBar.setVisibility(View.VISIBLE);
        Glide.with(this)
                .load(url)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        hideProgressBar();
                        // Returning false lets Glide go on with its own failure handling.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        hideProgressBar();
                        // Returning false lets Glide put the drawable into img_profile as usual.
                        return false;
                    }
                })
                .into(img_profile);
    }

    private void hideProgressBar() {
        // The load may end after the views were unbound.
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * @return the content behind the uri, or null when it can't be read
     */
    private byte[] readBytes(Uri uri) {
        // try-with-resources closes the stream on every path, and a missing target throws
        // FileNotFoundException, an IOException, so it also ends in null.
        try (InputStream inputStream = getActivity().getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            // Copies in chunks of up to 8192 bytes until read returns -1, so a 20000-byte image
            // takes at least three reads, for example 8192, 8192 and 3616. The whole file is held
            // in memory.
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            return outputStream.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is told first, while the views are still bound. Unbinding then nulls every
        // @BindView field, which is why hideProgressBar checks for null.
        mPresenter.onDestroy();
        mUnbinder.unbind();
        mUnbinder = null;
        mPresenter = null;
    }
}
