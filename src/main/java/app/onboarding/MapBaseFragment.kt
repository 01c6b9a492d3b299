/*
 * Shared base for map screens. It keeps the GoogleMap handed to onMapReady and ties redraws to the
 * activity view model's location LiveData. It also offers helpers for the camera, the user's
 * marker and overlay, snapshots, dp conversion, and route lines with distance markers. Subclasses
 * request the map, implement onLocationUpdated to draw, and call the helpers; every helper returns
 * quietly while map or the last location is still null. The observer is bound to the view's
 * lifecycle, so updates stop when the view is destroyed.
 */
package app.onboarding

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.res.Resources
import android.graphics.Bitmap
import android.location.Location
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.home.HomeViewModel
import app.model.LatLngPoint
import app.viewmodel.ViewModelFactory
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CustomCap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.mibevan.fitness.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * Base of every screen that shows a map (PreviewRouteFragment, RouteDrawingFragment, MapFragment,
 * MapResultFragment). Subclasses ask their SupportMapFragment for the map with getMapAsync(this);
 * onMapReady keeps it in [map] and from then on every location the activity pushes into the
 * shared view model's `location` reaches [onLocationUpdated].
 */
abstract class MapBaseFragment(layoutId: Int) : Fragment(layoutId), OnMapReadyCallback {

    /** The map, once SupportMapFragment has handed it over. */
    @JvmField
    var map: GoogleMap? = null

    /** The user's position, placed by [routeToMyLocation]. */
    @JvmField
    var marker: Marker? = null

    /** The user's position shown by [showOverlay]; subclasses remove it in onPause. */
    @JvmField
    var overlay: Marker? = null

    /** The camera glide of [showOverlay]; subclasses cancel it in onPause. */
    @JvmField
    var animator: Animator? = null

    /** Markers at each kilometre (or mile) of the last [drawRoutePolylineWithMilestones]. */
    private val milestones = ArrayList<Marker>()

    /** The activity's shared view model. */
    val viewModel: HomeViewModel by lazy {
        // Scoped to the activity, so every map screen and HomeFragment get the same instance; this
        // factory runs only if none exists yet.
        ViewModelProvider(
            requireActivity(),
            ViewModelFactory { HomeViewModel(requireActivity().applicationContext) }
        )[HomeViewModel::class.java]
    }

    /** Same as [map], the name the Kotlin screens use. */
    val googleMap: GoogleMap?
        get() = map

    /** Same as [overlay], the name the run screens use. */
    var routeOverlay: Marker?
        get() = overlay
        set(value) {
            // Both names read and write the one overlay field, so removing through either removes
            // the same marker.
            overlay = value
        }

    /**
     * The emitted LatLng is not passed on, because onLocationUpdated takes no argument; updates
     * that come before onMapReady, or after the fragment is detached, are dropped.
     */
    private val locationObserver = Observer<LatLng> {
        if (map != null && isAdded) onLocationUpdated()
    }

    /** Called with the map, and again on each location update once the map is there. */
    abstract fun onLocationUpdated()

    /**
     * LiveData hands a new observer the value it already holds once the view's lifecycle is
     * started, so with a known location the first onLocationUpdated follows soon after the map
     * arrives; with none yet, it waits for the first update.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        // A map handed over after the view is gone has nothing to show on.
        if (view == null) return
        // Observing again with the same observer and owner is a no-op, so the repeated
        // getMapAsync of onResume does not stack observers.
        viewModel.location.observe(viewLifecycleOwner, locationObserver)
    }

    /** Called by subclasses once their map is ready to be drawn on; a hook for them to fill. */
    open fun onMapLoaded() {}

    /** The view model under the other name the screens use. */
    fun viewModel(): HomeViewModel = viewModel

