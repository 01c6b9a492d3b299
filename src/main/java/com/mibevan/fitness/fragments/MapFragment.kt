/*
 * Draws a workout's recorded route on a Google map, and in art mode also a second polyline for the
 * art route. onResume asks the child SupportMapFragment for the map, and onMapReady marks the map
 * as initialized and registers a load callback. On each location update, drawRoute rebuilds the
 * route polyline from the view model's record for sessionId, then the listener is told.
 * onViewCreated must set sessionId before any draw, and onPause drops the route polyline and
 * overlay so that the next draw fits the camera again.
 */
package com.mibevan.fitness.fragments

import android.graphics.Bitmap
import android.os.Bundle
import android.os.RemoteException
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import app.databinding.FragmentMapBinding
import app.home.hideWithScale
import app.home.showWithScale
import app.model.LatLngPoint
import app.onboarding.MapBaseFragment
import app.onboarding.MapCallbacks
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CustomCap
import com.google.android.gms.maps.model.Dot
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.PatternItem
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.mibevan.fitness.R
import app.databinding.MapOverlayBinding

class MapFragment : MapBaseFragment(R.layout.fragment_map) {

    @JvmField
    var listener: MapListener? = null
    /**
     * Recorded-route polyline; while null, the next drawRoute animates the camera to fit the
     * route, and onPause resets it to null.
     */
    var routePolyline: Polyline? = null
    /**
     * Art preview polyline; drawRoute starts a preview only while this is null, and onPause leaves
     * it in place.
     */
    var previewPolyline: Polyline? = null
    lateinit var binding: FragmentMapBinding
    /**
     * Key passed to viewModel.getRecordById; onViewCreated sets it from the current user or the
     * "session" intent extra.
     */
    @JvmField
    var sessionId = ""
    /** Set when an art preview is drawn for the start screen (GoalBinder). */
    @JvmField var previewShown = false
    /** Cleared by the start screen's goal mode, so the next map load starts afresh. */
    var mapInitialized = false
    /** A GPS-art workout: its art route is drawn as a dotted preview. */
    var artMode = false

    override fun onMapReady(map: GoogleMap) {
        super.onMapReady(map)
        mapInitialized = true
        googleMap?.setOnMapLoadedCallback(MapCallbacks(this))
    }

    /**
     * Order matters: the route is redrawn before the listener hears of it, and refreshPending is
     * cleared before showOverlay, so one request gives one overlay.
     */
    override fun onLocationUpdated() {
        Log.e("tr", "update location Map")
        drawRoute()
        listener?.onRouteUpdated()
        binding.progressBarLocation.hideWithScale()
        binding.buttonMyLocation.showWithScale()
        if (viewModel.refreshPending) {
            viewModel.refreshPending = false
            showOverlay()
        }
    }

