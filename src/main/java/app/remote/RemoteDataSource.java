package app.remote;

import com.mibevan.fitness.rest.RestApi;

import ee.b_2;

import app.home.AuthRepository;
import app.model.ElevationHolder;
import app.model.LatLngPoint;
import app.model.Trail;
import app.model.UserProfile;
import app.model.UserSession;
import app.model.Workout;

import java.util.ArrayList;

import nc.d_2;
import nc.h_2;
import uc.r_2;

/**
 * Exposes the REST calls as suspend functions: each method suspends until its callback resumes the continuation.
 */
public final class RemoteDataSource {
   /**
    * Only getAuthHeader() is used from session. It is called on every request and never stored, so
    * each request carries the header current when it starts.
    */
   private AuthRepository session;
   private RestApi privateApi;

   /**
    * Every result here is nullable. Each callback resolves null, without throwing, when body is
    * null or when its a method gets a Throwable, so callers must treat null as failure.
    */
   public final Object addRoute(RouteEntity route, d_2<? super Trail> $completion) {
      h_2 result = new h_2<>(r_2.E($completion));
      b_2<RouteResponse> call = this.privateApi.addRoute(this.session.getAuthHeader(), route);
      call.w(new AddRouteCallback(result));
      return result.a();
   }

   public final Object addWorkout(Workout workout, d_2<? super Workout> $completion) {
      h_2 result = new h_2<>(r_2.E($completion));
      b_2<WorkoutResponse> call = this.privateApi.addWorkout(this.session.getAuthHeader(), workout);
      call.w(new AddWorkoutCallback(result));
      return result.a();
   }

   /**
    * Unlike the other calls, a Throwable resolves false, while a null body still resolves null.
    * Callers must handle both values.
    */
   public final Object deleteRoute(int id, d_2<? super Boolean> $completion) {
      h_2 result = new h_2<>(r_2.E($completion));
      b_2<DeleteResponse> call = this.privateApi.deleteRoute(this.session.getAuthHeader(), id);
      call.w(new DeleteRouteCallback(result));
      return result.a();
   }

   public final Object deleteWorkout(int id, d_2<? super Boolean> $completion) {
      h_2 result = new h_2<>(r_2.E($completion));
      b_2<DeleteResponse> call = this.privateApi.deleteWorkout(this.session.getAuthHeader(), id);
      call.w(new DeleteWorkoutCallback(result));
      return result.a();
   }

   public final Object getDirections(DirectionsRequest route, d_2<? super ArrayList<LatLngPoint>> $completion) {
      h_2 result = new h_2<>(r_2.E($completion));
      b_2<DirectionsResponse> call = this.privateApi.getDirections(this.session.getAuthHeader(), route);
      call.w(new DirectionsCallback(result));
      return result.a();
   }

   /**
    * This call sends no auth header. It passes a full URL as its first argument, with
    * encodedPoints and the key as the other two.
    */
   public final Object getElevations(String encodedPoints, d_2<? super ArrayList<ElevationHolder>> $completion) {
      h_2 result = new h_2<>(r_2.E($completion));
      b_2<ElevationsResponse> call = this.privateApi.getElevations("https://maps.googleapis.com/maps/api/elevation/json", encodedPoints, "YOUR_GOOGLE_MAPS_API_KEY");
      call.w(new ElevationCallback(result));
      return result.a();
   }

   public final Object getRoute(int id, d_2<? super Trail> $completion) {
      h_2 result = new h_2<>(r_2.E($completion));
      b_2<RouteResponse> call = this.privateApi.getRoute(this.session.getAuthHeader(), id);
      call.w(new GetRouteCallback(result));
      return result.a();
   }

   public final Object getRoutes(int page, int pageLimit, d_2<? super ArrayList<Trail>> $completion) {
      h_2 result = new h_2<>(r_2.E($completion));
      // page and pageLimit are forwarded unchecked, and no range is enforced here. The same holds
      // for getRoutesFeatures and getRoutesPopular.
      b_2<RoutesResponse> call = this.privateApi.getRouts(this.session.getAuthHeader(), page, pageLimit);
      call.w(new GetRoutesCallback(result));
      return result.a();
   }

   public final Object getRoutesFeatures(int page, int pageLimit, d_2<? super ArrayList<Trail>> $completion) {
      h_2 result = new h_2<>(r_2.E($completion));
      b_2<RoutesResponse> call = this.privateApi.getRoutsFeatures(this.session.getAuthHeader(), page, pageLimit);
      call.w(new GetRoutesFeaturesCallback(result));
      return result.a();
   }

   public final Object getRoutesPopular(int page, int pageLimit, d_2<? super ArrayList<Trail>> $completion) {
      h_2 result = new h_2<>(r_2.E($completion));
      b_2<RoutesResponse> call = this.privateApi.getRoutsPopular(this.session.getAuthHeader(), page, pageLimit);
      call.w(new GetRoutesPopularCallback(result));
      return result.a();
   }

   /**
    * getUser and login do not read session. Their requests go out without the auth header.
    */
   public final Object getUser(String id, d_2<? super UserProfile> $completion) {
      h_2 result = new h_2<>(r_2.E($completion));
      b_2<UserResponse> call = this.privateApi.getUser(id);
      call.w(new GetUserCallback(result));
      return result.a();
   }

   /**
    * The time bounds are forwarded as given. Nothing here checks that fromInSec does not exceed
    * toInSec.
    */
   public final Object getWorkouts(int page, int pageLimit, long fromInSec, long toInSec, d_2<? super ArrayList<Workout>> $completion) {
      h_2 result = new h_2<>(r_2.E($completion));
      b_2<WorkoutsResponse> call = this.privateApi.getWorkouts(this.session.getAuthHeader(), page, pageLimit, fromInSec, toInSec);
      call.w(new GetWorkoutsCallback(result));
      return result.a();
   }

   /**
    * The reply type is UserSession itself, so LoginCallback resolves with the whole body rather
    * than a field of it.
    */
   public final Object login(String login, String password, d_2<? super UserSession> $completion) {
      h_2 result = new h_2<>(r_2.E($completion));
      b_2<UserSession> call = this.privateApi.login(login, password);
      call.w(new LoginCallback(result));
      return result.a();
   }

   public final Object updateUser(UserProfile user, d_2<? super UserProfile> $completion) {
      h_2 result = new h_2<>(r_2.E($completion));
      b_2<UserResponse> call = this.privateApi.updateUser(this.session.getAuthHeader(), user);
      call.w(new UpdateUserCallback(result));
      return result.a();
   }

   public RemoteDataSource(AuthRepository session) {
      this.session = session;
      this.privateApi = RestApi.Companion.getInstance();
   }
}
