package com.mibevan.fitness.fragments

import android.graphics.Bitmap
import android.os.Bundle
import android.os.RemoteException
import android.util.Log
import android.view.View
import app.databinding.MapOverlayBinding
import app.home.hideWithScale
import app.home.showWithScale
import app.model.LatLngPoint
import app.onboarding.MapBaseFragment
import app.onboarding.MapCallbacks
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.mibevan.fitness.R
import h7.a_2
import j7.d_2
import j7.i_2
import j7.j_2
import j7.k_2
import j7.m_2

class MapFragment : MapBaseFragment(R.layout.fragment_map) {

    var listener: MapListener? = null
    var routePolyline: j_2? = null
    var previewPolyline: j_2? = null
    lateinit var binding: MapOverlayBinding
    var sessionId = ""

    override fun onMapReady(map: a_2) {
        super.onMapReady(map)
        googleMap?.f(MapCallbacks(this))
    }

    override fun onLocationUpdated() {
        Log.e("tr", "update location Map")
        drawRoute()
        listener?.onRouteUpdated()
        binding.progressBarLocation.hideWithScale()
        binding.buttonMyLocation.showWithScale()
        // The flag is cleared before showOverlay runs, so each pending refresh request shows the
        // overlay only once.
        if (model().refreshPending) {
            model().refreshPending = false
            showOverlay()
        }
    }

    fun drawRoute() {
        val map = googleMap ?: return
        val route = model().findRoute(sessionId)
        // With no recorded route for this session in art mode, the trail is loaded as a preview.
        // The previewPolyline check keeps an already drawn preview from being loaded again.
        if (route == null && artMode && previewPolyline == null) {
            model().loadTrail(model().trailId) {
                if (it != null) {
                    val points = it.points
                    if (points != null) drawPreview(points, false)
                }
            }
        }
        if (route != null) {
            val points = route.points
            if (points != null) {
                routePolyline?.b()
                if (!points.isNullOrEmpty()) {
                    // A line needs at least two points. With zero or one point, nothing new is
                    // drawn and routePolyline keeps its old value.
                    if (points.size > 1) {
                        val options = k_2()
                        options.r = d0.a_2.b(requireContext(), R.color.colorAccent)
                        options.q = toPixels(3)
                        val latLngBounds = LatLngBounds.Builder()
                        for (item in points) {
                            val latLng = LatLng(item.lat, item.lng)
                            options.C(latLng)
                            latLngBounds.include(latLng)
                        }
                        // The camera is fitted to the route with 100 padding only when no route is
                        // held yet. After onPause clears routePolyline, the next draw fits the
                        // camera again.
                        if (routePolyline == null) {
                            val bounds = uc.f_2.A(latLngBounds.build(), 100)
                            map.b(bounds)
                        }
                        // The current position is added after the bounds are collected. It extends
                        // the line to the user but does not affect the camera fit.
                        val current = model().location.currentLatLng()
                        current?.let { options.C(current) }
                        val polyline = map.a(options)
                        polyline.d(d_2(uc.f_2.s(R.mipmap.location_start), 10f))
                        routePolyline = polyline
                    }
                }
            }
            Log.e("tr", "map art $artMode")
            // This runs on every redraw. The previewPolyline check keeps the art preview from
            // being drawn more than once.
            if (previewPolyline == null && artMode) {
                val artPoints = route.artPoints
                if (artPoints != null) {
                    drawPreview(artPoints, true)
                }
            }
        }
    }

    fun drawPreview(artPoints: ArrayList<LatLngPoint>, withStyles: Boolean) {
        val map = googleMap ?: return

        Log.e("tr", "draw preview")
        if (!artPoints.isNullOrEmpty()) {
            Log.e("tr", "points ${artPoints.size}")
            if (artPoints.size > 1) {
                val options = k_2()
                options.r = d0.a_2.b(requireContext(), R.color.colorAccent)
                options.q = toPixels(3)
                val latLngBounds = LatLngBounds.Builder()
                for (item in artPoints) {
                    val latLng = LatLng(item.lat, item.lng)
                    options.C(latLng)
                    latLngBounds.include(latLng)
                }
                // The camera is fitted only for the first preview, matching the route logic above.
                if (previewPolyline == null) {
                    val bounds = uc.f_2.A(latLngBounds.build(), 100)
                    map.b(bounds)
                }

                val polyline = map.a(options)
                polyline.d(d_2(uc.f_2.s(R.mipmap.location_start), 10f))
                previewPolyline = polyline
                previewPolyline?.c(d_2(uc.f_2.s(R.mipmap.finish_icon), 10f))

                if (withStyles) {
                    val styles = listOf<i_2>(j7.f_2(), j7.e())
                    val preview = previewPolyline
                    if (preview != null) {
                        try {
                            preview.a.g0(styles)
                        } catch (exception: RemoteException) {
                            throw m_2(exception)
                        }
                    }
                }
                Log.e("tr", "draw preview aded")
            }
        }
    }

    /**
     * Both references are cleared so the next drawRoute rebuilds the route from scratch and refits
     * the camera.
     */
    override fun onPause() {
        super.onPause()
        routePolyline?.b()
        val overlay = routeOverlay
        if (overlay != null) {
            try {
                overlay.a.d()
            } catch (exception: RemoteException) {
                throw m_2(exception)
            }
        }
        animator?.cancel()
        routePolyline = null
        routeOverlay = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = MapOverlayBinding.bindMap(view)
        sessionId = model().authRepository.currentUser?.sessionId ?: ""
        // If the "session" extra is present it overrides the user's session id. The `!!` means the
        // extra must hold a String.
        if (requireActivity().intent.hasExtra("session")) sessionId =
            requireActivity().intent.getStringExtra("session")!!
        binding.buttonMyLocation.setOnClickListener { showOverlay() }
    }

    override fun onResume() {
        super.onResume()
        // The map is requested on every resume, paired with onPause clearing the route state.
        val fragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        fragment.e(this)
    }

    companion object {
        const val INITIAL_ZERO = 0
    }

    interface MapListener {

        fun onPreviewStart()

        fun onSnapshotReady(bitmap: Bitmap)

        fun onPreviewEnd()

        fun onRouteUpdated()
    }
}
