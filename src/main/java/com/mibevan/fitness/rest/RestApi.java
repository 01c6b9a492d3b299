/*
 * Declares the backend's HTTP calls as a Retrofit interface and builds one shared client for them.
 * Most calls carry an Authorization header and use paths relative to a base URL taken from a
 * system property. The @Url methods instead take a full address per call. ServiceFactory.getApi
 * builds an OkHttp client with basic logging and a Retrofit instance with scalar and Gson
 * converters, then keeps the result. Later calls get that instance without locking. Each method
 * returns an unexecuted Call that the caller runs with execute or enqueue.
 */
package com.mibevan.fitness.rest;

import retrofit2.Call;
import retrofit2.Retrofit;

import retrofit2.converter.gson.GsonConverterFactory;

import retrofit2.converter.scalars.ScalarsConverterFactory;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

import app.model.UserProfile;
import app.model.UserSession;
import app.model.Workout;

import okhttp3.OkHttpClient;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.remote.DeleteResponse;
import app.remote.DirectionsRequest;
import app.remote.DirectionsResponse;
import app.remote.ElevationsResponse;
import app.remote.RouteEntity;
import app.remote.RouteResponse;
import app.remote.RoutesResponse;
import app.remote.UserResponse;
import app.remote.WorkoutResponse;
import app.remote.WorkoutsResponse;

import okhttp3.logging.HttpLoggingInterceptor;

public interface RestApi {
    /**
     * Interface fields are implicitly static and final, so callers reach the factory as
     * RestApi.Companion.getApi().
     */
    ServiceFactory Companion = ServiceFactory.INSTANCE;

    // Firebase authorization
    @FormUrlEncoded @POST("/api/users/get_token")
    Call<UserSession> login(@Field("device_id") String deviceId,
                            @Field("firebase_token") String firebaseToken);

    // Obtaining an user record
    @GET("/api/users/me")
    Call<UserResponse> getUser(@Header("Authorization") String token);

    /**
     * The same path as getUser, but a POST whose body is the profile serialized to JSON by the
     * Gson converter.
     */
    @POST("/api/users/me")
    Call<UserResponse> updateUser(@Header("Authorization") String token, @Body UserProfile profile);

    // Obtaining user routes
    @GET("/api/routes/my")
    Call<RoutesResponse> getRoutes(@Header("Authorization") String token,
                                   @Query("limit") int limit,
                                   @Query("page") int page);

    // Obtaining featured routes
    @GET("/api/routes/featured")
    Call<RoutesResponse> getRoutesFeatures(@Header("Authorization") String token,
                                           @Query("limit") int limit,
                                           @Query("page") int page);

    // Obtaining popular routes
    @GET("/api/routes/popular")
    Call<RoutesResponse> getRoutesPopular(@Header("Authorization") String token,
                                          @Query("limit") int limit,
                                          @Query("page") int page);

    // Obtaining user workouts
    @GET("/api/workouts/my")
    Call<WorkoutsResponse> getWorkouts(@Header("Authorization") String token,
                                       @Query("limit") int limit,
                                       @Query("page") int page,
                                       @Query("start_date_gte") long fromDate,
                                       @Query("start_date_lte") long toDate);

    // Adding workout into the cloud
    @POST("/api/workouts/add")
    Call<WorkoutResponse> addWorkout(@Header("Authorization") String token, @Body Workout workout);

    // Adding route into the cloud
    @POST("/api/routes/add")
    Call<RouteResponse> addRoute(@Header("Authorization") String token, @Body RouteEntity route);

    // Obtaining a single route
    @GET("/api/routes/{route_id}")
    Call<RouteResponse> getRoute(@Header("Authorization") String token, @Path("route_id") int routeID);

    // Deleting user workout
    @DELETE("/api/workouts/{workout_id}")
    Call<DeleteResponse> deleteWorkout(@Header("Authorization") String token, @Path("workout_id") int workoutID);

    // Deleting user route
    @DELETE("/api/routes/{route_id}")
    Call<DeleteResponse> deleteRoute(@Header("Authorization") String token, @Path("route_id") int routeID);

    // Requesting mapbox directions through the server
    @POST("/api/routes/mapbox_directions")
    Call<DirectionsResponse> getDirections(@Header("Authorization") String token, @Body DirectionsRequest request);

    // Requesting a roads API
    @GET
    Call<Object> getRoads(@Url String url, @Query("path") String path,
                          @Query("key") String apiKey, @Query("interpolate") boolean interpolate);

    // Requesting mapbox roads API
    @GET
    Call<Object> getMapBoxRoads(@Url String url, @Query("access_token") String apiKey);

    // Requesting an elevations API
    @GET
    Call<ElevationsResponse> getElevations(@Url String url,
                                           @Query("locations") String locations,
                                           @Query("key") String apiKey);

    // Nearest roads API
    @GET
    Call<Object> getNearestRoads(@Url String url, @Query("mode") String mode,
                                 @Query("origin") String origin, @Query("destination") String destination,
                                 @Query("waypoints") String waypoints, @Query("key") String apiKey);

    // Singleton helper
    final class ServiceFactory {
        /**
         * Volatile, so a thread that sees a non-null value also sees the fully built service.
         */
        private static volatile RestApi instance = null;
        /**
         * The one factory object; its monitor is the lock getApi builds under.
         */
        public static final ServiceFactory INSTANCE = new ServiceFactory();

        /**
         * Returns the cached service when present. Otherwise it builds one under the lock, stores
         * it and returns it.
         */
        public final RestApi getApi() {
            RestApi result = instance;
            if (result != null) return result;
            synchronized (this) {
                final HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
                logging.setLevel(HttpLoggingInterceptor.Level.BASIC); // Set the request logging without headers and bodies

                // Retrying on connection failure lets OkHttp silently try another route or
                // connection before the call fails.
                final OkHttpClient client = new OkHttpClient.Builder()
                        .retryOnConnectionFailure(true)             // Set the connection parameters
                        .addInterceptor(logging)                    // Attach the request logging
                        .build();
                final Retrofit.Builder builder = new Retrofit.Builder();
                // The property is read only when the service is built, so changing it later does
                // not affect the cached instance. Retrofit rejects a base URL whose path does not
                // end in '/'.
                builder.baseUrl(baseUrl());
                // Retrofit asks converters in the order added. Scalars therefore handles String
                // and primitive or boxed types, and every other type falls through to Gson.
                // Call<Object> results are decoded by Gson into maps, lists and numbers.
                builder.addConverterFactory(ScalarsConverterFactory.create());
                final Gson gson = new GsonBuilder().create();
                builder.addConverterFactory(GsonConverterFactory.create(gson));
                result = builder.client(client) // Create the service
                                .build()
                                .create(RestApi.class);
                // Written only after the service is fully built, so the fast path never sees a
                // partial one.
                instance = result;
            }
            return result;
        }

        /**
         * The backend's base URL: the setting "api.base.url" (a system property), by default the
         * backend replacement on this machine (see README).
         */
        public static String baseUrl() {
            return System.getProperty("api.base.url", "http://localhost:8080/");
        }

        /**
         * Package-private, so code outside this package goes through INSTANCE.
         */
        ServiceFactory() {

        }
    }
}
