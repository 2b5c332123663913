/*
 * Reports to the server that playback has closed, after first fetching the user's IP address.
 * onClosePlayer looks up the IP for the user id stored in preferences. If the server refuses, the
 * presenter's ipCheck receives the message; otherwise closePlayer posts the user id, movie id, IP,
 * type and MAC address. The close request's reply is read but not passed to the presenter. A
 * network failure in either step only cancels that call.
 */
package app.moviebox.nsol.movieboxx.model;

import app.moviebox.nsol.movieboxx.api.builder.APIClient;
import app.moviebox.nsol.movieboxx.api.model.SimpleResponse;
import app.moviebox.nsol.movieboxx.api.model.ipResponse;
import app.moviebox.nsol.movieboxx.api.service.ApiInterface;
import app.moviebox.nsol.movieboxx.contract.JwplayerViewContract;
import app.moviebox.nsol.movieboxx.prefrence.Movie4MePrefrence;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JwplayerModel implements JwplayerViewContract.Model {

    /**
     * Assigned once in the constructor; only the IP refusal path uses it.
     */
    private JwplayerViewContract.Presenter mPresenter;

    public JwplayerModel(JwplayerViewContract.Presenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void onClosePlayer(final String movieId, final String type, final String macAddress) {
        // The IP lookup must finish first because closePlayer sends the address it returns.
        Call<ipResponse> call = APIClient.getClient().create(ApiInterface.class).getIp(Movie4MePrefrence.getUserId());
        call.enqueue(new Callback<ipResponse>() {
            @Override
            public void onResponse(Call<ipResponse> call, Response<ipResponse> response) {
                ipResponse resource = response.body();
                if (resource != null) {
                    if (!resource.getSuccess()) {
                        // A refused IP lookup stops here, and closePlayer is not called.
                        mPresenter.ipCheck(resource.getMessage());
                    } else {
                        // The arguments are reordered to match closePlayer's signature: movie id,
                        // IP, then type and MAC.
                        closePlayer(movieId,resource.getIpAddress(),type,macAddress);
                    }
                }
            }

            @Override
            public void onFailure(Call<ipResponse> call, Throwable t) {
                call.cancel();
            }
        });
    }

    /**
     * Second step, public so it can be called directly when the IP is already known.
     */
    public void closePlayer(String movieId ,String ipAddress, String type, String macAddress) {
        // The fields are sent in this order: user id from preferences, movie id, IP, type, MAC.
        Call<SimpleResponse> call = APIClient.getClient().create(ApiInterface.class)
                .closePlayer(Movie4MePrefrence.getUserId(),movieId,ipAddress,type,macAddress);
        call.enqueue(new Callback<SimpleResponse>() {
            @Override
            public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> response) {
                // Neither branch of the success check below takes any action.
                SimpleResponse resource = response.body();
                if (resource != null) {
                    if (resource.getSuccess()) {
                    } else {
                    }
                }
            }

            @Override
            public void onFailure(Call<SimpleResponse> call, Throwable t) {
                // Failures are neither reported nor retried; the call is only cancelled.
                call.cancel();
            }
        });
    }
}
