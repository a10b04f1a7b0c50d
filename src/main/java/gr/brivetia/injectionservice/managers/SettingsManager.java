/*
 * Loads the app's settings from the server and passes them to MainActivity. The request carries
 * the fixed Configuration.apiKey instead of a user token, so it does not depend on a stored user.
 * The response arrives asynchronously and goes to onSettingsLoaded, carrying the parsed Settings
 * on HTTP 200 and null on any other status or a failed call.
 */
package gr.brivetia.injectionservice.managers;

import android.content.Context;

import gr.brivetia.injectionservice.activities.MainActivity;
import gr.brivetia.injectionservice.models.Settings;
import gr.brivetia.injectionservice.utils.ApiInterface;
import gr.brivetia.injectionservice.utils.Configuration;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.internal.EverythingIsNonNull;

public class SettingsManager {

    public void getSettings(final Context context) {
        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Configuration.getDbUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        final ApiInterface apiInterface = retrofit.create(ApiInterface.class);

        // The key from Configuration is the only credential sent; no stored user is read.
        Call<Settings> call = apiInterface.getSettings(Configuration.apiKey);

        call.enqueue(new Callback<Settings>() {

            //Response to get settings request
            @Override
            @EverythingIsNonNull
            public void onResponse(Call<Settings> call, Response<Settings> response) {
                // Only a MainActivity context is notified; from any other context the result is
                // discarded.
                if (response.code() == 200) {
                    if (context instanceof MainActivity){
                        ((MainActivity) context).onSettingsLoaded(response.body());
                    }
                } else {
                    if (context instanceof MainActivity){
                        ((MainActivity) context).onSettingsLoaded(null);
                    }
                }
            }
            //Response to get settings request
            @Override
            @EverythingIsNonNull
            public void onFailure(Call<Settings> call, Throwable t) {
                // Network or parsing failures are reported as null, the same as a non-200 status.
                if (context instanceof MainActivity){
                    ((MainActivity) context).onSettingsLoaded(null);
                }
            }
        });
    }

}
