/*
 * Runs simplifyPath in the caller's coroutine context, then switches to Dispatchers.Main only to
 * deliver the list, and suspends until onResult has returned.
 */
package app.home

import app.model.LatLngPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun HomeViewModel.simplifyPoints(
    points: ArrayList<LatLngPoint>,
    tolerance: Double,
    onResult: (ArrayList<LatLngPoint>) -> Unit
) {
    // simplifyPath fills a fresh result, which onResult always receives on the main thread.
    val result = ArrayList<LatLngPoint>()
    HomeViewModel.simplifyPath(
        points,
        tolerance,
        result
    )
    withContext(Dispatchers.Main) {
        onResult(result)
    }
}
