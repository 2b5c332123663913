/*
 * Submits a feedback message (user id, subject, email and text) to the backend and passes the
 * result to the presenter. The request is queued asynchronously. A successful reply's message goes
 * to onLoginSuccess, an unsuccessful one to errSubmit, and a network failure sends a fixed text to
 * errSubmit. Once onDestroy has cleared the presenter, late callbacks return without doing
 * anything.
 */
package app.moviebox.nsol.movieboxx.model;

import app.moviebox.nsol.movieboxx.api.builder.APIClient;
import app.moviebox.nsol.movieboxx.api.model.FeedbackResponse;
import app.moviebox.nsol.movieboxx.api.service.ApiInterface;
import app.moviebox.nsol.movieboxx.contract.FeedbackFragmentContract;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedbackFragmentModel implements FeedbackFragmentContract.Model {

    /**
     * Becomes null after onDestroy, which is why every callback checks it first.
     */
    private FeedbackFragmentContract.Presenter mPresenter;

    public FeedbackFragmentModel(FeedbackFragmentContract.Presenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void onClickSubmit(String user_id, String subject, String email, String massage) {
        Call<FeedbackResponse> call = APIClient.getClient().create(ApiInterface.class).feedback(user_id, subject, email, massage);
        call.enqueue(new Callback<FeedbackResponse>() {
            @Override
            public void onResponse(Call<FeedbackResponse> call, Response<FeedbackResponse> response) {
                if (mPresenter == null) return;
                // The body is null for a non-successful HTTP status, and then no presenter method
                // is called.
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
                // Cancels the call after the failure has been reported to the presenter.
                call.cancel();
            }
        });

    }

    @Override
    public void onDestroy() {
        mPresenter = null;
    }
}
