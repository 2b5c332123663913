package app.moviebox.nsol.movieboxx.api.model;

/**
 * A TV show found by search_movie_hint: the same fields as a listed TV show.
 */
public class SearchTvShowData extends MessageTvShow {
}
