/*
 * Base for fragments where the user draws a route on a map in segments. routePoints holds the
 * segments in order, each with a hand-drawn line and, once requestRoadLine succeeds, a
 * road-snapped line. drawingMode picks which of the two is drawn, measured and saved. Each draw
 * method removes routePolyline and replaces it with one new polyline for the whole route, capped
 * with start and finish icons. computeDistanceAndElevation reports totals for the chosen lines,
 * and createSession saves them with the Trail made in onViewCreated and then returns to
 * HomeFragment.
 */
package app.drawing

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import app.home.ShowAnimationListener
import app.home.loadElevations
import app.home.loadRoads
import app.model.LatLngPoint
import app.model.RouteLines
import app.model.RouteStats
import app.model.Trail
import app.onboarding.HomeFragment
import app.onboarding.MapBaseFragment
import app.remote.RouteEntity
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CustomCap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.mibevan.fitness.MainActivity
import com.mibevan.fitness.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale

/**
 * Subclasses pass a layout that must hold a SupportMapFragment with id R.id.map, since
 * onViewCreated casts it without a check.
 */
abstract class RouteDrawingFragment(layoutResourceId: Int) : MapBaseFragment(layoutResourceId) {
    @JvmField
    var routePoints: ArrayList<RouteLines>? = null
    /**
     * The single line on the map for the whole route; it is null until something is drawn, or when
     * the map was null at draw time.
     */
    @JvmField
    var routePolyline: Polyline? = null
    @JvmField
    var session: Trail? = null
    /**
     * True makes redrawWithCheck, createSession and computeDistanceAndElevation use each segment's
     * roadLine; false makes them use its drawLine. drawAllRoutes and drawSegment always use
     * drawLine.
     */
    @JvmField
    var drawingMode = false
    /** The places last suggested for the search text, in the order shown. */
    @JvmField
    var placePredictions = ArrayList<AutocompletePrediction>()

