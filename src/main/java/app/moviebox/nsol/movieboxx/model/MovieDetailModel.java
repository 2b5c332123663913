/*
 * Records viewing history and download events for a title. Each is done as two chained Retrofit
 * calls: an IP lookup keyed by the stored user id, then the real request carrying the returned
 * address. A failed IP check goes to the presenter's ipCheck, and a network failure at either step
 * goes to onPaymentErr. The type string chooses the follow-up callback: a history success splits
 * into movie and other types, while a download success notifies the presenter only for movies.
 * onDestroy clears the presenter, and every callback returns early once that has happened.
 */
package app.moviebox.nsol.movieboxx.model;

import app.moviebox.nsol.movieboxx.api.builder.APIClient;
import app.moviebox.nsol.movieboxx.api.model.FeedbackResponse;
import app.moviebox.nsol.movieboxx.api.model.SimpleResponse;
import app.moviebox.nsol.movieboxx.api.model.ipResponse;
import app.moviebox.nsol.movieboxx.api.service.ApiInterface;
import app.moviebox.nsol.movieboxx.contract.MovieDetailContract;
import app.moviebox.nsol.movieboxx.prefrence.Movie4MePrefrence;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MovieDetailModel implements MovieDetailContract.Model {
    /**
     * Cleared by onDestroy; every callback null-checks it because a callback may complete after
     * the screen has gone.
     */
    private MovieDetailContract.Presenter mPresenter;


    public MovieDetailModel(MovieDetailContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void addToHistory(final String movieId, final String type, final String macAddress) {

        // The user id is read from preferences at call time, so it must already be stored before
        // this runs.
        Call<ipResponse> call = APIClient.getClient().create(ApiInterface.class).getIp(Movie4MePrefrence.getUserId());
        call.enqueue(new Callback<ipResponse>() {
            @Override
            public void onResponse(Call<ipResponse> call, Response<ipResponse> response) {
                if (mPresenter == null) return;
                ipResponse resource = response.body();
                if (resource != null) {

                    if (!resource.getSuccess()) {

                        mPresenter.ipCheck(resource.getMessage());

                    } else {

                        // Only reached when the IP check succeeds; the address from this response
                        // is passed to the history request.
                        history(movieId, type, resource.getIpAddress(), macAddress);
                    }
                }
            }

            @Override
            public void onFailure(Call<ipResponse> call, Throwable t) {
                if (mPresenter == null) return;
                mPresenter.onPaymentErr("Something went wrong");
                call.cancel();
            }
        });
    }

    /**
     * type must not be null, because the callback calls equalsIgnoreCase on it.
     */
    public void history(String movieId, final String type, String ipAddress, String macAddress) {
        Call<FeedbackResponse> call = APIClient.getClient().create(ApiInterface.class).addHistory(Movie4MePrefrence.getUserId(), movieId, type, ipAddress, macAddress);
        call.enqueue(new Callback<FeedbackResponse>() {
            @Override
            public void onResponse(Call<FeedbackResponse> call, Response<FeedbackResponse> response) {
                if (mPresenter == null) return;
                FeedbackResponse resource = response.body();
                if (resource != null) {
                    if (resource.getSuccess()) {
                        // "movie" in any letter case goes to onHistorySuccess; every other type
                        // goes to onHistorySuccessTv.
                        if(type.equalsIgnoreCase("movie")) {

                            mPresenter.onHistorySuccess(resource.getMessage());
                        } else {
                            mPresenter.onHistorySuccessTv(resource.getMessage());

                        }
                    } else {
                        // A body with success false calls HistoryError without any message, unlike
                        // the network-failure path, which passes text.
                        mPresenter.HistoryError();

                    }
                }
            }

            @Override
            public void onFailure(Call<FeedbackResponse> call, Throwable t) {
                if (mPresenter == null) return;
                mPresenter.onPaymentErr("Something went wrong");
                call.cancel();
            }
        });
    }

    @Override
    public void onDestroy() {
        mPresenter = null;
    }

    @Override
    public void onClickDownload(final String movieId, final String type, final String macAddress) {

        // Runs the same IP check as addToHistory; it is repeated on every call rather than cached.
        Call<ipResponse> call = APIClient.getClient().create(ApiInterface.class).getIp(Movie4MePrefrence.getUserId());
        call.enqueue(new Callback<ipResponse>() {
            @Override
            public void onResponse(Call<ipResponse> call, Response<ipResponse> response) {
                if (mPresenter == null) return;

                ipResponse resource = response.body();
                if(resource != null) {

                    if (!resource.getSuccess()) {

                        mPresenter.ipCheck(resource.getMessage());

                    } else {
                        // The argument order shifts here, because download takes ipAddress before
                        // type.
                        download(movieId, resource.getIpAddress(), type, macAddress);
                    }
                }
            }

            @Override
            public void onFailure(Call<ipResponse> call, Throwable t) {
                if (mPresenter == null) return;
                mPresenter.onPaymentErr("Something went wrong");
                call.cancel();
            }
        });
        
    }

    /**
     * type must not be null, because the callback calls equalsIgnoreCase on it.
     */
    public void download(String movieId, String ipAddress, final String type, String macAddress){
        Call<SimpleResponse> call = APIClient.getClient().create(ApiInterface.class).Download(Movie4MePrefrence.getUserId(), movieId, ipAddress, type, macAddress);
        call.enqueue(new Callback<SimpleResponse>() {
            @Override
            public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> response) {
                if (mPresenter == null) return;
                SimpleResponse resource = response.body();
                if(resource != null) {
                    // Only a successful reply with type "movie" calls checkDownload. Other types
                    // and unsuccessful replies end silently, with no presenter call.
                    if (resource.getSuccess()) {
                        if (type.equalsIgnoreCase("movie")) {
                            mPresenter.checkDownload();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<SimpleResponse> call, Throwable t) {
                if (mPresenter == null) return;
                mPresenter.onPaymentErr("Something went wrong");
                call.cancel();
            }
        });
    }
}