    /**
     * With no record for sessionId in art mode and no preview yet, the trail for viewModel.trailId
     * is loaded and drawn as a solid preview; with a record, its route line is rebuilt in full
     * from its points, and its art points become a dotted preview if none exists.
     */
    fun drawRoute() {
        val map = googleMap ?: return
        val route = viewModel.getRecordById(sessionId)
        if (route == null && artMode && previewPolyline == null) {
            // The trail arrives in a callback, so drawPreview checks again that the map still
            // exists.
            viewModel.loadTrail(viewModel.trailId) {
                if (it != null) {
                    val points = it.points
                    if (points != null) drawPreview(points, false)
                }
            }
        }
        if (route != null) {
            val points = route.points
            if (points != null) {
                // The old line is removed first because each update draws the whole route again
                // rather than appending to it.
                routePolyline?.remove()
                if (!points.isNullOrEmpty()) {
                    // A line needs two points: a record with one point only loses its old line.
                    if (points.size > 1) {
                        val options = PolylineOptions()
                        options.color(ContextCompat.getColor(requireContext(), R.color.colorAccent))
                        options.width(toPixels(3))
                        val boundsBuilder = LatLngBounds.Builder()
                        for (item in points) {
                            val latLng = LatLng(item.lat, item.lng)
                            options.add(latLng)
                            boundsBuilder.include(latLng)
                        }
                        // The camera fits the route with 100 px padding only on the first draw, so
                        // later updates do not undo the user's panning.
                        if (routePolyline == null) {
                            val bounds = CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 100)
                            map.animateCamera(bounds)
                        }
                        // The current location is added after the bounds are built, so it extends
                        // the line's end without widening the camera fit.
                        val current = viewModel.location.value
                        current?.let { options.add(current) }
                        val polyline = map.addPolyline(options)
                        // The start icon marks the first recorded point; 10f is the stroke width
                        // the bitmap is scaled against.
                        polyline.startCap = CustomCap(BitmapDescriptorFactory.fromResource(R.mipmap.location_start), 10f)
                        routePolyline = polyline
                    }
                }
            }
            Log.e("tr", "map art $artMode")
            if (previewPolyline == null && artMode) {
                val artPoints = route.artPoints
                if (artPoints != null) {
                    drawPreview(artPoints, true)
                }
            }
        }
    }

    /**
     * Builds a line through all art points with start and finish icons, fitting the camera only
     * when no preview exists yet; withStyles switches the solid line to a gap-and-dot pattern.
     * Fewer than two points draws nothing.
     */
    fun drawPreview(artPoints: ArrayList<LatLngPoint>, withStyles: Boolean) {
        val map = googleMap ?: return

        Log.e("tr", "draw preview")
        if (!artPoints.isNullOrEmpty()) {
            Log.e("tr", "points ${artPoints.size}")
            if (artPoints.size > 1) {
                val options = PolylineOptions()
                options.color(ContextCompat.getColor(requireContext(), R.color.colorAccent))
                options.width(toPixels(3))
                val boundsBuilder = LatLngBounds.Builder()
                for (item in artPoints) {
                    val latLng = LatLng(item.lat, item.lng)
                    options.add(latLng)
                    boundsBuilder.include(latLng)
                }
                if (previewPolyline == null) {
                    val bounds = CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 100)
                    map.animateCamera(bounds)
                }

                val polyline = map.addPolyline(options)
                polyline.startCap = CustomCap(BitmapDescriptorFactory.fromResource(R.mipmap.location_start), 10f)
                previewPolyline = polyline
                previewPolyline?.endCap = CustomCap(BitmapDescriptorFactory.fromResource(R.mipmap.finish_icon), 10f)

                if (withStyles) {
                    // Repeats a 20 px gap followed by a dot along the line.
                    val styles = listOf<PatternItem>(Gap(20f), Dot())
                    val preview = previewPolyline
                    if (preview != null) {
                        // RemoteException is rethrown as the unchecked RuntimeRemoteException.
                        try {
                            preview.pattern = styles
                        } catch (exception: RemoteException) {
                            throw RuntimeRemoteException(exception)
                        }
                    }
                }
                Log.e("tr", "draw preview aded")
            }
        }
    }

    /**
     * Clearing routePolyline here makes the draw after resume fit the camera again, since onResume
     * fetches the map anew.
     */
    override fun onPause() {
        super.onPause()
        routePolyline?.remove()
        val overlay = routeOverlay
        if (overlay != null) {
            try {
                overlay.remove()
            } catch (exception: RemoteException) {
                throw RuntimeRemoteException(exception)
            }
        }
        animator?.cancel()
        routePolyline = null
        routeOverlay = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentMapBinding.bind(view)
        // The current user's session is the default, and a "session" intent extra overrides it.
        sessionId = viewModel.repository.currentUser?.sessionId ?: ""
        if (requireActivity().intent.hasExtra("session")) sessionId =
            requireActivity().intent.getStringExtra("session")!!
        binding.buttonMyLocation.setOnClickListener { showOverlay() }
    }

    override fun onResume() {
        super.onResume()
        // The map is requested on every resume, so onMapReady runs again after each pause.
        val fragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        fragment.getMapAsync(this)
    }

    companion object {
        const val CLASS_INIT = 0
    }

    /**
     * Host callbacks; of these, this class calls only onRouteUpdated.
     */
    interface MapListener {

        fun onPreviewStart()

        fun onSnapshotReady(bitmap: Bitmap)

        fun onPreviewEnd()

        fun onRouteUpdated()
    }
}