    override fun onMapReady(googleMap: GoogleMap) {
        super.onMapReady(googleMap)
        onMapLoaded()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // A fresh session is made each time the view is created; its type "Running" is stored as
        // "running" when the route is saved.
        val trail = Trail()
        trail.setDefaultName()
        trail.type = "Running"
        session = trail
        (childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync(this)
    }

    /**
     * Draws the road lines in drawing mode and otherwise the drawn lines through drawAllRoutes.
     * completion is only handed to the alert's ok button, so this method never calls it itself,
     * and it is never called when the route is valid, isDraw is false or drawing mode is off.
     */
    fun redrawWithCheck(completion: (Boolean) -> Unit, isDraw: Boolean) {
        if (!isAdded) return
        if (drawingMode) {
            val options = PolylineOptions()
            options.color(ContextCompat.getColor(requireContext(), R.color.colorAccent))
            options.width(dp(3).toFloat())
            var validRoute = false
            routePoints?.forEach {
                it.roadLine?.lineList?.forEach { p ->
                    options.add(LatLng(p.lat, p.lng))
                    validRoute = true
                }
            }
            // validRoute stays false when routePoints is null or no segment has road points, for
            // example before any requestRoadLine has succeeded.
            if (!validRoute && isDraw) {
                val alert = AlertDialog.Builder(requireContext())
                alert.setTitle("Try to choose another area...")
                alert.setMessage(
                    "The selected area on the map doesn’t match this template. Try to choose an area with better road connections."
                )
                alert.setPositiveButton("ok", DialogButtonListener(completion))
                val dialog = alert.create()
                dialog.setOnShowListener(DialogShowColorizer(dialog, this))
                dialog.show()
            }
            // The line is replaced even when it has no points, so an empty route clears the
            // previous line.
            routePolyline?.remove()
            routePolyline = map?.addPolyline(options)
            routePolyline?.startCap = CustomCap(
                BitmapDescriptorFactory.fromResource(R.mipmap.location_start),
                10f
            )
            routePolyline?.endCap = CustomCap(
                BitmapDescriptorFactory.fromResource(R.mipmap.finish_icon),
                10f
            )
        } else {
            drawAllRoutes()
        }
    }

    /**
     * Joins the drawLine points of every segment in list order into one line; segments without a
     * drawLine add nothing.
     */
    fun drawAllRoutes() {
        val options = PolylineOptions()
        options.color(ContextCompat.getColor(requireContext(), R.color.colorAccent))
        options.width(dp(3).toFloat())
        routePoints?.forEach {
            it.drawLine?.lineList?.forEach { p ->
                options.add(LatLng(p.lat, p.lng))
            }
        }
        routePolyline?.remove()
        routePolyline = map?.addPolyline(options)
        routePolyline?.startCap = CustomCap(
            BitmapDescriptorFactory.fromResource(R.mipmap.location_start),
            10f
        )
        routePolyline?.endCap = CustomCap(
            BitmapDescriptorFactory.fromResource(R.mipmap.finish_icon),
            10f
        )
    }

    /**
     * Appends one segment to the line already on the map: with 4 points shown and a segment of 3,
     * the new line has 7. When nothing is drawn yet, the line is built from routePoints instead,
     * so the segment appears only if it is already in that list.
     */
    fun drawSegment(segment: RouteLines) {
        val options = PolylineOptions()
        options.color(ContextCompat.getColor(requireContext(), R.color.colorAccent))
        options.width(dp(3).toFloat())
        if (routePolyline == null)
            routePoints?.forEach {
                it.drawLine?.lineList?.forEach { p ->
                    options.add(LatLng(p.lat, p.lng))
                }
            }
        else {
            routePolyline?.points?.forEach {
                options.add(it)
            }
            segment.drawLine?.lineList?.forEach { p ->
                options.add(LatLng(p.lat, p.lng))
            }
        }
        routePolyline?.remove()
        routePolyline = map?.addPolyline(options)
        routePolyline?.startCap = CustomCap(
            BitmapDescriptorFactory.fromResource(R.mipmap.location_start),
            10f
        )
        routePolyline?.endCap = CustomCap(
            BitmapDescriptorFactory.fromResource(R.mipmap.finish_icon),
            10f
        )
    }

    fun showRouteInfo() {
        val alert = AlertDialog.Builder(requireContext())
        alert.setTitle(getString(R.string.route_info_title))
        alert.setMessage(getString(R.string.route_info_message))
        alert.setPositiveButton("ok", SkipClickListener())
        val dialog = alert.create()
        dialog.setOnShowListener(DialogShowColorizer(dialog, this))
        dialog.show()
    }

    /**
     * Only the Yes button reaches UndoClickListener; the dialog has no negative button.
     */
    fun confirmUndo(completion: (Boolean) -> Unit) {
        val alert = AlertDialog.Builder(requireContext())
        alert.setTitle("Want to undo drawing?")
        // completion goes only to the Yes listener. Cancelling the dialog uses
        // SkipClickListener instead.
        alert.setPositiveButton("Yes, Undo", UndoClickListener(this, completion))
        alert.setOnCancelListener(SkipClickListener())
        val dialog = alert.create()
        dialog.setOnShowListener(DialogShowColorizer(dialog, this))
        dialog.show()
    }

    fun hideKeyboard(context: Context, view: View) {
        val imm: InputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // No flags are passed, so the hide is not limited to a keyboard that was shown implicitly.
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Centres the camera, without animation, on the last point of the current line and shows
     * layoutAlert, growing it from its centre over 200 ms only if it was hidden. With no line or
     * no points nothing happens, not even the timed hide.
     */
    fun showLastPoint(layoutAlert: RelativeLayout) {
        layoutAlert.setOnClickListener(CollapseOnClick())
        routePolyline?.let {
            val points = it.points
            if (points?.isNotEmpty() == true) {
                val last = points[points.size - 1]
                map?.moveCamera(CameraUpdateFactory.newLatLng(last))
                if (layoutAlert.visibility == View.GONE) {
                    layoutAlert.visibility = View.VISIBLE
                    val grow = ScaleAnimation(
                        0f, 1f,
                        0f, 1f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f
                    )
                    grow.duration = 200
                    grow.fillAfter = true
                    grow.setAnimationListener(ShowAnimationListener(layoutAlert))
                    layoutAlert.startAnimation(grow)
                }
                // The pop-up closes by itself after 5 s.
                Handler().postDelayed({
                    layoutAlert.clearAnimation()
                    layoutAlert.visibility = View.GONE
                }, 5000)
            }
        }
    }

    /**
     * Saves the route in a main-thread coroutine. An empty name re-enables titleEdit and shows a
     * toast; a non-empty name with no session does nothing.
     */
    fun createSession(titleEdit: TextView, name: String) {
        CoroutineScope(Dispatchers.Main).launch {
            if (name.isNotEmpty()) {
                session?.let {
                    val route = RouteEntity()
                    route.name = name
                    // Elevation and distance come from session, not from the lines, while the
                    // points are those of the mode's lines, joined in segment order.
                    route.elevation = it.elevation
                    route.distance = it.distance
                    route.date = System.currentTimeMillis()
                    route.type = it.type.lowercase(Locale.getDefault())
                    val points = ArrayList<LatLngPoint>()
                    routePoints?.forEach { routeLines ->
                        val lines = if (drawingMode) routeLines.roadLine else routeLines.drawLine
                        lines?.lineList?.forEach { p ->
                            points.add(p)
                        }
                    }
                    route.setPoints(points)
                    // Once the save callback runs, the content frame is replaced with
                    // HomeFragment, which leaves this screen.
                    viewModel.saveRoute(route) {
                        val activity = requireActivity() as MainActivity
                        activity.supportFragmentManager.commit {
                            replace(R.id.content_frame, HomeFragment())
                        }
                        Handler(Looper.getMainLooper()).postDelayed({
                        }, 100)
                    }
                }
            } else {
                titleEdit.isEnabled = true
                Toast.makeText(requireContext(), "Enter name", Toast.LENGTH_LONG)
                    .show()
            }
        }
    }

    /**
     * Adds up the chosen lines' distances and tracks the lowest and highest elevation seen so far,
     * storing that running range on each line through setElevation. Example: segments (min 10, max
     * 50) then (min 5, max 40) store ranges 40 and 45 and end with completion(total, 45). With no
     * lines the result is (0.0, 0.0).
     */
    fun computeDistanceAndElevation(completion: (Double, Double) -> Unit) {
        var totalDistance = 0.0
        var minElevation = 0.0
        var maxElevation = 0.0
        routePoints?.forEach {
            val line = if (drawingMode) it.roadLine else it.drawLine
            line?.let {
                totalDistance += it.distance
                var firstAssign = false
                // 0.0 serves as "not set yet", so the first line met seeds both the minimum and
                // the maximum.
                if (minElevation == 0.0) {
                    minElevation = it.min
                }
                if (maxElevation == 0.0) {
                    firstAssign = true
                }
                if (firstAssign) {
                    maxElevation = it.max
                }
                if (it.min < minElevation) {
                    minElevation = it.min
                }
                if (it.max > maxElevation) {
                    maxElevation = it.max
                }
                it.setElevation(maxElevation - minElevation)
            }
        }
        completion(totalDistance, maxElevation - minElevation)
    }

    /**
     * Snaps the segment's drawn points to roads through the backend's directions, measures the
     * road line and the drawn line (distance, lowest and highest elevation) and stores them as
     * line.roadLine and the drawLine stats. done(true) on the main thread once both are set,
     * done(false) when the backend gave no road line or failed.
     */
    fun requestRoadLine(line: RouteLines, done: (Boolean) -> Unit) {
        val drawPoints = line.drawLine?.lineList
        lifecycleScope.launch(Dispatchers.IO) {
            val ok = try {
                var road: ArrayList<LatLngPoint>? = null
                // road is read right after loadRoads returns, so only a result handed to the
                // callback before then is used.
                loadRoads(drawPoints, viewModel) { road = it }
                val roadPoints = road
                // With no road points or no drawn points, nothing is measured and no road line is
                // set here.
                if (roadPoints != null && drawPoints != null) {
                    loadElevations(roadPoints, viewModel) { min, max, distance ->
                        val roadLine = RouteStats()
                        roadLine.lineList = roadPoints
                        roadLine.distance = distance
                        roadLine.min = min
                        roadLine.max = max
                        line.roadLine = roadLine
                    }
                    loadElevations(drawPoints, viewModel) { min, max, distance ->
                        line.drawLine?.let {
                            it.distance = distance
                            it.min = min
                            it.max = max
                        }
                    }
                }
                // The outcome is whether line.roadLine is set after this call, so a road line from
                // an earlier request also counts as success.
                line.roadLine != null
            } catch (e: Exception) {
                false
            }
            withContext(Dispatchers.Main) { done(ok) }
        }
    }

    /** Moves the camera to the suggested place at [position], if there is one. */
    fun moveCameraToPlace(position: Int) {
        // Returns quietly when position is outside the list, including when the list is empty.
        val prediction = placePredictions.getOrNull(position) ?: return
        val request = FetchPlaceRequest.newInstance(prediction.placeId, listOf(Place.Field.LAT_LNG))
        // Only the coordinates are fetched. A failed request or a place without coordinates leaves
        // the camera as it is; otherwise the camera animates there at zoom 13.
        Places.createClient(requireContext()).fetchPlace(request).addOnSuccessListener { response ->
            response.place.latLng?.let { map?.animateCamera(CameraUpdateFactory.newLatLngZoom(it, 13f)) }
        }
    }
}
