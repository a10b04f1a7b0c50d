/*
 * Fetches the stored user's tab-four items and hands them to a BottomNav4Fragment. The user's id
 * and token come from the local store through DBUtils and are sent with the request; a blank User
 * is used when none is saved. The call runs asynchronously. getTab4ItemsCallback later receives
 * the list on HTTP 200, or null for any other status or a failed call.
 */
package gr.brivetia.injectionservice.managers;

import android.content.Context;

import androidx.fragment.app.Fragment;

import gr.brivetia.injectionservice.fragments.BottomNav4Fragment;
import gr.brivetia.injectionservice.models.Tab4Item;
import gr.brivetia.injectionservice.models.User;
import gr.brivetia.injectionservice.utils.ApiInterface;
import gr.brivetia.injectionservice.utils.Configuration;
import gr.brivetia.injectionservice.utils.DBUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.internal.EverythingIsNonNull;

public class Tab4ItemManager {

    public void getTab4Items(final Context context, final Fragment origin) {
        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Configuration.getDbUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        final ApiInterface apiInterface = retrofit.create(ApiInterface.class);

        // The user is read fresh on each call; the manager has no fields to cache it in.
        DBUtils dbUtils = new DBUtils();
        User currentUser = dbUtils.getUser();

        // The blank fallback keeps getId() and getToken() from running on null when nobody is
        // saved; the request is still sent.
        if (currentUser == null){
            currentUser = new User();
        }

        Call<List<Tab4Item>> call = apiInterface.getTab4Items(currentUser.getId(), currentUser.getToken());

        call.enqueue(new Callback<List<Tab4Item>>() {
            @Override
            @EverythingIsNonNull
            public void onResponse(Call<List<Tab4Item>> call, Response<List<Tab4Item>> response) {
                // Only status 200 passes the body on; the fragment sees null for every other case,
                // with no code to tell the cases apart.
                if (response.code() == 200) {
                    if (origin instanceof BottomNav4Fragment){
                        ((BottomNav4Fragment) origin).getTab4ItemsCallback(response.body());
                    }
                } else {
                    if (origin instanceof BottomNav4Fragment){
                        ((BottomNav4Fragment) origin).getTab4ItemsCallback(null);
                    }
                }
            }

            @Override
            @EverythingIsNonNull
            public void onFailure(Call<List<Tab4Item>> call, Throwable t) {
                // Failures with no HTTP response are reported as null, the same as error statuses.
                if (origin instanceof BottomNav4Fragment){
                    ((BottomNav4Fragment) origin).getTab4ItemsCallback(null);
                }
            }
        });
    }
}
