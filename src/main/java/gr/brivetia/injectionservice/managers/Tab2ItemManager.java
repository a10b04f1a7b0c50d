/*
 * Fetches the list of tab-two items from the server for a BottomNav2Fragment. Like the settings
 * request, it sends Configuration.apiKey and reads no stored user. The call is enqueued and the
 * method returns at once. Later, the fragment's getTab2ItemsCallback receives the list on HTTP
 * 200, or null on another status or a failed call, so a null argument is the fragment's only error
 * signal.
 */
package gr.brivetia.injectionservice.managers;

import android.content.Context;

import androidx.fragment.app.Fragment;

import gr.brivetia.injectionservice.fragments.BottomNav2Fragment;
import gr.brivetia.injectionservice.models.Tab2Item;
import gr.brivetia.injectionservice.utils.ApiInterface;
import gr.brivetia.injectionservice.utils.Configuration;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.internal.EverythingIsNonNull;

public class Tab2ItemManager {

    public void getTab2Items(final Context context, final Fragment origin) {
        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Configuration.getDbUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        final ApiInterface apiInterface = retrofit.create(ApiInterface.class);

        // The request carries only the shared apiKey, with no user id or token.
        Call<List<Tab2Item>> call = apiInterface.getTab2Items(Configuration.apiKey);

        call.enqueue(new Callback<List<Tab2Item>>() {
            @Override
            @EverythingIsNonNull
            public void onResponse(Call<List<Tab2Item>> call, Response<List<Tab2Item>> response) {
                // No status code is passed on, so the fragment cannot tell a 401 from a 500 or
                // from a network error.
                if (response.code() == 200) {
                    if(origin instanceof BottomNav2Fragment){
                        ((BottomNav2Fragment) origin).getTab2ItemsCallback(response.body());
                    }
                } else {
                    if(origin instanceof BottomNav2Fragment){
                        ((BottomNav2Fragment) origin).getTab2ItemsCallback(null);
                    }
                }
            }

            @Override
            @EverythingIsNonNull
            public void onFailure(Call<List<Tab2Item>> call, Throwable t) {
                // If origin is not a BottomNav2Fragment, the result is dropped without notice.
                if(origin instanceof BottomNav2Fragment){
                    ((BottomNav2Fragment) origin).getTab2ItemsCallback(null);
                }
            }
        });
    }
}
