package app.home

import app.model.ElevationHolder
import app.model.LatLngPoint
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.loadElevations(
  points: ArrayList<LatLngPoint>,
  repository: HomeViewModel,
  onElevations: (Double, Double, Double) -> Unit
) {
  var distanceTotal = 0.0
  val list: ArrayList<ElevationHolder> = arrayListOf()

  // Points are sent in chunks of 100
  var list2 = ArrayList<ArrayList<LatLngPoint>>()
  var listSend: ArrayList<LatLngPoint>? = null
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

  repository.getLocalelEvation(list2, 0) {
    list.addAll(it)
  }


  // No samples report 0.0 for both.
  var maxEvation = 0.0
  var minEvation = 0.0
  for ((index, i) in list.withIndex()) {
    // The first sample sets both; a real 0 m sample counts like any other.
    if (index == 0) {
      minEvation = i.elevation
      maxEvation = i.elevation
    }

    if (i.elevation < minEvation) minEvation = i.elevation
    if (i.elevation > maxEvation) maxEvation = i.elevation
  }
  withContext(Dispatchers.Main) {

    onElevations(minEvation, maxEvation, distanceTotal)
  }
}
