/*
 * Sends profile edits and a new profile picture to the server with asynchronous Retrofit calls and
 * reports each outcome to the presenter. A success reaches onUpdateSuccess or onUpdateSuccessImg,
 * while a server refusal, an empty body or a network failure goes to errUpdate. The presenter
 * reference is the only shared state: onDestroy clears it, and every callback checks it first, so
 * replies that arrive after teardown are dropped.
 */
package app.moviebox.nsol.movieboxx.model;

import app.moviebox.nsol.movieboxx.api.builder.APIClient;
import app.moviebox.nsol.movieboxx.api.model.FeedbackResponse;
import app.moviebox.nsol.movieboxx.api.model.ProfilepicResponse;
import app.moviebox.nsol.movieboxx.api.service.ApiInterface;
import app.moviebox.nsol.movieboxx.contract.SettingFragmentContract;
import app.moviebox.nsol.movieboxx.prefrence.Movie4MePrefrence;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implementation of Model in MVP pattern for SettingFragment
 */
public class SettingFragmentModel implements SettingFragmentContract.Model {

    /**
     * Set by the constructor and cleared by onDestroy; callbacks read it when a reply is
     * delivered, not when the request was sent.
     */
    private SettingFragmentContract.Presenter mPresenter;

    /**
     * Constructor for class
     *
     * @param presenter
     */
    public SettingFragmentModel(SettingFragmentContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Update button have been clicked.
     * Send new data to server and send the update status to presenter
     *
     * @param userId
     * @param firstname
     * @param lastname
     * @param phonenumber
     */
    @Override
    public void onClickUpdate(String userId, final String firstname, final String lastname, final String phonenumber) {
        // The user is identified by the id held in Movie4MePrefrence; the name and phone arguments
        // are final so the callback can hand the same values back to onUpdateSuccess.
        Call<FeedbackResponse> call = APIClient.getClient().create(ApiInterface.class)
                .updateprofile(Movie4MePrefrence.getUserId(), firstname, lastname, phonenumber);
        call.enqueue(new Callback<FeedbackResponse>() {
            @Override
            public void onResponse(Call<FeedbackResponse> call, Response<FeedbackResponse> response) {
                // Skips the reply once onDestroy has run.
                if (mPresenter == null) return;
                FeedbackResponse resource = response.body();
                // Retrofit gives a null body for a non-2xx status or an empty reply, and that case
                // is reported with a generic message.
                if (resource != null) {
                    if (resource.getSuccess()) {
                        mPresenter.onUpdateSuccess(resource.getMessage(), firstname, lastname, phonenumber);
                    } else {
                        mPresenter.errUpdate(resource.getMessage());
                    }
                } else {
                    mPresenter.errUpdate("Something went wrong");
                }
            }

            @Override
            public void onFailure(Call<FeedbackResponse> call, Throwable t) {
                if (mPresenter == null) return;
                mPresenter.errUpdate("Something went wrong");
                call.cancel();
            }
        });

    }

    /**
     * Upload image button have been clicked
     * Send new image to server and send status message to presenter
     *
     * @param bytes
     */
    @Override
    public void uploadimage(byte[] bytes) {
        // Wraps the raw bytes as the multipart field profile_pic, named after the user id, so id
        // 42 uploads as 42.jpg.
        final RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), bytes);
        MultipartBody.Part body = MultipartBody.Part.createFormData("profile_pic", Movie4MePrefrence.getUserId() + ".jpg", requestFile);
        // The stored id is parsed with Integer.parseInt, so a non-numeric id throws
        // NumberFormatException here, before any request is queued.
        Call<ProfilepicResponse> call = APIClient.getClient().create(ApiInterface.class)
                .uploadImage(body, Integer.parseInt(Movie4MePrefrence.getUserId()));
        call.enqueue(new Callback<ProfilepicResponse>() {
            @Override
            public void onResponse(Call<ProfilepicResponse> call, Response<ProfilepicResponse> response) {
                if (mPresenter == null) return;
                ProfilepicResponse resource = response.body();
                if (resource != null) {
                    if (resource.getSuccess()) {
                        // On success the presenter gets both the server message and the picture
                        // value returned in the response.
                        mPresenter.onUpdateSuccessImg(resource.getMessage(), resource.getProfilePic());
                    } else {
                        mPresenter.errUpdate(resource.getMessage());
                    }
                } else {
                    mPresenter.errUpdate("Something went wrong");
                }
            }

            @Override
            public void onFailure(Call<ProfilepicResponse> call, Throwable t) {

                if (mPresenter == null) return;
                mPresenter.errUpdate("Something went wrong");
                call.cancel();
            }
        });
    }

    @Override
    public void onDestroy() {
        mPresenter = null;
    }
}
