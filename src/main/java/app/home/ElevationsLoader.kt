/*
 * Splits the route points into chunks of up to 100 while summing the distance along the path. It
 * then passes the chunks to the view model's elevation fetch and collects the returned samples.
 * Finally it finds the lowest and highest elevation and reports them with the total distance on
 * the main thread.
 */
package app.home

import app.model.ElevationHolder
import app.model.LatLngPoint
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.loadElevations(
  points: ArrayList<LatLngPoint>,
  viewModel: HomeViewModel,
  onElevations: (Double, Double, Double) -> Unit
) {
  var distanceTotal = 0.0
  val elevations: ArrayList<ElevationHolder> = arrayListOf()

  // Points are sent in chunks of 100
  var chunks = ArrayList<ArrayList<LatLngPoint>>()
  var chunk: ArrayList<LatLngPoint>? = null
  for (pointIndex in points.indices) {
    // Indices 0, 100, 200 and so on each start a new chunk, storing the filled one first, so 250
    // points give chunks of 100, 100 and 50.
    if (pointIndex % 100 == 0) {
      if (chunk != null)
        chunks.add(chunk)
      chunk = arrayListOf()
    }

    chunk?.add(points[pointIndex])

    // The last point has no successor, so n points add n−1 distances.
    if (pointIndex < points.size - 1) {
      val distance = CoroutineUtils.distanceBetween(
        LatLng(points[pointIndex].lat, points[pointIndex].lng),
        LatLng(points[pointIndex + 1].lat, points[pointIndex + 1].lng)
      )
      distanceTotal += distance
    }
  }
  // The final chunk is never stored inside the loop.
  if (chunk != null) {
    chunks.add(chunk)
  }

  viewModel.fetchElevations(chunks, 0) {
    elevations.addAll(it)
  }


  // If no samples arrive, both values stay 0.0.
  var maxElevation = 0.0
  var minElevation = 0.0
  for ((index, sample) in elevations.withIndex()) {
    // The first sample sets both; a real 0 m sample counts like any other.
    if (index == 0) {
      minElevation = sample.elevation
      maxElevation = sample.elevation
    }

    if (sample.elevation < minElevation) minElevation = sample.elevation
    if (sample.elevation > maxElevation) maxElevation = sample.elevation
  }
  withContext(Dispatchers.Main) {

    onElevations(minElevation, maxElevation, distanceTotal)
  }
}
