package app.moviebox.nsol.movieboxx.model;

import app.moviebox.nsol.movieboxx.activity.MultiResource;
import app.moviebox.nsol.movieboxx.api.builder.APIClient;
import app.moviebox.nsol.movieboxx.api.model.Language;
import app.moviebox.nsol.movieboxx.api.model.LanguageResponse;
import app.moviebox.nsol.movieboxx.api.model.ipResponse;
import app.moviebox.nsol.movieboxx.api.service.ApiInterface;
import app.moviebox.nsol.movieboxx.contract.RegistrationActivityContract;
import app.moviebox.nsol.movieboxx.prefrence.Movie4MePrefrence;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implementation of Model in MVP pattern for RegistrationActivity
 */
public class RegistrationActivityModel implements RegistrationActivityContract.Model {


    /**
     * Set once in the constructor; every result and error of this model is reported through this
     * presenter.
     */
    private RegistrationActivityContract.Presenter mPresenter;

    /**
     * Constructor for RegistrationActivityModel
     *
     * @param presenter
     */
    public RegistrationActivityModel(RegistrationActivityContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Fetch list for languages from server and callback to presenter
     */
    @Override
    public void getLanguage() {
        // The language list is requested for the stored user id, not for an id passed in.
        Call<LanguageResponse> call = APIClient.getClient().create(ApiInterface.class)
                .Getlangauge(Movie4MePrefrence.getUserId());
        call.enqueue(new Callback<LanguageResponse>() {
            @Override
            public void onResponse(Call<LanguageResponse> call, Response<LanguageResponse> response) {
                LanguageResponse resource = response.body();
                // A null body produces no presenter callback, so the view gets no language list in
                // that case.
                if (resource != null) {
                    // Got data. Send it to presenter
                    List<Language> data = resource.getData();
                    // The captions keep the server's order, so the position in this list matches
                    // the position in the response.
                    ArrayList<String> languageList = new ArrayList<>();
                    for (Language language : data) {
                        languageList.add(language.getCaption());
                    }
                    mPresenter.onLanguageRetrived(languageList);
                }
            }

            @Override
            public void onFailure(Call<LanguageResponse> call, Throwable t) {

                // A network failure only cancels the call; the presenter is not told.
                call.cancel();
            }
        });


    }

    /**
     * Registration method for registering user and send message to presenter based on the status
     *
     * @param firstName
     * @param lastName
     * @param email
     * @param password
     * @param deviceId
     * @param deviceType
     * @param deviceName
     * @param languageSelected
     * @param macAddress
     */
    @Override
    public void registerUser(final String firstName, final String lastName, final String email, final String password, final String deviceId, final String deviceType, final String deviceName, final String languageSelected, final String macAddress) {
        // Get IP address of device
        Call<ipResponse> call = APIClient.getClient().create(ApiInterface.class)
                .getIp("");
        // Registration is sent only after this lookup succeeds, because the server-reported IP is
        // one of the registration fields.
        call.enqueue(new Callback<ipResponse>() {
            @Override
            public void onResponse(Call<ipResponse> call, Response<ipResponse> response) {
                ipResponse resource = response.body();
                if (resource != null) {
                    // If the lookup reports failure, its message goes to ipCheck and registration
                    // is not attempted.
                    if (!resource.getSuccess()) {
                        mPresenter.ipCheck(resource.getMessage());
                    } else {
                        /**
                         * Start registration
                         */
                        register(firstName, lastName, email, password, deviceId, deviceType, deviceName, languageSelected, resource.getIpAddress(), macAddress);
                    }
                } else {
                    mPresenter.onUserRegistered("Something went wrong");
                }
            }

            @Override
            public void onFailure(Call<ipResponse> call, Throwable t) {
                // A transport failure is reported through the same callback as a server reply, so
                // the presenter receives a message string either way.
                mPresenter.onUserRegistered("Something went wrong");
                call.cancel();
            }
        });


    }

    /**
     * All details are gathered. Let's send to server
     *
     * @param firstName
     * @param lastName
     * @param email
     * @param password
     * @param deviceId
     * @param deviceType
     * @param deviceName
     * @param languageSelected
     * @param ipAddress
     * @param macAddress
     */
    public void register(String firstName, String lastName, String email, String password, String deviceId, String deviceType, String deviceName, String languageSelected, String ipAddress, String macAddress) {
        // Public so it can be called with a known IP, skipping the lookup in registerUser.
        Call<MultiResource> call = APIClient.getClient().create(ApiInterface.class)
                .Register(firstName, lastName, email, password, deviceId, deviceType, deviceName, languageSelected, ipAddress, macAddress);
        call.enqueue(new Callback<MultiResource>() {
            @Override
            public void onResponse(Call<MultiResource> call, Response<MultiResource> response) {
                // The server message is passed on whether or not registration succeeded; the
                // presenter gets no separate success flag. A null body sends the failure message.
                if (response.body() != null) {
                    mPresenter.onUserRegistered(response.body().getMessage());
                } else {
                    mPresenter.onUserRegistered("Something went wrong");
                }
            }

            @Override
            public void onFailure(Call<MultiResource> call, Throwable t) {
                mPresenter.onUserRegistered("Something went wrong");
                call.cancel();
            }
        });
    }
}
