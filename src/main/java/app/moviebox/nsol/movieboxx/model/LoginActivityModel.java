/*
 * Logs a user in through two chained asynchronous Retrofit calls. loginUser first asks the server
 * for the client's IP address, and only when that check succeeds does login send the credentials
 * together with that address. Results go back through the presenter: a failed IP check goes to
 * ipCheck, a rejected login or a network failure goes to errlogin, and a successful login goes to
 * onLoginSuccess. forgotPassword is a separate single call whose outcome, good or bad, is reported
 * through forgotSuccess. onDestroy drops the presenter, and every callback checks for that first,
 * so responses that arrive after teardown are ignored.
 */
package app.moviebox.nsol.movieboxx.model;

import app.moviebox.nsol.movieboxx.api.builder.APIClient;
import app.moviebox.nsol.movieboxx.api.model.ForgotPassword;
import app.moviebox.nsol.movieboxx.api.model.Login;
import app.moviebox.nsol.movieboxx.api.model.ipResponse;
import app.moviebox.nsol.movieboxx.api.service.ApiInterface;
import app.moviebox.nsol.movieboxx.contract.LoginActivityContract;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivityModel implements LoginActivityContract.Model {
    /**
     * Set to null by onDestroy; each callback tests it before use because the callback may run
     * after the view has gone.
     */
    private LoginActivityContract.Presenter mPresenter;
    /**
     * Filled from a successful login response, passed on to the presenter, and cleared again in
     * onDestroy.
     */
    private String userEmail, userId;

    public LoginActivityModel(LoginActivityContract.Presenter  presenter) {
        mPresenter = presenter;
    }

    @Override
    public void loginUser(final String email, final String password, final String deviceID, final String deviceName, final String deviceType, final String macAddress) {
        Call<ipResponse> call = APIClient.getClient().create(ApiInterface.class).getIp("");
        call.enqueue(new Callback<ipResponse>() {
            @Override
            public void onResponse(Call<ipResponse> call, Response<ipResponse> response) {
                if (mPresenter == null) return;
                // Retrofit returns a null body for unsuccessful HTTP responses; in that case
                // neither branch runs and the presenter hears nothing.
                ipResponse resource = response.body();
                if(resource != null) {

                    if (!resource.getSuccess()) {

                        mPresenter.ipCheck(resource.getMessage());

                    } else {
                        // The IP address only exists once this response arrives, so the login
                        // request cannot start any earlier.
                        login(email, password, deviceID, deviceName, deviceType, resource.getIpAddress(), macAddress);
                    }
                }
            }

            @Override
            public void onFailure(Call<ipResponse> call, Throwable t) {
                if (mPresenter == null) return;
                mPresenter.errlogin("Something went wrong");
                call.cancel();
            }
        });


    }

    /**
     * Sends the credentials with an already known IP; loginUser calls it from its IP callback, and
     * calling it directly skips the IP check.
     */
    public void login(final String email, final String password, final String deviceID, final String deviceName, final String deviceType, final String ipAddress, final String macAddress){
        // The API takes deviceType before deviceName, the reverse of this method's parameter
        // order, so keep the two orders in mind when editing.
        Call<Login> call = APIClient.getClient().create(ApiInterface.class).Login(email, password, deviceID, deviceType, deviceName, ipAddress, macAddress);
        call.enqueue(new Callback<Login>() {
            @Override
            public void onResponse(Call<Login> call, Response<Login> response) {
                if (mPresenter == null) return;
                Login resource = response.body();
                if(resource != null) {
                    if (resource.getSuccess()) {
                        // Id and email are kept on the model before all profile fields are handed
                        // to the presenter.
                        userEmail = resource.getEmail();
                        userId = resource.getUserId();
                        mPresenter.onLoginSuccess(userId, userEmail, resource.getFirstName(), resource.getLastName(), resource.getPhone(), resource.getProfilePic());

                    } else {
                        mPresenter.errlogin(resource.getMessage());

                    }
                }
            }

            @Override
            public void onFailure(Call<Login> call, Throwable t) {
                if (mPresenter == null) return;
                mPresenter.errlogin("Something went wrong");
                call.cancel();
            }

        });
    }

    @Override
    public void forgotPassword(String email) {
        Call<ForgotPassword> call = APIClient.getClient().create(ApiInterface.class).forgotPassword(email);
        call.enqueue(new Callback<ForgotPassword>() {
            @Override
            public void onResponse(Call<ForgotPassword> call, Response<ForgotPassword> response) {
                if (mPresenter == null) return;
                ForgotPassword resource = response.body();
                if(resource !=null){
                    // The server's message is forwarded whatever its success flag; a null body
                    // reports nothing.
                    mPresenter.forgotSuccess(resource.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ForgotPassword> call, Throwable t) {
                if (mPresenter == null) return;
                // The network-failure text also goes through forgotSuccess, so the presenter gets
                // both outcomes on one path.
                mPresenter.forgotSuccess("Something went wrong");
                call.cancel();
            }
        });
    }

    @Override
    public void onDestroy() {
        mPresenter = null;
        userId = null;
        userEmail = null;

    }
}
