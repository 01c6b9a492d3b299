package com.mibevan.fitness.rest;

import ee.Call;
import ee.Retrofit;

import fe.GsonConverterFactory;

import ge.f_2;

import he.BodyParam;
import he.DeleteRequest;
import he.FieldParam;
import he.FormUrlEncoded;
import he.GetRequest;
import he.HeaderParam;
import he.PathParam;
import he.PostRequest;
import he.QueryParam;
import he.UrlParam;

import app.model.UserProfile;
import app.model.UserSession;
import app.model.Workout;

import jd.OkHttpClient;

import json.tree.Gson;
import json.tree.GsonBuilder;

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

import uc.Intrinsics;

import vd.HttpLoggingInterceptor;

/**
 * Retrofit service description. Each method returns an unexecuted Call. The Authorization header
 * is passed on every request rather than added by the client.
 */
public interface RestApi {
    ServiceFactory Companion = ServiceFactory.$$INSTANCE;

    // Firebase authorization
    @FormUrlEncoded @PostRequest("/api/users/get_token")
    Call<UserSession> login(@FieldParam("device_id") String device_id,
                            @FieldParam("firebase_token") String firebase_token);

    // Obtaining an user record
    @GetRequest("/api/users/me")
    Call<UserResponse> getUser(@HeaderParam("Authorization") String token);

    /**
     * The profile is serialized as the request body by the first converter that accepts it.
     */
    @PostRequest("/api/users/me")
    Call<UserResponse> updateUser(@HeaderParam("Authorization") String token, @BodyParam UserProfile profile);

    // Obtaining user routes
    @GetRequest("/api/routes/my")
    Call<RoutesResponse> getRouts(@HeaderParam("Authorization") String token,
                                  @QueryParam("limit") int limit,
                                  @QueryParam("page") int page);

    // Obtaining featured routes
    @GetRequest("/api/routes/featured")
    Call<RoutesResponse> getRoutsFeatures(@HeaderParam("Authorization") String token,
                                          @QueryParam("limit") int limit,
                                          @QueryParam("page") int page);

    // Obtaining popular routes
    @GetRequest("/api/routes/popular")
    Call<RoutesResponse> getRoutsPopular(@HeaderParam("Authorization") String token,
                                         @QueryParam("limit") int limit,
                                         @QueryParam("page") int page);

    // Obtaining user workouts
    @GetRequest("/api/workouts/my")
    Call<WorkoutsResponse> getWorkouts(@HeaderParam("Authorization") String token,
                                       @QueryParam("limit") int limit,
                                       @QueryParam("page") int page,
                                       @QueryParam("start_date_gte") long fromDate,
                                       @QueryParam("start_date_lte") long toDate);

    // Adding workout into the cloud
    @PostRequest("/api/workouts/add")
    Call<WorkoutResponse> addWorkout(@HeaderParam("Authorization") String token, @BodyParam Workout workout);

    // Adding route into the cloud
    @PostRequest("/api/routes/add")
    Call<RouteResponse> addRoute(@HeaderParam("Authorization") String token, @BodyParam RouteEntity route);

    // Obtaining a single route
    @GetRequest("/api/routes/{route_id}")
    Call<RouteResponse> getRoute(@HeaderParam("Authorization") String token, @PathParam("route_id") int routeID);

    // Deleting user workout
    @DeleteRequest("/api/workouts/{workout_id}")
    Call<DeleteResponse> deleteWorkout(@HeaderParam("Authorization") String token, @PathParam("workout_id") int workoutID);

    // Deleting user route
    @DeleteRequest("/api/routes/{route_id}")
    Call<DeleteResponse> deleteRoute(@HeaderParam("Authorization") String token, @PathParam("route_id") int routeID);

    // Requesting mapbox directions through the server
    @PostRequest("/api/routes/mapbox_directions")
    Call<DirectionsResponse> getDirections(@HeaderParam("Authorization") String token, @BodyParam DirectionsRequest request);

    // Requesting a roads API
    @GetRequest
    Call<Object> getRoads(@UrlParam String url, @QueryParam("path") String path,
                          @QueryParam("key") String apiKey, @QueryParam("interpolate") boolean interpolate);

    // Requesting mapbox roads API
    @GetRequest
    Call<Object> getMapBoxRoads(@UrlParam String url, @QueryParam("access_token") String apiKey);

    // Requesting an elevations API
    @GetRequest
    Call<ElevationsResponse> getElevations(@UrlParam String url,
                                           @QueryParam("locations") String locations,
                                           @QueryParam("key") String apiKey);

    // Nearest roads API
    @GetRequest
    Call<Object> getNearestRoads(@UrlParam String url, @QueryParam("mode") String mode,
                                 @QueryParam("origin") String origin, @QueryParam("destination") String destination,
                                 @QueryParam("waypoints") String waypoints, @QueryParam("key") String apiKey);

    // Singleton helper
    final class ServiceFactory {
        private static volatile RestApi instance = null;
        public static final ServiceFactory $$INSTANCE = new ServiceFactory();

        /**
         * The fast path returns the cached instance without locking. volatile lets other threads
         * see the object only after it is fully assigned.
         */
        public final RestApi getApi() {
            RestApi result = instance;
            if (result != null) return result;
            synchronized (this) {
                final HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
                logging.setLevel(HttpLoggingInterceptor.Level.BASIC); // Set the request logging without headers and bodies

                // Failed connections are retried by the client before the Call reports an error.
                final OkHttpClient server = new OkHttpClient.Builder()
                        .retryOnConnectionFailure(true)             // Set the connection parameters
                        .addInterceptor(logging)                    // Attach the request logging
                        .build();
                final Retrofit.Builder builder = new Retrofit.Builder();
                builder.a();
                // Retrofit asks converters in the order they were added, so this one is tried
                // before Gson.
                builder.addConverterFactory(new f_2());
                // Gson with default settings: field names are used as they stand, and nulls are
                // left out on output.
                final Gson gson = new GsonBuilder().create();
                builder.addConverterFactory(GsonConverterFactory.create(gson));
                result = builder.client(server) // Create the server
                                .build()
                                .create(RestApi.class);
                // Published only after the whole Retrofit chain has been built.
                instance = result;
                Intrinsics.e(result, "result");
            }
            return result;
        }

        ServiceFactory() {

        }
    }
}
