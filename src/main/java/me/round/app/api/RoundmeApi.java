package me.round.app.api;

import java.util.List;

import me.round.app.model.FavoriteItem;
import me.round.app.model.Feedback;
import me.round.app.model.GeoData;
import me.round.app.model.Panorama;
import me.round.app.model.Tour;
import me.round.app.model.TourCategory;
import me.round.app.model.TourCollection;
import me.round.app.model.TourComment;
import me.round.app.model.UploadFileInfo;
import me.round.app.model.User;
import me.round.app.model.UserNews;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.PATCH;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Part;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.mime.TypedFile;

import rx.Observable;

/**
 * Server API
 */
public interface RoundmeApi {

    /**
     * Space page name for best new tours
     */
    String SPACE_PAGE_BEST_NEW = "bestnew";

    /**
     * Space page name for editor tours
     */
    String SPACE_PAGE_EDITOR = "editor";

    /**
     * Most popular users by views
     *
     * ?sort[views_count]=desc
     */
    @GET("/api/user?sort[views_count]=desc")
    Observable<ApiResponse<List<User>>> getCommunityPage(@Query("start") int start, @Query("limit") int limit);

    /**
     * Folow particular one user by id
     */
    @POST("/api/user/{id}/follow")
    Observable<String[]> followUser(@Path("id") int userId);

    /**
     * Unfolow particular user
     */
    @DELETE("/api/user/{id}/follow")
    Observable<String[]> unfollowUser(@Path("id") int userId);


    /**
     * Followers by profile
     *
     * ?filter[following_user_id]=userId
     */
    @GET("/api/follower")
    Observable<ApiResponse<List<FollowEntry>>> getUserFollowers(
            @Query("filter[following_user_id]") int userId,
            @Query("start") int start, @Query("limit") int limit);

    /**
     * Followings by profile
     *
     * ?filter[user_id]=userId
     */
    @GET("/api/follower")
    Observable<ApiResponse<List<FollowEntry>>> getUserFollowings(
            @Query("filter[user_id]") int userId,
            @Query("start") int start, @Query("limit") int limit);


    /**
     * Most recent panoramas
     */
    @GET("/api/tour/new")
    Observable<ApiResponse<List<Tour>>> getRecentPage(@Query("start") int start, @Query("limit") int limit);

    /**
     * New collections page
     */
    @GET("/api/collection")
    Observable<ApiResponse<List<TourCollection>>> getNewCollectionPage(
            @Query("start") int start, @Query("limit") int limit);

    /**
     * Active users page
     */
    @GET("/api/user/active")
    Observable<ApiResponse<List<User>>> getActiveUsersPage(@Query("start") int start, @Query("limit") int limit);

    /**
     * Editor panoramas
     *
     * @param bounds string of bounds coords
     */
    @GET("/api/tour/editor")
    Observable<ApiResponse<List<Tour>>> getEditorPage(@Query("bounds") String bounds);

    /**
     * Tours of a named space page
     *
     * @param name {@link #SPACE_PAGE_BEST_NEW} or {@link #SPACE_PAGE_EDITOR}
     */
    @GET("/api/tour/{name}")
    Observable<ApiResponse<List<Tour>>> getSpacePage(@Path("name") String name,
                                                     @Query("start") int start, @Query("limit") int limit);

    /**
     * Tours by user id
     *
     * ?filter[user_id]=userId&sort[create_time]=desc
     */
    @Deprecated
    @GET("/api/tour?sort[create_time]=desc")
    Observable<ApiResponse<List<Tour>>> getSpacePageCreatedByUser(@Query("filter[user_id]") int userId, @Query("start") int start, @Query("limit") int limit);

    /**
     * Tours created by the user, newest first
     */
    @GET("/api/v1.1/tour?sort[create_time]=desc")
    Observable<ApiResponse<List<Tour>>> getUserTourList(@Query("filter[user_id]") int userId, @Query("start") int start, @Query("limit") int limit);


    /**
     * Liked tours by user (favorite)
     *
     * ?sort[create_time]=desc&filter[user_id]=userId
     */
    @GET("/api/favorite?sort[create_time]=desc")
    Observable<ApiResponse<List<FavoriteItem>>> getSpacePageLikedByUser(@Query("filter[user_id]") int userId, @Query("start") int start, @Query("limit") int limit);

