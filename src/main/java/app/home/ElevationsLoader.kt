package app.home

import app.model.ElevationSample
import app.model.GeoPoint
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.loadElevations(
  points: ArrayList<GeoPoint>,
  repository: HomeViewModel,
  onElevations: (Double, Double, Double) -> Unit
) {
  var distanceTotal = 0.0
  val list: ArrayList<ElevationSample> = arrayListOf()

  // Points are sent in chunks of 100
  var list2 = ArrayList<ArrayList<GeoPoint>>()
  var listSend: ArrayList<GeoPoint>? = null
  for (i in points.indices) {
    // Every hundredth index starts a chunk: 250 points give chunks of 100, 100 and 50.
    if (i % 100 == 0) {
      if (listSend != null)
        list2.add((listSend))
      listSend = arrayListOf()
    }

    listSend?.add(points[i])

    // Path length over consecutive pairs; under two points it stays 0.0.
    if (i < points.size - 1) {
      val d = CoroutineUtils.distanceBetween(
        LatLng(points[i].lat, points[i].lng),
        LatLng(points[i + 1].lat, points[i + 1].lng)
      )
      distanceTotal += d
    }
  }
  // Keeps the last partial chunk; no points give no chunks.
  if (listSend != null) {
    list2.add((listSend))
  }

  repository.getLocalEvation(list2, 0) {
    list.addAll(it)
  }


  // No samples report 0.0 for both.
  var maxEvation = 0.0
  var minEvation = 0.0
  for (i in list) {
    if (minEvation == 0.0) minEvation = i.elevation
    if (maxEvation == 0.0) maxEvation = i.elevation

    if (i.elevation < minEvation) minEvation = i.elevation
    if (i.elevation > maxEvation) maxEvation = i.elevation
  }
  withContext(Dispatchers.Main) {

    onElevations(minEvation, maxEvation, distanceTotal)
  }
}
