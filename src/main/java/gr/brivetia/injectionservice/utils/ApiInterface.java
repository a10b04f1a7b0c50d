/*
 * Declares the server's HTTP endpoints for Retrofit, which builds the implementation and hands
 * back each request as a Call that the caller must execute or enqueue. Calls made with no user
 * pass Configuration.apiKey as a query parameter. Calls for a user pass the user id and token as
 * query parameters, or the token as a header with the item as a JSON body. The user endpoints post
 * the whole User as the body and read the answer back as a User, or as a raw body.
 */
package gr.brivetia.injectionservice.utils;

import gr.brivetia.injectionservice.models.AppItem;
import gr.brivetia.injectionservice.models.Settings;
import gr.brivetia.injectionservice.models.Tab2Item;
import gr.brivetia.injectionservice.models.Tab4Item;
import gr.brivetia.injectionservice.models.User;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The server's REST calls, one per call that the managers make.
 */
public interface ApiInterface {

    @GET("settings")
    Call<Settings> getSettings(@Query("apiKey") String apiKey);

    @GET("tab2items")
    Call<List<Tab2Item>> getTab2Items(@Query("apiKey") String apiKey);

    @GET("tab4items")
    Call<List<Tab4Item>> getTab4Items(@Query("userId") String userId, @Query("token") String token);

    @GET("appitems")
    Call<List<AppItem>> getUserAppItems(@Query("userId") String userId, @Query("token") String token);

    @POST("appitems/entries")
    Call<AppItem> addRecyEntry(@Header("token") String token, @Body AppItem appItem);

    @POST("appitems/modify")
    Call<AppItem> modifyAppItem(@Header("token") String token, @Body AppItem appItem);

    /**
     * Sends newPassword as a form field rather than JSON, takes no token or user id parameter, and
     * expects no answer body.
     */
    @FormUrlEncoded
    @POST("user/password")
    Call<Void> changePassword(@Field("newPassword") String newPassword);

    @POST("user/login")
    Call<User> login(@Body User user);

    @POST("user/logout")
    Call<ResponseBody> logout(@Body User user);

    @POST("user/pushtoken")
    Call<ResponseBody> registerPushToken(@Body User user);

    @POST("user/settings")
    Call<User> updateSettings(@Body User user);
}
