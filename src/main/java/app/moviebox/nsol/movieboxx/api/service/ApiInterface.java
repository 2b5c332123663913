/*
 * Declares the server endpoints as Retrofit methods; Retrofit builds the implementation at
 * runtime, and each method returns an unexecuted Call that the caller runs with execute() or
 * enqueue(), after which the Retrofit instance's converter turns the JSON body into the named
 * response class. Relative paths resolve against the Retrofit base URL, while downloadfile takes
 * its own URL. Every POST sends form-encoded fields except the multipart profile-picture upload,
 * and every GET other than downloadfile sends only user_id as a query parameter. Ids, pages and
 * years travel as Strings, except the Integer user id of uploadImage.
 */
package app.moviebox.nsol.movieboxx.api.service;

import app.moviebox.nsol.movieboxx.activity.MultiResource;
import app.moviebox.nsol.movieboxx.api.model.AppVersion;
import app.moviebox.nsol.movieboxx.api.model.FeedbackResponse;
import app.moviebox.nsol.movieboxx.api.model.ForgotPassword;
import app.moviebox.nsol.movieboxx.api.model.HistoryResponse;
import app.moviebox.nsol.movieboxx.api.model.LanguageResponse;
import app.moviebox.nsol.movieboxx.api.model.Login;
import app.moviebox.nsol.movieboxx.api.model.MovieCategoryResponse;
import app.moviebox.nsol.movieboxx.api.model.MovieListResponse;
import app.moviebox.nsol.movieboxx.api.model.MovieTopTenCategoryResponse;
import app.moviebox.nsol.movieboxx.api.model.NewTvShowResponse;
import app.moviebox.nsol.movieboxx.api.model.ProfilepicResponse;
import app.moviebox.nsol.movieboxx.api.model.SearchResponse;
import app.moviebox.nsol.movieboxx.api.model.SearchTvShowResponse;
import app.moviebox.nsol.movieboxx.api.model.SimpleResponse;
import app.moviebox.nsol.movieboxx.api.model.YearResponse;
import app.moviebox.nsol.movieboxx.api.model.ipResponse;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * getTvShowbyYear and getmoviebyYear post the same six fields to movie_by_year, and searchTvShow
 * and searchMovie post the same seven fields to search_movie_hint; each pair differs only in the
 * class the response is parsed into, so the caller must pick the method whose response class
 * matches what the server returns for those arguments.
 */
public interface ApiInterface {

    @FormUrlEncoded
    @POST("api/api/register")
    Call<MultiResource> Register(@Field("first_name") String first_name,
                                 @Field("last_name") String last_name,
                                 @Field("email") String email,
                                 @Field("password") String password,
                                 @Field("device_id") String device_id,
                                 @Field("device_type") String device_type,
                                 @Field("device_name") String device_name,
                                 @Field("language") String language,
                                 @Field("ip_address") String ip_address,
                                 @Field("mac_address") String mac_address);


    /**
     * Unlike most paths this one has no api/api prefix, so it resolves to ip_cheking.php directly
     * under the base URL, with user_id appended as a query string.
     */
    @GET("ip_cheking.php")
    Call<ipResponse> getIp(@Query("user_id") String user_id);

    /**
     * A null user_id omits the query parameter entirely rather than sending it empty.
     */
    @GET("api/api/getlanguages")
    Call<LanguageResponse> Getlangauge(@Query("user_id") String user_id);


    @FormUrlEncoded
    @POST("api/api/version_check")
    Call<AppVersion> checkVersion(@Field("version") String version,
                                  @Field("device_type") String device_type);

    /**
     * checkMac and msgToAdmin both identify the device by user_id plus mac_address; msgToAdmin
     * also carries a free-text message and the IP address.
     */
    @FormUrlEncoded
    @POST("api/api/mac_address_check")
    Call<SimpleResponse> checkMac(@Field("user_id") String user_id,
                                  @Field("mac_address") String mac_address);


