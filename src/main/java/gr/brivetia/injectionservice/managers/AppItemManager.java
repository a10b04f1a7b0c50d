/*
 * Sends the app-item requests (add, list for the current user, modify) to the server through
 * Retrofit and hands each result back to the screen that asked. Each method builds a client on the
 * configured base URL with Gson conversion, reads the stored user for its token, enqueues the call
 * and returns at once. The outcome arrives later in a callback. That callback checks the caller's
 * concrete type and calls its result method with the body on HTTP 200, and with null on any other
 * code or on a failed call. A caller of any other type is never notified.
 */
package gr.brivetia.injectionservice.managers;

import android.content.Context;

import androidx.fragment.app.Fragment;

import gr.brivetia.injectionservice.activities.AddAppItemRecyEntryActivity;
import gr.brivetia.injectionservice.activities.AppItemStatsActivity;
import gr.brivetia.injectionservice.fragments.BottomNav1Fragment;
import gr.brivetia.injectionservice.models.AppItem;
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

public class AppItemManager {

    /**
     * Queues a request to store newAppItem under the stored user's token; only an
     * AddAppItemRecyEntryActivity context hears back, through onAppItemAdded.
     */
    public void addRecyEntry(final Context context, final AppItem newAppItem) {

        // A new client is built on every call, pointed at Configuration.getDbUrl(), with Gson
        // turning the JSON bodies into AppItem objects and back.
        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Configuration.getDbUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        final ApiInterface apiInterface = retrofit.create(ApiInterface.class);

        DBUtils dbUtils = new DBUtils();
        User currentUser = dbUtils.getUser();

        // With no stored user, a blank User stands in so the token lookup below is not made on
        // null; the request still goes out with whatever the blank User holds.
        if (currentUser == null){
            currentUser = new User();
        }

        Call<AppItem> call = apiInterface.addRecyEntry(currentUser.getToken(), newAppItem);

        // enqueue runs the request off the calling thread and returns immediately, so the caller
        // must wait for onAppItemAdded rather than expect a result when this method returns.
        call.enqueue(new Callback<AppItem>() {

            //response to add recycling item request
            @Override
            @EverythingIsNonNull
            public void onResponse(Call<AppItem> call, Response<AppItem> response) {
                // Only exactly 200 counts as success; for example, a 201 or a 500 both take the
                // else branch and report null.
                if (response.code() == 200) {
                    if (context instanceof AddAppItemRecyEntryActivity){
                        ((AddAppItemRecyEntryActivity) context).onAppItemAdded(response.body());
                    }
                } else {
                    if (context instanceof AddAppItemRecyEntryActivity){
                        ((AddAppItemRecyEntryActivity) context).onAppItemAdded(null);
                    }
                }
            }
            //response to add recycling item request
            @Override
            @EverythingIsNonNull
            public void onFailure(Call<AppItem> call, Throwable t) {
                // Network errors and responses Gson cannot parse end up here and are reported the
                // same way as an HTTP error, so the activity cannot tell them apart.
                if (context instanceof AddAppItemRecyEntryActivity){
                        ((AddAppItemRecyEntryActivity) context).onAppItemAdded(null);
                }
            }
        });
    }

    /**
     * Fetches the items that belong to the stored user, sending both the user's id and token; the
     * result goes to origin if it is a BottomNav1Fragment.
     */
    public void getUserAppItems(final Context context, final Fragment origin) {
        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Configuration.getDbUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        final ApiInterface apiInterface = retrofit.create(ApiInterface.class);

        DBUtils dbUtils = new DBUtils();
        User currentUser = dbUtils.getUser();

        if (currentUser == null){
            currentUser = new User();
        }

        final Call<List<AppItem>> call = apiInterface.getUserAppItems(currentUser.getId(),currentUser.getToken());

        call.enqueue(new Callback<List<AppItem>>() {

            //response to get app items request
            @Override
            @EverythingIsNonNull
            public void onResponse(Call<List<AppItem>> call, Response<List<AppItem>> response) {
                // Unlike the other requests in this class, the callback also receives the status
                // code: for example, the list with 200, or null with 404 when the server answers
                // that way.
                if (response.code() == 200) {
                    if (origin instanceof BottomNav1Fragment){
                        ((BottomNav1Fragment) origin).getUserAppItemsCallback(response.body(),response.code());
                    }
                } else {
                    if (origin instanceof BottomNav1Fragment){
                        ((BottomNav1Fragment) origin).getUserAppItemsCallback(null,response.code());
                    }
                }
            }
            //response to get app items request
            @Override
            @EverythingIsNonNull
            public void onFailure(Call<List<AppItem>> call, Throwable t) {
                // -1 marks a failure with no HTTP response at all, a value no real status code
                // takes, so the fragment can tell a network error from a server error.
                if (origin instanceof BottomNav1Fragment){
                    ((BottomNav1Fragment) origin).getUserAppItemsCallback(null,-1);
                }
            }
        });
    }

    /**
     * Sends the edited appItem with the stored user's token; the item the server returns, or null
     * on any failure, goes to an AppItemStatsActivity context through onAppItemModified.
     */
    public void modifyAppItem(final Context context, final AppItem appItem) {
        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Configuration.getDbUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .build();



        final ApiInterface apiInterface = retrofit.create(ApiInterface.class);


        DBUtils dbUtils = new DBUtils();
        User currentUser = dbUtils.getUser();

        if (currentUser == null){
            currentUser = new User();
        }

        Call<AppItem> call = apiInterface.modifyAppItem(currentUser.getToken(), appItem);

        call.enqueue(new Callback<AppItem>() {

            //Response to modify appItem request
            @Override
            @EverythingIsNonNull
            public void onResponse(Call<AppItem> call, Response<AppItem> response) {
                // Same rule as the other requests: only status 200 passes the body on, and
                // everything else passes null.
                if (response.code() == 200) {
                    if (context instanceof AppItemStatsActivity){
                        ((AppItemStatsActivity) context).onAppItemModified(response.body());
                    }
                } else {
                    if (context instanceof AppItemStatsActivity){
                        ((AppItemStatsActivity) context).onAppItemModified(null);
                    }
                }
            }
            //Response to modify appItem request
            @Override
            @EverythingIsNonNull
            public void onFailure(Call<AppItem> call, Throwable t) {
                if (context instanceof AppItemStatsActivity){
                    ((AppItemStatsActivity) context).onAppItemModified(null);
                }
            }
        });
    }


}
