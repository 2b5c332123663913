package app.moviebox.nsol.movieboxx.api.builder;

import app.moviebox.nsol.movieboxx.prefrence.Movie4MePrefrence;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIClient {

    private static Retrofit retrofit = null;
    private static String baseUrl = null;

    /**
     * Builds the client again whenever the stored base URL has changed since the last call.
     */
    public static Retrofit getClient() {
        String url = Movie4MePrefrence.getBaseurl();
        if (retrofit == null || !url.equals(baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            baseUrl = url;
        }
        return retrofit;
    }
}