    @FormUrlEncoded
    @POST("api/api/mac_address_on_message")
    Call<SimpleResponse> msgToAdmin(@Field("user_id") String user_id,
                                    @Field("mac_address") String mac_address,
                                    @Field("message") String message,
                                    @Field("ip_address") String ip_address);

    @GET
    Call<ResponseBody> downloadfile(@Url String fileUrl);

    /**
     * Shares FeedbackResponse with logout, changepassword, updateprofile, paymentcheck and
     * addHistory, so all six replies are parsed into the same class.
     */
    @FormUrlEncoded
    @POST("api/api/feedback")
    Call<FeedbackResponse> feedback(@Field("user_id") String user_id,
                                    @Field("subject") String subject,
                                    @Field("email") String email,
                                    @Field("message") String message);

    /**
     * Sends the same device fields as Register except language, so both calls identify a device by
     * device_id, device_type, device_name, ip_address and mac_address.
     */
    @FormUrlEncoded
    @POST("api/api/login")
    Call<Login> Login(@Field("email") String email,
                      @Field("password") String password,
                      @Field("device_id") String device_id,
                      @Field("device_type") String device_type,
                      @Field("device_name") String device_name,
                      @Field("ip_address") String ip_address,
                      @Field("mac_address") String mac_address);

    @FormUrlEncoded
    @POST("api/api/forgot_password")
    Call<ForgotPassword> forgotPassword(@Field("email") String email);

    /**
     * Sends device_id together with user_id, so both values must still be known at the time of
     * logout.
     */
    @FormUrlEncoded
    @POST("api/api/logout")
    Call<FeedbackResponse> logout(@Field("device_id") String device_id,
                                  @Field("user_id") String user_id);

    //ALL TYPE of CATEGORY
    @FormUrlEncoded
    @POST("api/api/tv_show_by_category")
    Call<NewTvShowResponse> getTvShowByCategory(@Field("type_id") String type_id,
                                                @Field("category_id") String category_id,
                                                @Field("page") String page,
                                                @Field("user_id") String user_id,
                                                @Field("sub_cat_id") String sub_cat_id);

    //ALL TYPE of CATEGORY
    @FormUrlEncoded
    @POST("api/api/categroy_movies")
    Call<MovieListResponse> getmoviebyCategory(@Field("type_id") String type_id,
                                               @Field("category_id") String category_id,
                                               @Field("page") String page,
                                               @Field("user_id") String user_id,
                                               @Field("sub_cat_id") String sub_cat_id);

    //Top 10
    @FormUrlEncoded
    @POST("api/api/get_top_ten")
    Call<MovieTopTenCategoryResponse> gettopmoviebyCategory(@Field("type_id") String type_id,
                                                            @Field("category_id") String category_id,
                                                            @Field("year") String year,
                                                            @Field("user_id") String user_id);

    //All tvshow
    @GET("api/api/get_tv_shows_list")
    Call<NewTvShowResponse> getTvShow(@Query("user_id") String user_id);

    //All Movies
    @GET("api/api/get_movies_list")
    Call<MovieListResponse> getMovielist(@Query("user_id") String user_id);


    /**
     * Like getTvShow, getMovielist and getYear, this GET carries only user_id, appended as a query
     * parameter.
     */
    @GET("api/api/category")
    Call<MovieCategoryResponse> getMovieCategory(@Query("user_id") String user_id);

    @GET("api/api/get_year")
    Call<YearResponse> getYear(@Query("user_id") String user_id);

    @Multipart
    @POST("api/api/update_profile_pic")
    Call<ProfilepicResponse> uploadImage(@Part MultipartBody.Part file,
                                         @Part("user_id") Integer user_id);

    @FormUrlEncoded
    @POST("api/api/change_password")
    Call<FeedbackResponse> changepassword(@Field("user_id") String user_id,
                                          @Field("old_password") String old_password,
                                          @Field("new_passsword") String new_passsword);

