/*
 * Loads movies or TV shows for a chosen year, runs filtered searches, and fetches title lists,
 * passing the results to the presenter. getMovieByYear and searchMovie choose between the movie
 * and TV-show endpoints by comparing the type to "movie" while ignoring case, so any other value
 * takes the TV-show path. Both branches report through the same presenter callbacks, with the type
 * attached. Each request carries the user id from preferences and is enqueued, and the callbacks
 * convert the response items into Movie objects or title strings. The presenter reference is the
 * only shared state, and onDestroy clears it so that late responses are ignored.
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
import app.moviebox.nsol.movieboxx.contract.MoviesByYearActivityContract;
import app.moviebox.nsol.movieboxx.prefrence.Movie4MePrefrence;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MoviesByYearActivityModel implements MoviesByYearActivityContract.Model {
    /**
     * Cleared only by onDestroy; each callback checks it before use because responses arrive after
     * the calling method has returned.
     */
    private MoviesByYearActivityContract.Presenter mPresenter;

    public MoviesByYearActivityModel(MoviesByYearActivityContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getMovieByYear(String selectedTypeid, String selectedYear, final String pageno, String selectedSubcategory, final String selectedTypeName) {
        // selectedTypeName must be non-null, or equalsIgnoreCase throws; "Movie" and "MOVIE" also
        // pick this branch.
        if(selectedTypeName.equalsIgnoreCase("movie")) {
            // The type name is sent to the server as well as being used here to choose the
            // endpoint.
            Call<MovieListResponse> call = APIClient.getClient().create(ApiInterface.class).getmoviebyYear(selectedTypeid, selectedYear, pageno, Movie4MePrefrence.getUserId(), selectedSubcategory, selectedTypeName);
            call.enqueue(new Callback<MovieListResponse>() {
                @Override
                public void onResponse(Call<MovieListResponse> call, Response<MovieListResponse> response) {
                    if (mPresenter == null) return;
                    mPresenter.hideProgressBar();
                    final MovieListResponse resource = response.body();
                    if (resource == null) {
                        mPresenter.noDataFound("Something went wrong");
                    } else if (!resource.getSuccess()) {
                        // Example: pageno "1" with success false shows the server message; pageno
                        // "2" with success false reports nothing, so pages already loaded stay as
                        // they are. pageno must be an integer string, or parseInt throws.
                        if (Integer.parseInt(pageno) == 1)
                            mPresenter.noDataFound(resource.getMessage());
                    } else {
                        // getData() must be non-null whenever success is true, or the loop throws;
                        // an empty list is still delivered as an empty movielist.
                        List<MovieList> movieData = resource.getData();
                        final ArrayList<Movie> movielist = new ArrayList<>();
                        for (MovieList movieList : movieData) {
                            movielist.add(new Movie(movieList.getMovieId(), movieList.getAvatar(), movieList.getDescription(),
                                    movieList.getTitle(), movieList.getMovieProducer(), movieList.getMovieDirector(), movieList.getMovieActors(), movieList.getImdbRat(), movieList.getLink(), movieList.getCatergotyName(), movieList.getSubtitle()));

                        }
                        // Both branches call this same method and pass selectedTypeName along with
                        // it, so that name is what separates movie results from TV-show results.
                        mPresenter.onAllMovieRetrived(movielist, selectedTypeName);
                    }

                }

                @Override
                public void onFailure(Call<MovieListResponse> call, Throwable t) {
                    if (mPresenter == null) return;
                    mPresenter.hideProgressBar();
                    mPresenter.noDataFound("Something went wrong");
                    call.cancel();
                }
            });
        } else {
            // The TV-show endpoint, called with the same arguments as the movie branch; only the
            // response type differs.
            Call<NewTvShowResponse> call = APIClient.getClient().create(ApiInterface.class).getTvShowbyYear(selectedTypeid, selectedYear, pageno, Movie4MePrefrence.getUserId(), selectedSubcategory, selectedTypeName);
            call.enqueue(new Callback<NewTvShowResponse>() {
                @Override
                public void onResponse(Call<NewTvShowResponse> call, Response<NewTvShowResponse> response) {
                    if (mPresenter == null) return;
                    mPresenter.hideProgressBar();
                    final NewTvShowResponse newTvShowResponse = response.body();
                    if (newTvShowResponse == null) {
                        mPresenter.noDataFound("Something went wrong");
                    } else if (!newTvShowResponse.isSuccess()) {
                        // Same first-page rule as the movie branch.
                        if (Integer.parseInt(pageno) == 1)
                            mPresenter.noDataFound(newTvShowResponse.getMessage());
                    } else {
                        List<MessageTvShow> messageTvShows = newTvShowResponse.getData();
                        final ArrayList<Movie> movielist = new ArrayList<>();
                        for (MessageTvShow movieList : messageTvShows) {
                            // TV rows pass the episode value instead of link and subtitle, which
                            // selects the other Movie constructor.
                            movielist.add(new Movie(movieList.getMovieId(), movieList.getAvatar(), movieList.getDescription(),
                                    movieList.getTitle(), movieList.getProducer(), movieList.getDirector(), movieList.getActors(), movieList.getImdbRat(), movieList.getCatergotyName(), movieList.getEpisode()));

                        }
                        mPresenter.onAllMovieRetrived(movielist, selectedTypeName);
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
    }

    @Override
    public void searchMovie(String selectedTypeid, String selectedCategoryid, String selectedYear, final String type, String query, String selectedSubcategory) {

        // Shown once, before either branch; the callbacks of whichever branch runs hide it.
        mPresenter.showProgresBar();
        // type must be non-null; any value that is not "movie", ignoring case, searches TV shows.
        if(type.equalsIgnoreCase("movie")) {
            Call<SearchResponse> call = APIClient.getClient().create(ApiInterface.class).searchMovie(selectedTypeid, "", selectedYear, type, query, Movie4MePrefrence.getUserId(), selectedSubcategory);
            call.enqueue(new Callback<SearchResponse>() {
                @Override
                public void onResponse(Call<SearchResponse> call, final Response<SearchResponse> response) {
                    if (mPresenter == null) return;
                    mPresenter.hideProgressBar();
                    final SearchResponse searchResponse = response.body();
                    if (searchResponse == null) {
                        mPresenter.noDataFound("Something went wrong");
                    } else if (!searchResponse.isSuccess()) {
                        // A search has no page, so every unsuccessful response is reported.
                        mPresenter.noDataFound(searchResponse.getMessage());
                    } else {
                        final ArrayList<Movie> movielist = new ArrayList<>();
                        List<SearchData> searchData=searchResponse.getData();
                        for(SearchData movieList : searchData){
                            movielist.add(new Movie(movieList.getMovieId(), movieList.getAvatar(), movieList.getDescription(),
                                    movieList.getTitle(), movieList.getMovieProducer(), movieList.getMovieDirector(), movieList.getMovieActors(), movieList.getImdbRat(), movieList.getLink(), movieList.getCatergotyName(), movieList.getSubtitle()));
                        }
                        // Both branches report through onSearchDataRetrived and pass type back
                        // unchanged.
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
        } else {
            Call<SearchTvShowResponse> call = APIClient.getClient().create(ApiInterface.class).searchTvShow(selectedTypeid, "", selectedYear, type, query, Movie4MePrefrence.getUserId(), selectedSubcategory);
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
                        final ArrayList<Movie> movielist = new ArrayList<>();
                        List<SearchTvShowData> messageTvShows = searchResponse.getData();
                        for (SearchTvShowData movieList : messageTvShows) {
                            movielist.add(new Movie(movieList.getMovieId(), movieList.getAvatar(), movieList.getDescription(),
                                    movieList.getTitle(), movieList.getProducer(), movieList.getDirector(), movieList.getActors(), movieList.getImdbRat(), movieList.getCatergotyName(), movieList.getEpisode()));
                        }
                        // TV-show results arrive through the same callback as movie results; only
                        // type tells them apart.
                        mPresenter.onSearchDataRetrived(type, movielist);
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

    }

    @Override
    public void searchMovieForList(String selectedTypeid, String selectedCategoryid, String selectedYear, final String type, String newText, String selectedSubcategory) {
        // Shows or hides no progress bar, always queries the movie endpoint whatever type holds,
        // and sends selectedCategoryid unchanged.
        Call<SearchResponse> call = APIClient.getClient().create(ApiInterface.class).searchMovie( selectedTypeid,  selectedCategoryid,  selectedYear,  type,  newText, Movie4MePrefrence.getUserId(),selectedSubcategory);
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
                        // Only titles are kept; the other fields of each result are discarded.
                        titleList.add(movieList.getTitle());
                    }
                    // An empty result yields a zero-length array.
                    mPresenter.onSearchMovieListRetrived(type, titleList.toArray(new String[titleList.size()]));
                }
            }

            @Override
            public void onFailure(Call<SearchResponse> call, Throwable t) {
                if (mPresenter == null) return;
                // A failure still reports through noDataFound, just as the full search does.
                mPresenter.noDataFound("Something went wrong");
                call.cancel();
            }
        });
    }

    /**
     * Drops the presenter reference. The callbacks above read mPresenter when they run, not when
     * they were enqueued, and do nothing once it is gone.
     */
    @Override
    public void onDestroy() {
        mPresenter = null;

    }
}
