/*
 * Turns each screen change into one call: every method builds the target's launch Intent through
 * that screen's static start factory and hands it to the given Context's startActivity. Arguments
 * are passed through in order, so callers reach the detail screen, the player, movie lists,
 * downloads, payment and account screens without knowing the Intent extras each screen reads.
 */
package app.moviebox.nsol.movieboxx.activity;

import android.content.Context;

import app.moviebox.nsol.movieboxx.api.model.Episode;
import app.moviebox.nsol.movieboxx.api.model.MovieSubtitle;
import app.moviebox.nsol.movieboxx.player.JWPlayerViewExample;

import java.util.ArrayList;
import java.util.List;

public class ActivityNavigator {
    public static void navigateToLoginActivity(Context context) {
        context.startActivity(LoginActivity.start(context));
    }
    public static void navigateToHomeActivity(Context context) {
        context.startActivity(HomeActivity.start(context));
    }
    public static void navigateToRegisterActivity(Context context) {
        context.startActivity(RegistrationActivity.start(context));
    }
    public static void navigateToDownloadActivity(Context context) {
        context.startActivity(DownloadActivity.start(context));
    }
    public static void navigateToMoviedetailActivity(Context context, String movieId, String movieImg, String movieTitle, String movieDesc, String movieRating, String movieProducer, String movieDirector, String movieCast, String movieUrl, List<MovieSubtitle> subtitle, List<Episode> episode, String movieCategory) {
        context.startActivity(MovieDetailActivity.start(context,movieId,movieImg,movieTitle,movieDesc,movieRating,movieProducer,movieDirector,movieCast,movieUrl,subtitle,movieCategory));
    }
    /**
     * Subtitle names and URLs travel as two parallel lists to the player's start factory, along
     * with the type string, in the order the factory declares.
     */
    public static void navigateToPlayer(Context context,String movieId,String movieTitle,String movieUrl,ArrayList<String> movieSubTitleName,ArrayList<String> movieSubTitleUrl,String type) {
        context.startActivity(JWPlayerViewExample.start(context,movieId,movieTitle,movieUrl,movieSubTitleName,movieSubTitleUrl,type));
    }
    public static void navigateToMoviesActivity(Context context, String selectedTypeid, String selectedcategoryid, String selectedSubCategoryId) {
        context.startActivity(MoviesActivity.start(context, selectedTypeid, selectedcategoryid, selectedSubCategoryId));
    }

    /**
     * The type name is forwarded together with the type id, so the year-filtered list receives
     * both.
     */
    public static void navigateToMovieByYearActivity(Context context, String selectedTypeId, String selectedYear, String selectedSubCategoryId,String selectedTypeName) {
        context.startActivity(MoviesByYearActivity.start(context, selectedTypeId, selectedYear, selectedSubCategoryId,selectedTypeName));
    }

    /**
     * Reuses MoviesActivity through its five-argument start overload, inserting the literal
     * "tv_show" between the category and sub-category ids so the same screen can be launched for
     * TV shows.
     */
    public static void navigateToMoviesActivityForTvShow(Context context, String selectedTypeId, String selectedCategoryId, String selectedSubCategoryId) {
        context.startActivity(MoviesActivity.start(context, selectedTypeId, selectedCategoryId, "tv_show", selectedSubCategoryId));
    }
    /**
     * Forwards the episode list along with the subtitles, using the MovieDetailActivity.start
     * overload that accepts episodes.
     */
    public static void navigateToMovieDetailActivity(Context context, String movieId, String movieImg, String movieTitle, String movieDesc, String movieRating, String movieProducer, String movieDirector, String movieCast, String movieUrl, List<MovieSubtitle> subtitle, List<Episode> episode, String movieCategory) {
        context.startActivity(MovieDetailActivity.start(context,movieId,movieImg,movieTitle,movieDesc,movieRating,movieProducer,movieDirector,movieCast,movieUrl,subtitle,episode,movieCategory));
    }

    public static void navigateToPaymentActivity(Context context) {
        context.startActivity(PaymentActivity.start(context));
    }

}
