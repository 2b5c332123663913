/*
 * Handles the home screen's data requests. Each one is an asynchronous Retrofit call, mostly keyed
 * by the user id stored in preferences, whose result is routed to a presenter method. setMovie and
 * settvShow cut the server lists down to a short preview. The two category loaders convert
 * category types into MovieCategoryList items, and getYearForCategory returns year strings along
 * with the caller's selection. ipCheck starts a gated chain: IP lookup, then MAC check, then app
 * version check, where each step runs only after the previous one succeeds. The IP stored along
 * the way is later sent by msgToAdmin. onDestory nulls the presenter, and every callback checks it
 * before use.
 */
package app.moviebox.nsol.movieboxx.model;

import app.moviebox.nsol.movieboxx.api.builder.APIClient;
import app.moviebox.nsol.movieboxx.api.model.AppVersion;
import app.moviebox.nsol.movieboxx.api.model.FeedbackResponse;
import app.moviebox.nsol.movieboxx.api.model.MessageTvShow;
import app.moviebox.nsol.movieboxx.api.model.MovieCategoryResponse;
import app.moviebox.nsol.movieboxx.api.model.MovieCategoryType;
import app.moviebox.nsol.movieboxx.api.model.MovieList;
import app.moviebox.nsol.movieboxx.api.model.MovieListResponse;
import app.moviebox.nsol.movieboxx.api.model.NewTvShowResponse;
import app.moviebox.nsol.movieboxx.api.model.SimpleResponse;
import app.moviebox.nsol.movieboxx.api.model.YearResponse;
import app.moviebox.nsol.movieboxx.api.model.ipResponse;
import app.moviebox.nsol.movieboxx.api.service.ApiInterface;
import app.moviebox.nsol.movieboxx.contract.HomeActivityContract;
import app.moviebox.nsol.movieboxx.prefrence.Movie4MePrefrence;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeActivityModel implements HomeActivityContract.Model {

    /**
     * Nulled by onDestory; each callback returns early when it is null, so results that arrive
     * after teardown are dropped.
     */
    private HomeActivityContract.Presenter mPresenter;
    /**
     * Set only by a successful ipCheck reply and read by msgToAdmin. Until an IP lookup has
     * succeeded it holds null, and msgToAdmin sends whatever it holds.
     */
    private String ip;

    public HomeActivityModel(HomeActivityContract.Presenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void setMovie() {
        Call<MovieListResponse> call = APIClient.getClient().create(ApiInterface.class).getMovielist(Movie4MePrefrence.getUserId());
        call.enqueue(new Callback<MovieListResponse>() {
            @Override
            public void onResponse(Call<MovieListResponse> call, Response<MovieListResponse> response) {
                if (mPresenter == null) return;
                MovieListResponse resource = response.body();
                if (resource != null) {
                    if (resource.getSuccess()) {
                        List<MovieList> movieData = resource.getData();
                        ArrayList<Movie> movielist = new ArrayList<>();
                        // The counter caps the preview. The check runs before each add, so items
                        // are added at counts 0, 1 and 2, and the loop breaks when count reaches
                        // 3. For example, 10 server movies give 3 entries, and 2 give 2.
                        int count = 0;
                        for (MovieList movieList : movieData) {
                            if(count>2){
                                break;
                            }
                            // Movie items built here include the stream link and subtitle data,
                            // unlike the TV-show items below.
                            movielist.add(new Movie(movieList.getMovieId(),
                                    movieList.getAvatar(), movieList.getDescription(), movieList.getTitle(),
                                    movieList.getMovieProducer(), movieList.getMovieDirector(),
                                    movieList.getMovieActors(), movieList.getImdbRat(), movieList.getLink(),
                                    movieList.getCatergotyName(),movieList.getSubtitle()));
                            count++;
                        }
                        // The trimmed list of at most three movies goes to the presenter.
                        mPresenter.onMovieListRetrived(movielist);
                    } else {
                        mPresenter.noDataFound(resource.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<MovieListResponse> call, Throwable t) {
                if (mPresenter == null) return;
                mPresenter.noDataFound("Something went wrong");
                call.cancel();
            }
        });
    }

    @Override
    public void settvShow() {
        Call<NewTvShowResponse> call = APIClient.getClient().create(ApiInterface.class).getTvShow(Movie4MePrefrence.getUserId());
        call.enqueue(new Callback<NewTvShowResponse>() {
            @Override
            public void onResponse(Call<NewTvShowResponse> call, Response<NewTvShowResponse> response) {
                if (mPresenter == null) return;
                NewTvShowResponse resource = response.body();
                if (resource != null) {
                    if (resource.isSuccess()) {
                        List<MessageTvShow> movieData = resource.getData();
                        ArrayList<Movie> movielist = new ArrayList<>();
                        // Same cap as setMovie: at most three TV shows, because the loop breaks
                        // once count exceeds 2.
                        int count = 0;
                        for (MessageTvShow movieList : movieData) {
                            if(count>2){
                                break;
                            }
                            // TV shows use a different Movie constructor that takes the category
                            // name and episode data and no link or subtitle.
                            movielist.add(new Movie(movieList.getMovieId(),
                                    movieList.getAvatar(), movieList.getDescription(), movieList.getTitle(),
                                    movieList.getProducer(), movieList.getDirector(),
                                    movieList.getActors(), movieList.getImdbRat(), movieList.getCatergotyName(),movieList.getEpisode()));
                            count++;
                        }
                        mPresenter.onTvShowListRetrived(movielist);
                    } else {
                        mPresenter.noDataFound(resource.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<NewTvShowResponse> call, Throwable t) {
                if (mPresenter == null) return;
                mPresenter.noDataFound("Something went wrong");
                call.cancel();
            }
        });
    }

    @Override
    public void setMovieCategoryList(final String typecategory) {
        // Same endpoint as setMovieCategoryListForTvShow; the two differ only in which presenter
        // method receives the list.
        Call<MovieCategoryResponse> call = APIClient.getClient().create(ApiInterface.class).getMovieCategory(Movie4MePrefrence.getUserId());
        call.enqueue(new Callback<MovieCategoryResponse>() {
            @Override
            public void onResponse(Call<MovieCategoryResponse> call, Response<MovieCategoryResponse> response) {
                if (mPresenter == null) return;
                MovieCategoryResponse resource = response.body();
                if (resource != null) {
                    if (!resource.getSuccess()) {
                        mPresenter.noDataFound(resource.getMessage());
                    } else {
                        List<MovieCategoryType> movieCategoryType = resource.getData();
                        ArrayList<MovieCategoryList> categoryMovielist = new ArrayList<>();
                        for (MovieCategoryType categorylist : movieCategoryType) {

                            // Each category type is copied with its id, name, categories and
                            // sub-categories into the app-side list.
                            categoryMovielist.add(new MovieCategoryList(categorylist.getTypeId(),
                                    categorylist.getType(), categorylist.getCategories(), categorylist.getSubCategory()));
                        }
                        // The comparison ignores case, so "year", "Year" and "YEAR" all select the
                        // year-specific callback. Any other value goes to the general category
                        // callback.
                        if (typecategory.equalsIgnoreCase("year")) {
                            mPresenter.onMovieCategoryForYearRetrived(categoryMovielist);
                        } else {
                            mPresenter.onMovieCategoryRetrived(categoryMovielist);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<MovieCategoryResponse> call, Throwable t) {
                if (mPresenter == null) return;
                mPresenter.noDataFound("Something went wrong");
                call.cancel();
            }
        });
    }


    @Override
    public void getYearForCategory(final String selectedTypeId, final String selectedSubCategoryId, final String selectedTypeName) {
        // The year list does not depend on the selection; the selection parameters are only
        // carried through to the reply.
        Call<YearResponse> call = APIClient.getClient().create(ApiInterface.class).getYear(Movie4MePrefrence.getUserId());
        call.enqueue(new Callback<YearResponse>() {
            @Override
            public void onResponse(Call<YearResponse> call, Response<YearResponse> response) {
                if (mPresenter == null) return;
                YearResponse resource = response.body();
                if (resource != null) {
                    if (!resource.getSuccess()) {
                        mPresenter.noDataFound(resource.getMessage());
                    } else {
                        List<String> movieYear = resource.getData();
                        // Returns the caller's type id, sub-category id and type name together
                        // with the years, so the presenter can match them without keeping its own
                        // state.
                        mPresenter.onMovieYearRetrived(selectedTypeId, movieYear, selectedSubCategoryId, selectedTypeName);
                    }
                }
            }

            @Override
            public void onFailure(Call<YearResponse> call, Throwable t) {
                if (mPresenter == null) return;
                mPresenter.noDataFound("Something went wrong");
                call.cancel();
            }
        });
    }

    //Tv Show
    @Override
    public void setMovieCategoryListForTvShow() {
        // Makes the same request as setMovieCategoryList, but its result always goes to the
        // TV-show category callback.
        Call<MovieCategoryResponse> call = APIClient.getClient().create(ApiInterface.class).getMovieCategory(Movie4MePrefrence.getUserId());
        call.enqueue(new Callback<MovieCategoryResponse>() {
            @Override
            public void onResponse(Call<MovieCategoryResponse> call, Response<MovieCategoryResponse> response) {
                if (mPresenter == null) return;
                MovieCategoryResponse resource = response.body();
                if (resource != null) {
                    if (!resource.getSuccess()) {
                        mPresenter.noDataFound(resource.getMessage());
                    } else {
                        List<MovieCategoryType> movieCategoryType = resource.getData();
                        ArrayList<MovieCategoryList> categoryMovielist = new ArrayList<>();
                        for (MovieCategoryType categorylist : movieCategoryType) {
                            categoryMovielist.add(new MovieCategoryList(categorylist.getTypeId(),
                                    categorylist.getType(), categorylist.getCategories(), categorylist.getSubCategory()));
                        }
                        // There is no year branch here, unlike the movie variant.
                        mPresenter.onMovieCategoryRetrivedForTvShow(categoryMovielist);
                    }
                }

            }

            @Override
            public void onFailure(Call<MovieCategoryResponse> call, Throwable t) {
                if (mPresenter == null) return;
                mPresenter.noDataFound("Something went wrong");
                call.cancel();
            }
        });
    }

    @Override
    public void onclickLogout(String deviceId, String userId) {
        // Logout takes the device id and user id from the caller rather than from preferences.
        Call<FeedbackResponse> call = APIClient.getClient().create(ApiInterface.class).logout(deviceId, userId);
        call.enqueue(new Callback<FeedbackResponse>() {
            @Override
            public void onResponse(Call<FeedbackResponse> call, Response<FeedbackResponse> response) {
                if (mPresenter == null) return;
                FeedbackResponse resource = response.body();
                if (resource != null) {
                    if (!resource.getSuccess()) {
                        // A refused logout shows the server's message through noDataFound; only a
                        // successful reply triggers onLogout.
                        mPresenter.noDataFound(resource.getMessage());
                    } else {
                        mPresenter.onLogout(resource.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<FeedbackResponse> call, Throwable t) {
                if (mPresenter == null) return;
                mPresenter.noDataFound("Something went wrong");
                call.cancel();
            }
        });

    }

    @Override
    public void onDestory() {
        // Calls already in flight still complete, but their callbacks discard the result once this
        // is null.
        mPresenter = null;
    }

    /**
     * Entry point of the start-up checks. Success here leads to checkMacAddress and then
     * checkAppVersion, and each failure stops the chain with its own presenter callback.
     */
    @Override
    public void ipCheck(final String appVersion, final String macAddress) {
        Call<ipResponse> call = APIClient.getClient().create(ApiInterface.class).getIp(Movie4MePrefrence.getUserId());
        call.enqueue(new Callback<ipResponse>() {
            @Override
            public void onResponse(Call<ipResponse> call, Response<ipResponse> response) {
                if (mPresenter == null) return;
                ipResponse resource = response.body();
                if (resource != null) {
                    if (!resource.getSuccess()) {
                        // An IP refusal ends the chain with the server's message routed to
                        // ipCheck.
                        mPresenter.ipCheck(resource.getMessage());
                    } else {
                        // The IP is stored before the next step so that msgToAdmin can include it
                        // later.
                        ip = resource.getIpAddress();
                        checkMacAddress(appVersion, macAddress);
                    }
                }
            }

            @Override
            public void onFailure(Call<ipResponse> call, Throwable t) {
                if (mPresenter == null) return;
                mPresenter.noDataFound("Something went wrong");
                // Unlike most failure handlers here, this one also prints the stack trace.
                t.printStackTrace();
                call.cancel();
            }
        });
    }

    /**
     * Second step of the chain, called with the same app version and MAC that were passed to
     * ipCheck.
     */
    public void checkMacAddress(final String appVersion, final String macAddress) {
        Call<SimpleResponse> call = APIClient.getClient().create(ApiInterface.class)
                .checkMac(Movie4MePrefrence.getUserId(), macAddress);
        call.enqueue(new Callback<SimpleResponse>() {
            @Override
            public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> response) {
                if (mPresenter == null) return;
                SimpleResponse resource = response.body();
                if (resource != null) {
                    if (!resource.getSuccess()) {
                        // A MAC refusal ends the chain through macCheck, and the version check
                        // does not run.
                        mPresenter.macCheck(resource.getMessage());
                    } else {
                        // The version is checked only after both the IP and the MAC checks have
                        // passed.
                        checkAppVersion(appVersion);
                    }
                }
            }

            @Override
            public void onFailure(Call<SimpleResponse> call, Throwable t) {
                if (mPresenter == null) return;
                mPresenter.noDataFound("Something went wrong");
                call.cancel();
            }
        });
    }

    /**
     * Final step. It sends the app version with the fixed platform string "Android" and does not
     * use the user id.
     */
    public void checkAppVersion(final String appVersion) {
        Call<AppVersion> call = APIClient.getClient().create(ApiInterface.class)
                .checkVersion(appVersion, "Android");
        call.enqueue(new Callback<AppVersion>() {
            @Override
            public void onResponse(Call<AppVersion> call, Response<AppVersion> response) {
                if (mPresenter == null) return;

                AppVersion resource = response.body();
                // A null body ends the chain without any presenter callback.
                if (resource == null) {
                    return;
                }
                if (!resource.isSuccess()) {
                    // An unsuccessful version reply asks the presenter to prompt for an update
                    // with the server's message. Success calls afterCheckVersion, which completes
                    // the chain.
                    mPresenter.onUpdateVersion(resource.getMessage());
                } else {
                    mPresenter.afterCheckVersion();
                }
            }

            @Override
            public void onFailure(Call<AppVersion> call, Throwable t) {
                if (mPresenter == null) return;
                mPresenter.noDataFound("Something went wrong");
                call.cancel();
            }
        });
    }

    @Override
    public void msgToAdmin(final String msg, final String macAddress) {
        // Sends the user id, MAC address, message text and the ip field saved by the last
        // successful ipCheck.
        Call<SimpleResponse> call = APIClient.getClient().create(ApiInterface.class)
                .msgToAdmin(Movie4MePrefrence.getUserId(), macAddress, msg, ip);
        call.enqueue(new Callback<SimpleResponse>() {
            @Override
            public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> response) {
                if (mPresenter == null) return;
                SimpleResponse resource = response.body();
                if (resource != null) {
                    // The reply message goes to ipCheck whether or not the server marked it
                    // successful.
                    mPresenter.ipCheck(resource.getMessage());
                }
            }

            @Override
            public void onFailure(Call<SimpleResponse> call, Throwable t) {
                if (mPresenter == null) return;
                mPresenter.noDataFound("Something went wrong");
                t.printStackTrace();
                call.cancel();
            }
        });
    }

}
