/*
 * Handles account requests against the server: changing a password, logging in and out,
 * registering a push token and updating user settings. Each method builds a Retrofit client on the
 * configured URL, enqueues one call and returns. Results reach the screen type named in that
 * method's callback, as true or a User on HTTP 200 and as false or null otherwise. login and
 * updateSettings send the User they are given, while logout and registerPushToken send the stored
 * one. The push-token and settings requests clear the local session through DBUtils.dbLogout when
 * the server answers 401; the push-token request reports to no screen.
 */
package gr.brivetia.injectionservice.managers;

import android.content.Context;

import gr.brivetia.injectionservice.activities.LoginActivity;
import gr.brivetia.injectionservice.activities.PrimaryActivity;
import gr.brivetia.injectionservice.fragments.NavSettingsFragment;
import gr.brivetia.injectionservice.models.User;
import gr.brivetia.injectionservice.utils.ApiInterface;
import gr.brivetia.injectionservice.utils.Configuration;
import gr.brivetia.injectionservice.utils.DBUtils;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.internal.EverythingIsNonNull;

public class UserManager {

    /**
     * Sends only the new password; a LoginActivity is told true only on HTTP 200, and any other
     * status or a failed call gives false.
     */
    public void changePassword(String newPassword, final Context context) {
        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Configuration.getDbUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        final ApiInterface apiInterface = retrofit.create(ApiInterface.class);

        // The call carries the password alone; no stored user or token is added by this method.
        Call<Void> call = apiInterface.changePassword(newPassword);

        call.enqueue(new Callback<Void>() {
            @Override
            @EverythingIsNonNull
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.code() == 200) {
                    if (context instanceof LoginActivity){
                        ((LoginActivity) context).onPasswordChanged(true);
                    }
                } else {
                    if (context instanceof LoginActivity){
                        ((LoginActivity) context).onPasswordChanged(false);
                    }
                }
            }

            @Override
            @EverythingIsNonNull
            public void onFailure(Call<Void> call, Throwable t) {
                if (context instanceof LoginActivity){
                    ((LoginActivity) context).onPasswordChanged(false);
                }
            }
        });
    }

    /**
     * Posts the given User and passes the User the server returns, parsed by Gson, to
     * LoginActivity.onLoginResult; null stands for both a rejected request and an unreachable
     * server.
     */
    public void login(final Context context, User user) {
        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Configuration.getDbUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        final ApiInterface apiInterface = retrofit.create(ApiInterface.class);

        Call<User> call = apiInterface.login(user);

        call.enqueue(new Callback<User>() {
            @Override
            @EverythingIsNonNull
            public void onResponse(Call<User> call, Response<User> response) {
                // This method does not save the returned User locally.
                if (response.code() == 200) {
                    if (context instanceof LoginActivity){
                        ((LoginActivity) context).onLoginResult(response.body());
                    }
                } else {
                    if (context instanceof LoginActivity){
                        ((LoginActivity) context).onLoginResult(null);
                    }
                }
            }

            @Override
            @EverythingIsNonNull
            public void onFailure(Call<User> call, Throwable t) {
                if (context instanceof LoginActivity){
                    ((LoginActivity) context).onLoginResult(null);
                }
            }
        });
    }

    /**
     * Sends the stored user to the server's logout endpoint and tells a PrimaryActivity whether
     * the server answered 200.
     */
    public void logout(final Context context) {
        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Configuration.getDbUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        final ApiInterface apiInterface = retrofit.create(ApiInterface.class);

        DBUtils dbUtils = new DBUtils();

        // Only the server is contacted; this method does not clear the local record.
        Call<ResponseBody> call = apiInterface.logout(dbUtils.getUser());

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            @EverythingIsNonNull
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.code() == 200) {
                    if (context instanceof PrimaryActivity){
                        ((PrimaryActivity) context).onLogoutResult(true);
                    }
                } else {
                    if (context instanceof PrimaryActivity){
                        ((PrimaryActivity) context).onLogoutResult(false);
                    }
                }
            }

            @Override
            @EverythingIsNonNull
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (context instanceof PrimaryActivity){
                    ((PrimaryActivity) context).onLogoutResult(false);
                }
            }
        });

    }

    /**
     * Sends the stored user with newPushToken set on it; no screen is told the outcome, and only a
     * 401 has an effect, clearing the local session.
     */
    public void registerPushToken(String newPushToken) {
        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Configuration.getDbUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        final ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        DBUtils dbUtils = new DBUtils();
        User currentUser = dbUtils.getUser();

        // The new token is set only on the object read from DBUtils; this method makes no call to
        // save it back.
        if (currentUser != null){
            currentUser.setPushToken(newPushToken);
        }

        Call<ResponseBody> call = apiInterface.registerPushToken(currentUser);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            @EverythingIsNonNull
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A 401 means the server refused the stored session, so the local one is cleared;
                // other codes, for example 200 or 500, change nothing.
                if (response.code() == 401){
                    new DBUtils().dbLogout();
                }
            }

            // Network failures are ignored, and the token is not sent again.
            @Override
            @EverythingIsNonNull
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    /**
     * Sends the changed user and gives the User the server returns to
     * origin.updateSettingsCallback, or null on failure; origin is already typed as
     * NavSettingsFragment, so no instanceof check is needed.
     */
    public void updateSettings(final NavSettingsFragment origin, User user) {
        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Configuration.getDbUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        final ApiInterface apiInterface = retrofit.create(ApiInterface.class);

        Call<User> call = apiInterface.updateSettings(user);

        call.enqueue(new Callback<User>() {
            @Override
            @EverythingIsNonNull
            public void onResponse(Call<User> call, Response<User> response) {
                if (response.code() == 200) {
                    origin.updateSettingsCallback(response.body());
                } else {
                    // On a 401 the local session is cleared before the null callback runs; a 403
                    // or 500, for example, skips the logout and only reports null.
                    if(response.code()==401){
                        DBUtils dbUtils = new DBUtils();
                        dbUtils.dbLogout();
                    }
                    origin.updateSettingsCallback(null);
                }
            }

            @Override
            @EverythingIsNonNull
            public void onFailure(Call<User> call, Throwable t) {
                // A network failure reports null but never logs out, since only a 401 status
                // triggers that.
                origin.updateSettingsCallback(null);
            }
        });
    }
}
