/*
 * Sends a password change request for a user to the backend and reports the outcome to the
 * presenter given at construction. The call runs asynchronously through enqueue, so its result
 * arrives later in a callback. A reply marked successful goes to onLoginSuccess with the server's
 * message, an unsuccessful reply goes to errSubmit, and a transport failure sends a fixed error
 * text to errSubmit. onDestroy clears the presenter, and each callback checks for that first.
 */
package app.moviebox.nsol.movieboxx.model;

import app.moviebox.nsol.movieboxx.api.builder.APIClient;
import app.moviebox.nsol.movieboxx.api.model.FeedbackResponse;
import app.moviebox.nsol.movieboxx.api.service.ApiInterface;
import app.moviebox.nsol.movieboxx.contract.ChangePasswordFragmentContract;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordFragmentModel implements ChangePasswordFragmentContract.Model {

    /**
     * Set once by the constructor and cleared by onDestroy; both callbacks test it for null before
     * using it.
     */
    private ChangePasswordFragmentContract.Presenter mPresenter;

    public ChangePasswordFragmentModel(ChangePasswordFragmentContract.Presenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void onClickSubmit(String user_id, String oldpassword, String newpassword) {
        Call<FeedbackResponse> call = APIClient.getClient().create(ApiInterface.class).changepassword(user_id, oldpassword, newpassword);
        call.enqueue(new Callback<FeedbackResponse>() {
            @Override
            public void onResponse(Call<FeedbackResponse> call, Response<FeedbackResponse> response) {
                if (mPresenter == null) return;
                // Retrofit returns a null body when the HTTP status is not successful, and in that
                // case neither presenter method is called.
                FeedbackResponse resource = response.body();
                if (resource != null) {
                    if (resource.getSuccess()) {
                        mPresenter.onLoginSuccess(resource.getMessage());
                    } else {
                        mPresenter.errSubmit(resource.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<FeedbackResponse> call, Throwable t) {
                if (mPresenter == null) return;
                mPresenter.errSubmit("Something went wrong");
                // Cancelling marks the failed call as finished, so it is not reused.
                call.cancel();
            }
        });

    }

    @Override
    public void onDestroy() {
        mPresenter = null;
    }
}
