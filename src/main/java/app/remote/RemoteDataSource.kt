/*
 * Wraps each RestApi call in suspendCoroutine. The call is built, then enqueued with its own
 * callback object, and the calling coroutine stays suspended until that callback resumes it with
 * the unwrapped result. Most methods read the auth header from session at the moment they start,
 * while getUser, login and getElevations build their requests without it. api is fetched once,
 * when the object is constructed, and every method reuses it.
 */
package app.remote

import com.mibevan.fitness.rest.RestApi

import app.home.AuthRepository
import app.model.ElevationHolder
import app.model.LatLngPoint
import app.model.Trail
import app.model.UserProfile
import app.model.UserSession
import app.model.Workout

import java.util.ArrayList

import kotlin.coroutines.suspendCoroutine

/**
 * Exposes the REST calls as suspend functions: each method suspends until its callback resumes the continuation.
 */
class RemoteDataSource(
   /**
    * Only getAuthHeader() is used from session. It is called on every request and never stored, so
    * each request carries the header current when it starts.
    */
   private var session: AuthRepository
) {
   /**
    * Taken from RestApi.Companion.getApi() at construction and never reassigned by the methods
    * here.
    */
   private var api: RestApi = RestApi.Companion.getApi()

   /**
    * Every result here is nullable. Each callback resolves null, without throwing, when body is
    * null or when its onFailure gets a Throwable, so callers must treat null as failure.
    */
   suspend fun addRoute(route: RouteEntity): Trail? = suspendCoroutine { result ->
      val call = this.api.addRoute(this.session.getAuthHeader(), route)
      // suspendCoroutine is not cancellable, so cancelling the caller does not stop the enqueued
      // call, and the caller resumes only when the callback does. The callback must resume exactly
      // once, because resuming the same continuation twice throws IllegalStateException.
      call.enqueue(AddRouteCallback(result))
   }

   suspend fun addWorkout(workout: Workout): Workout? = suspendCoroutine { result ->
      val call = this.api.addWorkout(this.session.getAuthHeader(), workout)
      call.enqueue(AddWorkoutCallback(result))
   }

   /**
    * Unlike the other calls, a Throwable resolves false, while a null body still resolves null.
    * Callers must handle both values.
    */
   suspend fun deleteRoute(id: Int): Boolean? = suspendCoroutine { result ->
      val call = this.api.deleteRoute(this.session.getAuthHeader(), id)
      call.enqueue(DeleteRouteCallback(result))
   }

   suspend fun deleteWorkout(id: Int): Boolean? = suspendCoroutine { result ->
      val call = this.api.deleteWorkout(this.session.getAuthHeader(), id)
      call.enqueue(DeleteWorkoutCallback(result))
   }

   suspend fun getDirections(route: DirectionsRequest): ArrayList<LatLngPoint>? = suspendCoroutine { result ->
      val call = this.api.getDirections(this.session.getAuthHeader(), route)
      // Resolves with a list of points, the type the reply's points field holds, rather than the
      // reply object.
      call.enqueue(DirectionsCallback(result))
   }

   /**
    * This call sends no auth header. It passes a full URL as its first argument, with
    * encodedPoints and the key as the other two. The elevation service sits behind the same
    * base-URL setting as the backend.
    */
   suspend fun getElevations(encodedPoints: String): ArrayList<ElevationHolder>? = suspendCoroutine { result ->
      val call = this.api.getElevations(RestApi.ServiceFactory.baseUrl() + "maps/api/elevation/json", encodedPoints, "YOUR_GOOGLE_MAPS_API_KEY")
      // The URL is assembled on every call from baseUrl() and a fixed path, so a changed base URL
      // applies from the next request.
      call.enqueue(ElevationCallback(result))
   }

   suspend fun getRoute(id: Int): Trail? = suspendCoroutine { result ->
      val call = this.api.getRoute(this.session.getAuthHeader(), id)
      call.enqueue(GetRouteCallback(result))
   }

   suspend fun getRoutes(page: Int, pageLimit: Int): ArrayList<Trail>? = suspendCoroutine { result ->
      // page and pageLimit are forwarded unchecked, and no range is enforced here. The same holds
      // for getRoutesFeatures and getRoutesPopular.
      val call = this.api.getRoutes(this.session.getAuthHeader(), pageLimit, page)
      call.enqueue(GetRoutesCallback(result))
   }

   suspend fun getRoutesFeatures(page: Int, pageLimit: Int): ArrayList<Trail>? = suspendCoroutine { result ->
      val call = this.api.getRoutesFeatures(this.session.getAuthHeader(), pageLimit, page)
      call.enqueue(GetRoutesFeaturesCallback(result))
   }

   suspend fun getRoutesPopular(page: Int, pageLimit: Int): ArrayList<Trail>? = suspendCoroutine { result ->
      val call = this.api.getRoutesPopular(this.session.getAuthHeader(), pageLimit, page)
      call.enqueue(GetRoutesPopularCallback(result))
   }

   /**
    * getUser and login do not read session. Their requests go out without the auth header.
    */
   suspend fun getUser(id: String): UserProfile? = suspendCoroutine { result ->
      val call = this.api.getUser(id)
      // id is forwarded as given. With no auth header, the request names the user by id alone.
      call.enqueue(GetUserCallback(result))
   }

   /**
    * The time bounds are forwarded as given. Nothing here checks that fromInSec does not exceed
    * toInSec.
    */
   suspend fun getWorkouts(page: Int, pageLimit: Int, fromInSec: Long, toInSec: Long): ArrayList<Workout>? = suspendCoroutine { result ->
      val call = this.api.getWorkouts(this.session.getAuthHeader(), pageLimit, page, fromInSec, toInSec)
      // pageLimit is passed before page, in the same order as the route lists.
      call.enqueue(GetWorkoutsCallback(result))
   }

   /**
    * The reply type is UserSession itself, so LoginCallback resolves with the whole body rather
    * than a field of it.
    */
   suspend fun login(deviceId: String, firebaseToken: String): UserSession? = suspendCoroutine { result ->
      val call = this.api.login(deviceId, firebaseToken)
      call.enqueue(LoginCallback(result))
   }

   suspend fun updateUser(user: UserProfile): UserProfile? = suspendCoroutine { result ->
      val call = this.api.updateUser(this.session.getAuthHeader(), user)
      call.enqueue(UpdateUserCallback(result))
   }
}
