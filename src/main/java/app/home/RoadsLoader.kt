package app.home

import app.model.LatLngPoint
import app.remote.DirectionsRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.loadRoads(
  points: ArrayList<LatLngPoint>?,
  repository: HomeViewModel,
  onRoads: (ArrayList<LatLngPoint>) -> Unit
) {
  // A null list makes no request, and onRoads is then never called.
  if (points == null)
    return

  val body = DirectionsRequest()
  body.setPoints(points)
  val rs = repository.dataRepository.getDirections(
    body
  )
  // A failed request (null) skips onRoads.
  if (rs != null) {
    withContext(Dispatchers.Main) {
      onRoads(rs)
    }
  }
}
