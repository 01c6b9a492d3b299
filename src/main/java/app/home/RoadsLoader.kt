/*
 * Sends the given points as a directions request through the repository and passes the returned
 * points to onRoads on the main thread.
 */
package app.home

import app.model.LatLngPoint
import app.remote.DirectionsRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.loadRoads(
  points: ArrayList<LatLngPoint>?,
  viewModel: HomeViewModel,
  onRoads: (ArrayList<LatLngPoint>) -> Unit
) {
  // Null input returns without calling onRoads.
  if (points == null)
    return

  val body = DirectionsRequest()
  body.setPoints(points)
  val roads = viewModel.dataRepository.getDirections(
    body
  )
  // A failed request (null) skips onRoads.
  if (roads != null) {
    withContext(Dispatchers.Main) {
      onRoads(roads)
    }
  }
}
