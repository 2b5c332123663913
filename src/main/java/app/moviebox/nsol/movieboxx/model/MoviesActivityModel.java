/*
 * Fetches movie and TV-show lists from the remote API for category browsing or search, and passes
 * the converted results to the presenter. Each public method builds a Retrofit call that carries
 * the user id from preferences, enqueues it, and reports back only through mPresenter: a list of
 * Movie objects, an array of titles, or noDataFound with a message. The category and full-search
 * methods show the progress bar before enqueueing, and both of their callbacks hide it; the
 * title-only methods never touch it. The presenter reference is the only shared state, and
 * onDestroy clears it so that responses arriving later are dropped.
 */
package app.moviebox.nsol.movieboxx.model;

import app.moviebox.nsol.movieboxx.api.builder.APIClient;
import app.moviebox.nsol.movieboxx.api.model.MessageTvShow;
import app.moviebox.nsol.movieboxx.api.model.MovieList;
import app.moviebox.nsol.movieboxx.api.model.MovieListResponse;
import app.moviebox.nsol.movieboxx.api.model.NewTvShowResponse;
import app.moviebox.nsol.movieboxx.api.model.SearchData;
import app.moviebox.nsol.movieboxx.api.model.SearchResponse;
import app.moviebox.nsol.movieboxx.api.model.SearchTvShowData;
import app.moviebox.nsol.movieboxx.api.model.SearchTvShowResponse;
import app.moviebox.nsol.movieboxx.api.service.ApiInterface;
import app.moviebox.nsol.movieboxx.contract.MoviesActivityContract;
import app.moviebox.nsol.movieboxx.prefrence.Movie4MePrefrence;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MoviesActivityModel implements MoviesActivityContract.Model {
    /**
     * Set by the constructor and cleared only by onDestroy; every callback checks it for null
     * first, because responses arrive after the calling method has returned.
     */
    private MoviesActivityContract.Presenter mPresenter;

    public MoviesActivityModel(MoviesActivityContract.Presenter presenter) {
        mPresenter = presenter;

    }


    @Override
    public void getAllMovieByCategory(String selectedTypeid, String selectedCategoryid, final String page, String selectedSubcategoryid) {
        // Shown before the request is built; whichever callback Retrofit invokes hides it again,
        // unless the presenter was dropped in the meantime.
        mPresenter.showProgresBar();
        // The same page string goes out as a request parameter and is parsed again in onResponse
        // to decide whether an unsuccessful result is reported.
        Call<MovieListResponse> call = APIClient.getClient().create(ApiInterface.class).getmoviebyCategory(selectedTypeid, selectedCategoryid, page, Movie4MePrefrence.getUserId(), selectedSubcategoryid);
        call.enqueue(new Callback<MovieListResponse>() {
            @Override
            public void onResponse(Call<MovieListResponse> call, Response<MovieListResponse> response) {
                // After onDestroy this returns before anything else, including hiding the progress
                // bar.
                if (mPresenter == null) return;
                mPresenter.hideProgressBar();
                final MovieListResponse resource = response.body();
                // Retrofit returns a null body for a non-2xx HTTP status, so server errors end up
                // here with the generic message.
                if (resource == null) {
                    mPresenter.noDataFound("Something went wrong");
                } else if (!resource.getSuccess()) {
                    // Example: page "1" with success false reports the server message; page "3"
                    // with success false reports nothing, so a list that already holds earlier
                    // pages just stops growing. page must be a decimal integer string, or parseInt
                    // throws NumberFormatException inside the callback.
                    if (Integer.parseInt(page) == 1)
                        mPresenter.noDataFound(resource.getMessage());
                } else {
                    // getData() must be non-null whenever success is true, or the for-each loop
                    // throws; an empty list still reaches the presenter as an empty movielist.
                    List<MovieList> movieData = resource.getData();
                    final ArrayList<Movie> movielist = new ArrayList<>();
                    for (MovieList movieList : movieData) {
                        // Movie rows use the constructor that takes link and subtitle; the TV-show
                        // paths call the one that takes an episode value instead.
                        movielist.add(new Movie(movieList.getMovieId(), movieList.getAvatar(), movieList.getDescription(),
                                movieList.getTitle(), movieList.getMovieProducer(), movieList.getMovieDirector(), movieList.getMovieActors(), movieList.getImdbRat(), movieList.getLink(), movieList.getCatergotyName(),movieList.getSubtitle()));

                    }
                    // Movies and TV shows are delivered through separate presenter callbacks, even
                    // though both are lists of Movie.
                    mPresenter.onAllMovieRetrived(movielist);
                }
            }

            @Override
            public void onFailure(Call<MovieListResponse> call, Throwable t) {
                if (mPresenter == null) return;
                mPresenter.hideProgressBar();
                mPresenter.noDataFound("Something went wrong");
                // Cancels the call object that just failed; nothing here retries it.
                call.cancel();
            }
        });
    }

    @Override
    public void getTvShowByCategory(String selectedTypeid, String selectedCategoryid, final String page, String selectedSubCategoryid) {
        mPresenter.showProgresBar();
        // Sends the same argument order as the movie category query, but to the TV-show endpoint
        // with its own response type.
        Call<NewTvShowResponse> call = APIClient.getClient().create(ApiInterface.class).getTvShowByCategory(selectedTypeid, selectedCategoryid, page, Movie4MePrefrence.getUserId(), selectedSubCategoryid);
        call.enqueue(new Callback<NewTvShowResponse>() {
            @Override
            public void onResponse(Call<NewTvShowResponse> call, Response<NewTvShowResponse> response) {
                if (mPresenter == null) return;
                mPresenter.hideProgressBar();
                final NewTvShowResponse newTvShowResponse = response.body();
                if (newTvShowResponse == null) {
                    mPresenter.noDataFound("Something went wrong");
                } else if (!newTvShowResponse.isSuccess()) {
                    // Same page rule as the movie query: only page 1 reports an unsuccessful
                    // response.
                    if (Integer.parseInt(page) == 1)
                        mPresenter.noDataFound(newTvShowResponse.getMessage());
                } else {
                    List<MessageTvShow> messageTvShows = newTvShowResponse.getData();
                    final ArrayList<Movie> movielist = new ArrayList<>();
                    for (MessageTvShow movieList : messageTvShows) {
                        // TV-show rows pass the episode value and no link or subtitle, which
                        // selects the other Movie constructor.
                        movielist.add(new Movie(movieList.getMovieId(), movieList.getAvatar(), movieList.getDescription(),
                                movieList.getTitle(), movieList.getProducer(), movieList.getDirector(), movieList.getActors(), movieList.getImdbRat(), movieList.getCatergotyName(),movieList.getEpisode()));
                    }
                    mPresenter.onTvShowRetrived(movielist);
                }

            }

            @Override
            public void onFailure(Call<NewTvShowResponse> call, Throwable t) {
                if (mPresenter == null) return;
                mPresenter.hideProgressBar();
                mPresenter.noDataFound("Something went wrong");
                call.cancel();
            }
        });
    }

    @Override
    public void searchMovie(String selectedTypeid, String selectedCategoryid, String year, final String type, String query, String selectedSubCategoryid) {
        mPresenter.showProgresBar();
        // Sends year, type and the free-text query along with the filters; there is no page, so
        // every unsuccessful response is reported.
        Call<SearchResponse> call = APIClient.getClient().create(ApiInterface.class).searchMovie( selectedTypeid,  selectedCategoryid,  year,  type,  query, Movie4MePrefrence.getUserId(),selectedSubCategoryid);
        call.enqueue(new Callback<SearchResponse>() {
            @Override
            public void onResponse(Call<SearchResponse> call, Response<SearchResponse> response) {
                if (mPresenter == null) return;
                mPresenter.hideProgressBar();
                final SearchResponse searchResponse = response.body();
                if (searchResponse == null) {
                    mPresenter.noDataFound("Something went wrong");
                } else if (!searchResponse.isSuccess()) {
                    mPresenter.noDataFound(searchResponse.getMessage());
                } else {
                    List<SearchData> searchData = searchResponse.getData();
                    final ArrayList<Movie> movielist = new ArrayList<>();
                    for (SearchData movieList : searchData) {
                        movielist.add(new Movie(movieList.getMovieId(), movieList.getAvatar(), movieList.getDescription(),
                               movieList.getTitle(), movieList.getMovieProducer(), movieList.getMovieDirector(), movieList.getMovieActors(), movieList.getImdbRat(), movieList.getLink(), movieList.getCatergotyName(), movieList.getSubtitle()));
                    }
                    // type is passed back unchanged alongside the converted list.
                    mPresenter.onSearchDataRetrived(type, movielist);
                }

            }

            @Override
            public void onFailure(Call<SearchResponse> call, Throwable t) {
                if (mPresenter == null) return;
                mPresenter.hideProgressBar();
                mPresenter.noDataFound("Something went wrong");
                call.cancel();
            }
        });
    }

    @Override
    public void searchTvShow(String selectedTypeid, String selectedCategoryid, String year, final String type, String query, String selectedSubCategoryid) {
        mPresenter.showProgresBar();
        // The TV-show counterpart of searchMovie, with the same arguments, progress handling and
        // error reporting.
        Call<SearchTvShowResponse> call = APIClient.getClient().create(ApiInterface.class).searchTvShow( selectedTypeid,  selectedCategoryid,  year,  type,  query, Movie4MePrefrence.getUserId(),selectedSubCategoryid);
        call.enqueue(new Callback<SearchTvShowResponse>() {
            @Override
            public void onResponse(Call<SearchTvShowResponse> call, Response<SearchTvShowResponse> response) {
                if (mPresenter == null) return;
                mPresenter.hideProgressBar();
                final SearchTvShowResponse searchResponse = response.body();
                if (searchResponse == null) {
                    mPresenter.noDataFound("Something went wrong");
                } else if (!searchResponse.isSuccess()) {
                    mPresenter.noDataFound(searchResponse.getMessage());
                } else {
                    List<SearchTvShowData> messageTvShows = searchResponse.getData();
                    final ArrayList<Movie> movielist = new ArrayList<>();
                    for (SearchTvShowData movieList : messageTvShows) {
                        movielist.add(new Movie(movieList.getMovieId(), movieList.getAvatar(), movieList.getDescription(),
                                movieList.getTitle(), movieList.getProducer(), movieList.getDirector(), movieList.getActors(), movieList.getImdbRat(), movieList.getCatergotyName(), movieList.getEpisode()));

                    }
                    mPresenter.onSearchTvShowDataRetrived(type, movielist);
                }
            }

            @Override
            public void onFailure(Call<SearchTvShowResponse> call, Throwable t) {
                if (mPresenter == null) return;
                mPresenter.hideProgressBar();
                mPresenter.noDataFound("Something went wrong");
                call.cancel();
            }
        });
    }

    @Override
    public void searchTvShowForList(String selectedTypeid, String selectedCategoryid, String year, final String type, String newText, String selectedSubCategoryId) {
        // Uses the same endpoint as searchTvShow but neither shows nor hides the progress bar, and
        // keeps only titles.
        Call<SearchTvShowResponse> call = APIClient.getClient().create(ApiInterface.class).searchTvShow( selectedTypeid,  selectedCategoryid,  year,  type,  newText, Movie4MePrefrence.getUserId(),selectedSubCategoryId);
        call.enqueue(new Callback<SearchTvShowResponse>() {
            @Override
            public void onResponse(Call<SearchTvShowResponse> call, Response<SearchTvShowResponse> response) {
                if (mPresenter == null) return;
                final SearchTvShowResponse searchResponse = response.body();
                if (searchResponse == null) {
                    mPresenter.noDataFound("Something went wrong");
                } else if (!searchResponse.isSuccess()) {
                    mPresenter.noDataFound(searchResponse.getMessage());
                } else {
                    List<SearchTvShowData> messageTvShows = searchResponse.getData();
                    final ArrayList<String> titleList = new ArrayList<>();
                    for (SearchTvShowData movieList : messageTvShows) {
                        // Only the title of each result is kept; ids, images and the other fields
                        // are discarded.
                        titleList.add(movieList.getTitle());
                    }
                    // An empty result gives a zero-length array, not null.
                    mPresenter.onSearchTvShowListRetrived(type, titleList.toArray(new String[titleList.size()]));
                }
            }

            @Override
            public void onFailure(Call<SearchTvShowResponse> call, Throwable t) {
                if (mPresenter == null) return;
                // A failure on this path still reports through noDataFound, the same callback that
                // the full searches use.
                mPresenter.noDataFound("Something went wrong");
                call.cancel();
            }
        });
    }

    @Override
    public void searchMovieForList(String selectedTypeid, String selectedCategoryid, String year, final String type, String newText, String selectedSubCategoryId) {
        // The movie counterpart of searchTvShowForList: same endpoint as searchMovie, with no
        // progress bar and only titles returned.
        Call<SearchResponse> call = APIClient.getClient().create(ApiInterface.class).searchMovie( selectedTypeid,  selectedCategoryid,  year,  type,  newText, Movie4MePrefrence.getUserId(),selectedSubCategoryId);
        call.enqueue(new Callback<SearchResponse>() {
            @Override
            public void onResponse(Call<SearchResponse> call, Response<SearchResponse> response) {
                if (mPresenter == null) return;
                final SearchResponse searchResponse = response.body();
                if (searchResponse == null) {
                    mPresenter.noDataFound("Something went wrong");
                } else if (!searchResponse.isSuccess()) {
                    mPresenter.noDataFound(searchResponse.getMessage());
                } else {
                    List<SearchData> searchData = searchResponse.getData();
                    final ArrayList<String> titleList = new ArrayList<>();
                    for (SearchData movieList : searchData) {
                        titleList.add(movieList.getTitle());
                    }
                    mPresenter.onSearchMovieListRetrived(type, titleList.toArray(new String[titleList.size()]));
                }
            }

            @Override
            public void onFailure(Call<SearchResponse> call, Throwable t) {
                if (mPresenter == null) return;
                mPresenter.noDataFound("Something went wrong");
                call.cancel();
            }
        });
    }

    /**
     * Drops the presenter reference. The callbacks read mPresenter when they fire, not when they
     * are enqueued, and do nothing once it is gone.
     */
    @Override
    public void onDestroy() {
        mPresenter = null;

    }
}