    /**
     * Get single tour
     */
    @GET("/api/tour/{id}")
    Observable<ApiResponse<Tour>> getTour(@Path("id") int id);

    /**
     * Add new favorite record for current user
     *
     * @param tourId favorite tour entity id
     * @return response object only
     */
    @POST("/api/tour/{id}/favorite")
    Observable<Response> favoriteTour(@Path("id") int tourId);

    /**
     * Remove favorite record for current user
     *
     * @param tourId favorite tour entity id
     * @return response object only
     */
    @DELETE("/api/tour/{id}/favorite")
    Observable<Response> unfavoriteTour(@Path("id") int tourId);

    /**
     * Current in-app user
     */
    @GET("/api/user/current")
    Observable<ApiResponse<User>> getCurrentUser();

    /**
     * Update user data
     */
    @PATCH("/api/user/{id}")
    Observable<ApiResponse<User>> updateUser(@Path("id") int id, @Body User data);

    /**
     * Trigger updates on a tour via PATCH action
     *
     * @param <T> any body object type
     */
    @PATCH("/api/tour/{id}")
    <T> Observable<Response> updateTour(@Path("id") int id, @Body T data);

    /**
     * User object specialized search
     */
    @GET("/api/user/search")
    Observable<ApiResponse<List<User>>> searchUser(@Query("query") String query,
                                                @Query("bounds") String bounds, @Query("start") int start, @Query("limit") int limit);

    /**
     * Tour panarama specialized search
     */
    @GET("/api/tour/search")
    Observable<ApiResponse<List<Tour>>> searchTour(@Query("query") String query,
                                                   @Query("category") String category,
                                                   @Query("bounds") String bounds,
                                                   @Query("lat") Double lat, @Query("lon") Double lon,
                                                   @Query("start") int start, @Query("limit") int limit);

    /**
     * Tour search sorted by creation date, newest first
     */
    @GET("/api/tour/search?sort[create_time]=desc")
    Observable<ApiResponse<List<Tour>>> searchRecentTour(@Query("bounds") String query,
                                                         @Query("lat") Double lat, @Query("lon") Double lon,
                                                         @Query("start") int start, @Query("limit") int limit);

    /**
     * Offline tours of the user
     *
     * @param offline filter in boolean val
     */
    @GET("/api/v1.1/tour")
    Observable<ApiResponse<List<Tour>>> getOfflineTours(@Query("filter[user_id]") int userId, @Query("filter[offline]") boolean offline);

    /**
     * Offline drafts of the user
     */
    @GET("/api/tour/drafts")
    Observable<ApiResponse<List<Tour>>> getOfflineDrafts(@Query("filter[user_id]") int userId, @Query("filter[offline]") boolean offline);

    /**
     * Draft tours created by user
     *
     * ?filter[user_id]=userId&sort[create_time]=desc
     */
    @GET("/api/tour/drafts?sort[create_time]=desc")
    Observable<ApiResponse<List<Tour>>> getUserDraftList(@Query("filter[user_id]") int userId, @Query("start") int start, @Query("limit") int limit);

    /**
     * User news
     *
     * ?sort[create_time]=desc
     */
    @GET("/api/news?sort[create_time]=desc")
    Observable<ApiResponse<List<UserNews>>> getUserNews(@Query("filter[user_id]") int userId, @Query("start") int start, @Query("limit") int limit);

    /**
     * Comments of a tour, newest first
     */
    @GET("/api/comment?sort[create_time]=desc")
    Observable<ApiResponse<List<TourComment>>> getComment(@Query("filter[tour_id]") int tourId, @Query("start") int start, @Query("limit") int limit);

    /**
     * Delete a comment
     */
    @DELETE("/api/comment/{id}")
    Observable<String[]> deleteComment(@Path("id")int id);

    /**
     * Publish a comment on a tour
     *
     * @param text commentary
     * @param post_id tour id
     */
    @FormUrlEncoded
    @POST("/api/comment")
    Observable<ApiResponse<TourComment>> addComment(@Field("data[text]") String text, @Field("data[tour_id]") int post_id);

    /**
     * Get a single user
     */
    @GET("/api/v1.1/user/{id}")
    Observable<ApiResponse<User>> getSingleUser(@Path("id")String usernameThroughMaybeId);

    /**
     * Geo data of tours within bounds
     */
    @GET("/api/tour/geo")
    Observable<ApiResponse<GeoData>> getTourGeo(@Query("bounds[]") double[] bounds);

