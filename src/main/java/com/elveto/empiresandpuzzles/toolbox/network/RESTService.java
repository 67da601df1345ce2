/*
 * Declares the server's HTTP endpoints for Retrofit, which generates the implementation. Each
 * method returns a Call, and no request is sent until the caller executes or enqueues it. Methods
 * that take a token pass it in the X-Auth-Token header, while signup, signin and checkData send
 * none. Request bodies and responses go through the converter the Retrofit instance is built with,
 * which must produce the declared types such as a list of MyHero. Paths that start with a slash
 * resolve from the host root and drop any path in the base URL, while the others are appended to
 * it.
 */
package com.elveto.empiresandpuzzles.toolbox.network;

import com.google.gson.JsonObject;
import com.elveto.empiresandpuzzles.toolbox.database.models.MyHero;
import com.elveto.empiresandpuzzles.toolbox.database.models.Youtuber;
import com.elveto.empiresandpuzzles.toolbox.database.models.gamemodels.GameAccount;
import com.elveto.empiresandpuzzles.toolbox.database.models.gamemodels.GlobalUser;
import com.elveto.empiresandpuzzles.toolbox.network.params.DeviceRegister;
import com.elveto.empiresandpuzzles.toolbox.network.params.LoginParam;
import com.elveto.empiresandpuzzles.toolbox.network.params.MessagesDeleteList;
import com.elveto.empiresandpuzzles.toolbox.network.params.MessagesSimpleList;
import com.elveto.empiresandpuzzles.toolbox.network.params.MyTeam;
import com.elveto.empiresandpuzzles.toolbox.network.params.ReplyRequest;
import com.elveto.empiresandpuzzles.toolbox.network.params.RestFilter;
import com.elveto.empiresandpuzzles.toolbox.network.params.ShareRequest;
import com.elveto.empiresandpuzzles.toolbox.network.params.SimpleGameAccount;
import com.elveto.empiresandpuzzles.toolbox.network.params.UpdateGameAccount;
import com.elveto.empiresandpuzzles.toolbox.network.responses.AnnouncementResp;
import com.elveto.empiresandpuzzles.toolbox.network.responses.CheckModel;
import com.elveto.empiresandpuzzles.toolbox.network.responses.InitData;
import com.elveto.empiresandpuzzles.toolbox.network.responses.LoginResponse;
import com.elveto.empiresandpuzzles.toolbox.network.responses.MessageComposerResp;

import app.network.stub.ApiStub;

