/*
 * Declares no fields or methods, so an instance carries no data.
 */
package app.moviebox.nsol.movieboxx.api.model;

public class MovieTopTenCategoryResponse {
}