    /**
     * Geo data of the user's tours within bounds
     */
    @GET("/api/tour/geo")
    Observable<ApiResponse<GeoData>> getUserGeo(@Query("filter[user_id]") int userId,
                                                @Query("bounds[]") double[] bounds);

    /**
     * Deprecated list of tours inside the given bounds; each bounds value is sent as a repeated
     * bounds[] query parameter.
     */
    @Deprecated
    @GET("/api/tour/geolist")
    Observable<ApiResponse<List<Tour>>> getTourGeoList(@Query("bounds[]") double[] bounds,
                                                 @Query("start") int start, @Query("limit") int limit);

    /**
     * Tours of a collection
     */
    @GET("/api/collection/{id}/tours")
    Observable<ApiResponse<List<Tour>>> getCollection(@Path("id") int collectionId);

    /**
     * Login with form fields
     */
    @FormUrlEncoded
    @POST("/api/auth/login")
    Observable<ApiResponse<User>> loginBasic(@Field("data[login]")String login, @Field("data[password]")String password,
                                             @Field("data[remember]")int remember);

    /**
     * Login with a request body
     */
    @POST("/api/auth/login")
    Observable<ApiResponse<User>> loginBasic(@Body BasicLoginBody info);

    /**
     * Request a password reset
     */
    @POST("/api/auth/forgot")
    Observable<ApiResponse<Email>> forgot(@Body BasicLoginBody info);

    /**
     * Sign in with a Facebook user id and access token passed as query parameters.
     */
    @GET("/api/auth/login/facebook")
    Observable<ApiResponse<User>> signinFacebook(@Query("user_id") String userId, @Query("access_token") String accessToken);

    /**
     * Sign in with Twitter
     */
    @GET("/api/auth/login/twitter")
    Observable<ApiResponse<User>> signinTwitter(@Query("user_id") String token, @Query("oauth_token") String secret,
                                                @Query("screen_name") String username, @Query("email") String email);

    /**
     * Register a new account; the user name goes into data[username] and the display name into
     * data[name].
     */
    @FormUrlEncoded
    @POST("/api/user")
    Observable<ApiResponse<User>> signup(@Field("data[email]") String email, @Field("data[username]") String login,
                                         @Field("data[name]") String name, @Field("data[password]") String password);

    /**
     * Edit user email
     *
     * @param password confirmation password
     */
    @FormUrlEncoded
    @POST("/api/user/{id}/setemail")
    Observable<String[]> setEmail(@Path("id") int userId, @Field("data[email]") String email, @Field("data[password]") String password);

    /**
     * Change the current user's user name, confirmed with the password.
     */
    @FormUrlEncoded
    @POST("/api/user/setusername")
    Observable<String[]> setUserName(@Field("data[username]") String username, @Field("data[password]") String password);

    /**
     * Update password from the inside of the app
     */
    @PUT("/api/user/changepassword")
    Observable<String[]> setPassword(@Body BasicPasswordBody data);

    /**
     * Reports whether the session is still authorized; read the flag with
     * BooleanResponse.success().
     */
    @GET("/api/user/isauthorize")
    Observable<ApiResponse<BooleanResponse>> isUserAuthorized();

    /**
     * Get a panoramas category list
     */
    @GET("/api/category")
    Observable<ApiResponse<List<TourCategory>>> getCategoryList();

    /**
     * Panoramas page
     */
    @GET("/api/panorama")
    Observable<ApiResponse<List<Panorama>>> getPanoramasPage(@Query("start") int start, @Query("limit") int limit);

    /**
     * Get a single panorama by id.
     */
    @GET("/api/panorama/{id}")
    Observable<ApiResponse<Panorama>> getSinglePanorama(@Path("id") int panoramaId);

    /**
     * Send user feedback; the server returns the stored record.
     */
    @POST("/api/feedback")
    Observable<ApiResponse<Feedback>> feedback(@Body Feedback feedback);

    /**
     * Billing access request via google bill system api
     */
    @POST("/api/billing/googleplay")
    Observable<Response> unlockFeature(@Body FeatureToken data);

    /**
     * Multipart upload of one file; the name part takes the value passed as eventId.
     */
    @Multipart
    @POST("/api/gallery")
    Observable<ApiResponse<List<UploadFileInfo>>> uploadFile(@Part("file") TypedFile file, @Part("name") String eventId, @Part("filename") String format);
}
