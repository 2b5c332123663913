package app.moviebox.nsol.movieboxx.api.model;

/**
 * A movie found by search_movie_hint: the same fields as a listed movie.
 */
public class SearchData extends MovieList {
}
