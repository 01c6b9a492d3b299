/*
 * Adds a route via dataRepository, then delivers the returned Trail to onResult on the main
 * dispatcher.
 */
package app.home

import android.util.Log
import app.model.Trail
import app.remote.RouteEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun HomeViewModel.addRoute(route: RouteEntity, onResult: (Trail) -> Unit) {
    val result = dataRepository.addRoute(route)
    // On a null result, onResult never runs.
    if (result != null) {
        withContext(Dispatchers.Main) {
            Log.e("tr", "add route invoke")
            onResult(result)
        }
    }
}
