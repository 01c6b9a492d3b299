package app.home

import app.model.GeoPoint
import app.remote.RoadsRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.loadRoads(
  points: ArrayList<GeoPoint>?,
  repository: HomeViewModel,
  onRoads: (ArrayList<GeoPoint>) -> Unit
) {
  // A null list makes no request, and onRoads is then never called.
  if (points == null)
    return

  val body = RoadsRequest()
  body.setPoints(points)
  val rs = repository.dataRepository.getDirections(
    body
  )
  withContext(Dispatchers.Main) {
    onRoads(rs)
  }
}
