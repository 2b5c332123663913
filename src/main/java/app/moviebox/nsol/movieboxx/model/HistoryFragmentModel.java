/*
 * Loads the current user's watch history and records a new history entry before a title is played.
 * getHistory fetches the list for the user id stored in preferences and converts each MovieList
 * into a MovieHistory for the presenter. onClickHistory is a two-step chain. It first asks the
 * server for the user's IP address, and only when that succeeds does it call history. history
 * posts the entry with that IP and the caller's MAC address, and only when the post succeeds are
 * the playback details handed on to onSuccessHistory. Every callback returns early once onDestroy
 * has cleared the presenter.
 */
package app.moviebox.nsol.movieboxx.model;

import app.moviebox.nsol.movieboxx.api.builder.APIClient;
import app.moviebox.nsol.movieboxx.api.model.FeedbackResponse;
import app.moviebox.nsol.movieboxx.api.model.HistoryResponse;
import app.moviebox.nsol.movieboxx.api.model.MovieList;
import app.moviebox.nsol.movieboxx.api.model.ipResponse;
import app.moviebox.nsol.movieboxx.api.service.ApiInterface;
import app.moviebox.nsol.movieboxx.contract.HistoryFragmentContract;
import app.moviebox.nsol.movieboxx.prefrence.Movie4MePrefrence;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HistoryFragmentModel implements HistoryFragmentContract.Model {

    /**
     * Cleared by onDestroy; callbacks that arrive after that find it null and discard their
     * results.
     */
    private HistoryFragmentContract.Presenter mPresenter;

    public HistoryFragmentModel(HistoryFragmentContract.Presenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void getHistory() {
        Call<HistoryResponse> call = APIClient.getClient().create(ApiInterface.class).gethistory(Movie4MePrefrence.getUserId());
        call.enqueue(new Callback<HistoryResponse>() {
            @Override
            public void onResponse(Call<HistoryResponse> call, Response<HistoryResponse> response) {
                if (mPresenter == null) return;
                HistoryResponse resource = response.body();
                if (resource != null) {
                    // An unsuccessful reply is shown as an empty-history case using the server's
                    // message.
                    if (!resource.getSuccess()) {
                        mPresenter.noDataFound(resource.getMessage());
                    } else {
                        // Each server item is copied field by field, including its type, so the
                        // presenter receives app-side MovieHistory objects rather than API models.
                        List<MovieList> movieData  = resource.getData();
                        ArrayList<MovieHistory> movielist = new ArrayList<>();
                        for (MovieList movieList : movieData){
                            movielist.add(new MovieHistory(movieList.getMovieId(),movieList.getAvatar(),movieList.getDescription(),movieList.getTitle(),movieList.getMovieProducer(),movieList.getMovieDirector(),movieList.getMovieActors(),movieList.getImdbRat(),movieList.getLink(),movieList.getCatergotyName(),movieList.getSubtitle(),movieList.getType()));
                        }
                        // The whole converted list is delivered in one call. An empty data list
                        // produces an empty ArrayList.
                        mPresenter.onHistoryRetrived(movielist);
                    }
                }
            }

            @Override
            public void onFailure(Call<HistoryResponse> call, Throwable t) {
                if (mPresenter == null) return;
                mPresenter.noDataFound("Something went wrong");
                call.cancel();
            }
        });
    }

    @Override
    public void onDestroy() {
        mPresenter = null;
    }

    @Override
    public void onClickHistory(String macAddress,
                               String movieId,
                               String movieTitle,
                               String movieUrl,
                               ArrayList<String> movieSubtitleName,
                               ArrayList<String> movieSubtitleUrl,
                               String movieType) {
        // The IP lookup comes first because the history entry sent by history() needs the address
        // returned here. The method parameters are captured by the anonymous callback for that
        // later step.
        Call<ipResponse> call = APIClient.getClient().create(ApiInterface.class).getIp(Movie4MePrefrence.getUserId());
        call.enqueue(new Callback<ipResponse>() {
            @Override
            public void onResponse(Call<ipResponse> call, Response<ipResponse> response) {
                if (mPresenter == null) return;
                ipResponse resource = response.body();
                if (resource != null) {
                    if (!resource.getSuccess()) {
                        // An IP refusal goes to ipCheck rather than noDataFound, so the presenter
                        // can tell it apart from other failures.
                        mPresenter.ipCheck(resource.getMessage());
                    } else {
                        // The IP from the server reply is passed on together with the playback
                        // details the caller supplied.
                        history(movieId,
                                movieTitle,
                                movieUrl,
                                movieSubtitleName,
                                movieSubtitleUrl,
                                movieType,
                                resource.getIpAddress(),
                                macAddress);
                    }
                }
            }

            @Override
            public void onFailure(Call<ipResponse> call, Throwable t) {
                if (mPresenter == null) return;
                mPresenter.noDataFound("Something went wrong");
                call.cancel();
            }
        });
    }

    /**
     * Second step of the chain, public so it can also be called with an IP that is already known.
     */
    public void history(String movieId,
                        String movieTitle,
                        String movieUrl,
                        ArrayList<String> movieSubtitleName,
                        ArrayList<String> movieSubtitleUrl,
                        String type,
                        String ipAddress,
                        String macAddress) {
        // Only the user id, movie id, type, IP and MAC are sent. Title, URL and subtitle lists are
        // kept only so they can be handed back on success.
        Call<FeedbackResponse> call = APIClient.getClient().create(ApiInterface.class)
                .addHistory(Movie4MePrefrence.getUserId(), movieId, type,ipAddress,macAddress);
        call.enqueue(new Callback<FeedbackResponse>() {
            @Override
            public void onResponse(Call<FeedbackResponse> call, Response<FeedbackResponse> response) {
                if (mPresenter == null) return;
                FeedbackResponse resource = response.body();
                if (resource != null) {
                    if (resource.getSuccess()) {
                        // Returns the caller's own playback details unchanged, so the presenter
                        // can start playback once the entry has been recorded.
                        mPresenter.onSuccessHistory(
                                movieId,
                                movieTitle,
                                movieUrl,
                                movieSubtitleName,
                                movieSubtitleUrl,
                                type);
                    } else {
                        // The server's message is not passed along here; the presenter gets only
                        // the error signal.
                        mPresenter.HistoryError();
                    }
                }
            }

            @Override
            public void onFailure(Call<FeedbackResponse> call, Throwable t) {
                if (mPresenter == null) return;
                // A transport failure in this step is reported the same way as in the other
                // requests.
                mPresenter.noDataFound("Something went wrong");
                call.cancel();
            }
        });
    }
}
