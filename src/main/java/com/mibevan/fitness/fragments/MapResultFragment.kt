package com.mibevan.fitness.fragments

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import app.databinding.FragmentMapBinding
import app.home.ViewAnimationHelper
import app.model.LatLngPoint
import app.model.Workout
import app.onboarding.MapBaseFragment
import app.onboarding.ResultMapSnapshotListener
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CustomCap
import com.google.android.gms.maps.model.Dot
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.mibevan.fitness.R

class MapResultFragment : MapBaseFragment(R.layout.fragment_map) {

    @JvmField var listener: MapResultListener? = null

    var polyline: Polyline? = null
    var overlayPolyline: Polyline? = null
    lateinit var workout: Workout
    lateinit var binding: FragmentMapBinding

    override fun onLocationUpdated() {
        ViewAnimationHelper.hideWithScale(binding.progressBarLocation)
        ViewAnimationHelper.showWithScale(binding.buttonMyLocation)
        // The overlay is shown on the first location update only. Later updates leave it as it is.
        if (routeOverlay == null) {
            showOverlay()
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentMapBinding.bind(view)
        // The "workoutWeb" extra must hold a Workout. If it is missing, the cast throws and the
        // fragment fails on creation.
        workout = requireActivity().intent.getSerializableExtra("workoutWeb") as Workout
        val fragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        fragment.getMapAsync(this)
        binding.buttonMyLocation.setOnClickListener { showOverlay() }
        // Closing the enlarged map brings the result back.
        binding.buttonClose.setOnClickListener {
            binding.layoutControlMap.visibility = View.GONE
            listener?.onPreviewStart()
        }
    }

    override fun onMapReady(map: GoogleMap) {
        super.onMapReady(map)
        map.setOnMapLoadedCallback { drawWorkout(map) }
    }

    private fun line(points: ArrayList<LatLngPoint>, bounds: LatLngBounds.Builder): PolylineOptions {
        val options = PolylineOptions()
        options.color(ContextCompat.getColor(requireContext(), R.color.colorAccent))
        options.width(toPixels(3))
        for (item in points) {
            val latLng = LatLng(item.lat, item.lng)
            options.add(latLng)
            bounds.include(latLng)
        }
        return options
    }

    /**
     * Draws the workout's track (start and finish caps) and its art route (dotted), fits the
     * camera, lets a tap enlarge the map, and hands a snapshot to the result header.
     */
    fun drawWorkout(map: GoogleMap) {
        val bounds = LatLngBounds.Builder()
        var drawn = false
        val points = workout.points
        if (points != null && points.size > 1) {
            polyline?.remove()
            polyline = map.addPolyline(line(points, bounds)).apply {
                startCap = CustomCap(BitmapDescriptorFactory.fromResource(R.mipmap.location_start), 10f)
                endCap = CustomCap(BitmapDescriptorFactory.fromResource(R.mipmap.finish_icon), 10f)
            }
            drawn = true
        }
        val artPoints = workout.artPoints
        if (artPoints != null && artPoints.size > 1) {
            overlayPolyline?.remove()
            overlayPolyline = map.addPolyline(line(artPoints, bounds)).apply { pattern = listOf(Gap(20f), Dot()) }
            drawn = true
        }
        if (drawn) map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 100))
        map.setOnMapClickListener {
            binding.layoutControlMap.visibility = View.VISIBLE
            listener?.onPreviewEnd()
        }
        map.snapshot { bitmap -> if (bitmap != null) ResultMapSnapshotListener(this).invoke(bitmap) }
    }

    interface MapResultListener {
        fun onPreviewStart()
        fun onSnapshotReady(bitmap: Bitmap)
        fun onPreviewEnd()
    }

    companion object {
        const val INITIAL_ZERO = 0
    }
}