import okhttp3.MultipartBody;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RESTService {


    /**
     * Each MultipartBody.Part carries its own part name and content, built by the caller; the
     * annotation stays empty because Retrofit rejects a name on that parameter type.
     */
    @Multipart
    @POST("api/public/signup")
    Call<GlobalUser> signup(@Part MultipartBody.Part name,
                                   @Part MultipartBody.Part email,
                                   @Part MultipartBody.Part password,
                                   @Part MultipartBody.Part alias);
    /**
     * Sends the object as the request body; the fixed header declares that body as JSON.
     */
    @Headers("Content-Type: application/json")
    @POST("api/gaccount/update")
    Call<GameAccount> updateGameAccount(@Header("X-Auth-Token") String token,
                            @Body UpdateGameAccount gameAccount);

    /**
     * The token goes in a header and the three parts go into one multipart request.
     */
    @Multipart
    @POST("api/gaccount/create")
    Call<GameAccount> createGameAccount(@Header("X-Auth-Token") String token,
                                  @Part MultipartBody.Part acountBody,
                                  @Part MultipartBody.Part rairkey,
                                  @Part MultipartBody.Part indicHtml);

    @Headers("Content-Type: application/json")
    @POST("api/announcement/list")
    Call<AnnouncementResp> getAnnouncements(@Header("X-Auth-Token") String token,
                                            @Body RestFilter filter);

    /**
     * The email goes into the path; Retrofit URL-encodes it, so a slash inside it cannot split the
     * path into more segments.
     */
    @GET("api/user/forgetpass/{email}")
    Call<JsonObject> forgotpassword(@Header("X-Auth-Token") String token,
                                    @Path("email") String email);

    @Headers("Content-Type: application/json")
    @GET("api/user/infos")
    Call<GlobalUser> getinfos(@Header("X-Auth-Token") String token);

    /**
     * Deletion is a POST with the list object as its body rather than an HTTP DELETE.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/user/delete/uno-messages")
    Call<JsonObject> deleteMessages(@Header("X-Auth-Token") String token,
                                               @Body MessagesDeleteList hero);

    @Headers("Content-Type: application/json")
    @GET("/api/user/list/uno-messages")
    Call<ArrayList<MessageComposerResp>> getMessages(@Header("X-Auth-Token") String token);

    /**
     * Saving posts the whole list and receives a list of MessageComposerResp in return.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/user/uno-messages")
    Call<ArrayList<MessageComposerResp>> saveMessages(@Header("X-Auth-Token") String token,
                                                      @Body MessagesSimpleList myMessages);


    @Headers("Content-Type: application/json")
    @POST("api/hero/mine")
    Call<MyHero> addHero(@Header("X-Auth-Token") String token,
                                                               @Body MyHero hero);

    @Headers("Content-Type: application/json")
    @POST("api/hero/mine/update")
    Call<MyHero> updateHero(@Header("X-Auth-Token") String token,
                                                               @Body MyHero hero);

    @Headers("Content-Type: application/json")
    @POST("api/hero/mine/remove")
    Call<JsonObject> removeHero(@Header("X-Auth-Token") String token,
                                                               @Body MyHero hero);

    /**
     * Heroes are fetched with a POST because the game account object travels in the body.
     */
    @Headers("Content-Type: application/json")
    @POST("api/hero/deck")
    Call<ArrayList<MyHero>> getMyHeroes(@Header("X-Auth-Token") String token,
                                                               @Body SimpleGameAccount ga);

    @Headers("Content-Type: application/json")
    @POST("api/login")
    Call<LoginResponse> signin(@Body LoginParam loginParam);

    @Headers("Content-Type: application/json")
    @POST("/api/global/device-register")
    Call<JsonObject> registerDevice(@Header("X-Auth-Token") String token,
                                                @Body DeviceRegister deviceRegister);

    @Headers("Content-Type: application/json")
    @POST("/api/team/save")
    Call<MyTeam> addNewTeam(@Header("X-Auth-Token") String token,
                                              @Body MyTeam t);

    @Headers("Content-Type: application/json")
    @POST("/api/team/update")
    Call<MyTeam> updateTeam(@Header("X-Auth-Token") String token,
                                              @Body MyTeam t);

    /**
     * Deletion here is a GET with the id in the path, unlike the body-based delete of messages.
     */
    @Headers("Content-Type: application/json")
    @GET("/api/team/delete/{id}")
    Call<JsonObject> deleteTeam(@Header("X-Auth-Token") String token,
                                               @Path("id") String id);

    @Headers("Content-Type: application/json")
    @GET("/api/team/mine/{gameAccountId}")
    Call<ArrayList<MyTeam>> getMyTeams(@Header("X-Auth-Token") String token,
                                                   @Path("gameAccountId") String gameAccountId);


    /**
     * Adds lang as a query parameter; Retrofit leaves it out of the URL when the value is null.
     */
    @GET("api/global/dataSync")
    Call<InitData> datasync(@Header("X-Auth-Token") String token,
                                     @Query("lang") String Samount);

    /**
     * Takes no header and no argument, so it needs no token.
     */
    @GET("api/public/info-data")
    Call<CheckModel> checkData();
    @Headers("Content-Type: application/json")
    @POST("api/param/youtubers")
    Call<ArrayList<Youtuber>> getYoutubers(@Header("X-Auth-Token") String token);

    /**
     * The int id is written into the path as decimal text, so 42 gives a request to
     * /api/gaccount/delete/42.
     */
    @GET("/api/gaccount/delete/{gameAccountID}")
    Call<JsonObject> removeGameAccount(@Header("X-Auth-Token") String token, @Path("gameAccountID") int gameAccountID);
    /**
     * These sharing calls set no Content-Type header, so the body's media type comes from the
     * converter.
     */
    @POST("api/sharing/my-sent")
    Call<ArrayList<ShareRequest>> getsentrequests(@Header("X-Auth-Token") String token, @Body SimpleGameAccount ga);
    @POST("api/sharing/my-recieved")
    Call<ArrayList<ShareRequest>> getreceivedrequests(@Header("X-Auth-Token") String token, @Body SimpleGameAccount ga);
    /**
     * The response is read as ApiStub rather than a JsonObject or a model class.
     */
    @POST("api/sharing/create")
    Call<ApiStub> createsharerequest(@Header("X-Auth-Token") String token, @Body ShareRequest ga);
    @Headers("Content-Type: application/json")
    @POST("api/sharing/respond")
    Call<JsonObject> replyrequest(@Header("X-Auth-Token") String token, @Body ReplyRequest ga);
    /**
     * cmd is URL-encoded into the path, so a search term with spaces or slashes stays one path
     * segment.
     */
    @GET("api/sharing/search/{cmd}")
    Call<ArrayList<GameAccount>> searchgameaccounts(@Header("X-Auth-Token") String token, @Path("cmd") String cmd);
    @Headers("Content-Type: application/json")
    @POST("api/sharing/sender-heroes")
    Call<ArrayList<MyHero>> getsenderheroes(@Header("X-Auth-Token") String token, @Body SimpleGameAccount ga);
}