    /** Moves the camera to the user's last known location and puts [marker] there. */
    open fun routeToMyLocation() {
        // Nothing happens until both the map and a first location exist.
        val googleMap = map ?: return
        val location = viewModel.location.value ?: return
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(location, 15f))
        // The existing pin is moved rather than replaced, so repeated calls never leave more than
        // one marker.
        val current = marker
        if (current == null) {
            marker = googleMap.addMarker(MarkerOptions().position(location))
        } else {
            current.position = location
        }
    }

    /** Shows the user's position as [overlay] and glides the camera to it. */
    fun showOverlay() {
        val googleMap = map ?: return
        val location = viewModel.location.value ?: return
        // The previous overlay is removed first, so only one overlay marker is ever on the map.
        overlay?.remove()
        overlay = googleMap.addMarker(
            MarkerOptions().position(location).icon(BitmapDescriptorFactory.defaultMarker())
        )
        // The start is read before the previous glide is cancelled, so a new glide begins wherever
        // the old one left the camera.
        val start = googleMap.cameraPosition.target
        animator?.cancel()
        val glide = ValueAnimator.ofFloat(0f, 1f)
        glide.duration = 300
        glide.addUpdateListener {
            val fraction = it.animatedFraction.toDouble()
            // Each frame places the camera on the straight line from start to target: with start
            // latitude 10, target 20 and an animated fraction of 0.5, the latitude is 15. The
            // default interpolator eases in and out, so the fraction is not proportional to
            // elapsed time.
            val lat = start.latitude + (location.latitude - start.latitude) * fraction
            val lng = start.longitude + (location.longitude - start.longitude) * fraction
            map?.moveCamera(CameraUpdateFactory.newLatLng(LatLng(lat, lng)))
        }
        animator = glide
        glide.start()
    }

    /** Redraws the map's content, e.g. after the map's container changed size. */
    fun refreshMap() {
        // Uses the same guard as the location observer: no redraw before the map exists or once
        // the fragment is detached.
        if (map != null && isAdded) onLocationUpdated()
    }

    /** The close button of the map's control layout: hides that layout and redraws. */
    fun onCloseClick() {
        // Without a view, or without that layout in it, nothing is hidden, but the redraw still
        // runs.
        view?.findViewById<View>(R.id.layoutControlMap)?.visibility = View.GONE
        refreshMap()
    }

    /** Converts density-independent pixels to pixels; needs no context. */
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

    /** Same as [dpToPx], the name the drawing screens use. */
    fun dp(dp: Int): Int = dpToPx(dp)

    /** Same as [dpToPx], the name the run screens use. */
    fun toPixels(dp: Int): Float = dpToPx(dp).toFloat()

    /** Height in pixels of the strip (given in dp) that [snapshot] crops from the map's top. */
    fun getCropHeight(height: Int): Int = dpToPx(height)

    /** Takes a snapshot of the map, crops its top [height] dp and blurs it, then calls [callback]. */
    fun snapshot(height: Int, callback: (Bitmap) -> Unit) {
        // lifecycleScope ties the job to the fragment, so it is cancelled when the fragment is
        // destroyed, and Dispatchers.Main starts it on the UI thread.
        lifecycleScope.launch(Dispatchers.Main) {
            SnapshotCoroutine(this@MapBaseFragment, height, callback).invoke()
        }
    }

    /**
     * Takes a snapshot of the map, crops the given pixel rectangle and blurs it, then calls
     * [callback].
     */
    fun captureRegion(x: Int, y: Int, width: Int, height: Int, callback: (Bitmap) -> Unit) {
        // Without a map no snapshot is requested and callback is never called, so callers must not
        // wait on it.
        map?.snapshot(CroppedBitmapCallback(this, x, y, width, height, callback))
    }

    /**
     * Draws [points] as the route line with start/finish caps and a marker at each whole
     * kilometre (mile when [isMiles]). Returns the line, or null with fewer than two points.
     */
    fun drawRoutePolylineWithMilestones(
        googleMap: GoogleMap,
        points: ArrayList<LatLngPoint>?,
        isMiles: Boolean
    ): Polyline? {
        // Old distance markers are removed even when the new points are too few, so a call with
        // fewer than two points clears them and draws nothing.
        milestones.forEach { it.remove() }
        milestones.clear()
        if (points == null || points.size < 2) return null
        val options = PolylineOptions()
        options.color(ContextCompat.getColor(requireContext(), R.color.colorAccent))
        options.width(dpToPx(3).toFloat())
        // A mile is 1609.344 m, and Location.distanceBetween reports metres, so walked and next
        // share one unit.
        val step = if (isMiles) 1609.344 else 1000.0
        var walked = 0.0
        var next = step
        val result = FloatArray(1)
        points.forEachIndexed { i, p ->
            options.add(LatLng(p.lat, p.lng))
            if (i > 0) {
                val q = points[i - 1]
                Location.distanceBetween(q.lat, q.lng, p.lat, p.lng, result)
                walked += result[0]
                // This is a while rather than an if, because one long segment can pass several
                // thresholds. With next at 1000 and a segment that takes walked from 600 to 2100,
                // two markers go on that segment's end point and next becomes 3000. Markers sit on
                // the first point at or past a threshold, not at the exact distance.
                while (walked >= next) {
                    milestones.add(googleMap.addMarker(MarkerOptions().position(LatLng(p.lat, p.lng))))
                    next += step
                }
            }
        }
        // The polyline is returned but not kept here, so removing it is up to the caller; the next
        // call clears only the milestone markers.
        val polyline = googleMap.addPolyline(options)
        polyline.startCap = CustomCap(BitmapDescriptorFactory.fromResource(R.mipmap.location_start), 10f)
        polyline.endCap = CustomCap(BitmapDescriptorFactory.fromResource(R.mipmap.finish_icon), 10f)
        return polyline
    }

    /** Fits the camera to [polyline] with a 32 dp margin. */
    fun moveCameraToPolyline(polyline: Polyline?) {
        val googleMap = map ?: return
        val points = polyline?.points ?: return
        // LatLngBounds.Builder.build throws when no point was included, so an empty line returns
        // early.
        if (points.isEmpty()) return
        val builder = LatLngBounds.Builder()
        points.forEach { builder.include(it) }
        // newLatLngBounds with only a padding needs the map to be laid out already, so call this
        // after the map view has its size.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), dpToPx(32)))
    }
}