    /**
     * Sends all four fields in one form; passing null for first_name, last_name or phone leaves
     * that key out of the request.
     */
    @FormUrlEncoded
    @POST("api/api/update_profile")
    Call<FeedbackResponse> updateprofile(@Field("user_id") String user_id,
                                         @Field("first_name") String first_name,
                                         @Field("last_name") String last_name,
                                         @Field("phone") String phone);

    @FormUrlEncoded
    @POST("api/api/payment_check")
    Call<FeedbackResponse> paymentcheck(@Field("user_id") String user_id);


    //Tv shows by year
    @FormUrlEncoded
    @POST("api/api/movie_by_year")
    Call<NewTvShowResponse> getTvShowbyYear(@Field("type_id") String type_id,
                                            @Field("year") String year,
                                            @Field("page") String page,
                                            @Field("user_id") String user_id,
                                            @Field("sub_cat_id") String sub_cat_id,
                                            @Field("type") String type);

    //Movies by year
    @FormUrlEncoded
    @POST("api/api/movie_by_year")
    Call<MovieListResponse> getmoviebyYear(@Field("type_id") String type_id,
                                           @Field("year") String year,
                                           @Field("page") String page,
                                           @Field("user_id") String user_id,
                                           @Field("sub_cat_id") String sub_cat_id,
                                           @Field("type") String type);

    //Tvshow search
    @FormUrlEncoded
    @POST("api/api/search_movie_hint")
    Call<SearchTvShowResponse> searchTvShow(@Field("type_id") String type_id,
                                            @Field("category_id") String category_id,
                                            @Field("year") String year,
                                            @Field("type") String type,
                                            @Field("keyword") String keyword,
                                            @Field("user_id") String user_id,
                                            @Field("sub_cat_id") String sub_cat_id);


    //Movie search
    @FormUrlEncoded
    @POST("api/api/search_movie_hint")
    Call<SearchResponse> searchMovie(@Field("type_id") String type_id,
                                     @Field("category_id") String category_id,
                                     @Field("year") String year,
                                     @Field("type") String type,
                                     @Field("keyword") String keyword,
                                     @Field("user_id") String user_id,
                                     @Field("sub_cat_id") String sub_cat_id);

    /**
     * Download, closePlayer and addHistory send the same five values: user id, movie id, type, IP
     * address and MAC address. Download names the movie key movies_id, while closePlayer and
     * addHistory send the same Java parameter under the key movie_id.
     */
    @FormUrlEncoded
    @POST("api/api/downlaod_movies")
    Call<SimpleResponse> Download(@Field("user_id") String user_id,
                                  @Field("movies_id") String movies_id,
                                  @Field("ip_address") String ip_address,
                                  @Field("type") String type,
                                  @Field("mac_address") String mac_address);

    /**
     * Parsed as SimpleResponse, like Download, checkMac and msgToAdmin.
     */
    @FormUrlEncoded
    @POST("api/api/movie_tv_view_close")
    Call<SimpleResponse> closePlayer(@Field("user_id") String user_id,
                                     @Field("movie_id") String movies_id,
                                     @Field("ip_address") String ip_address,
                                     @Field("type") String type,
                                     @Field("mac_address") String mac_address);

    /**
     * Its Java parameter order differs from closePlayer (type comes before ip_address), so callers
     * switching between the two must reorder their arguments.
     */
    @FormUrlEncoded
    @POST("api/api/movie_serial_view")
    Call<FeedbackResponse> addHistory(@Field("user_id") String user_id,
                                      @Field("movie_id") String movies_id,
                                      @Field("type") String type,
                                      @Field("ip_address") String ip_address,
                                      @Field("mac_address") String mac_address);

    /**
     * Uses the Apiv2/api prefix instead of api/api, so it resolves to a different path under the
     * same base URL.
     */
    @FormUrlEncoded
    @POST("Apiv2/api/get_histroy")
    Call<HistoryResponse> gethistory(@Field("user_id") String user_id);

}
