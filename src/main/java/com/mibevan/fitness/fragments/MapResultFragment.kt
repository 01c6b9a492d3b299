/*
 * Shows a finished workout on a map; the Workout comes from the launching intent, which must carry
 * it as a serializable "workoutWeb" extra. The map is requested once in onViewCreated, and its
 * load callback is a MultiCallback. The first location update shows the overlay. The close button
 * hides the map controls and tells the listener the preview starts.
 */
package com.mibevan.fitness.fragments

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import app.databinding.FragmentMapBinding
import app.home.MultiCallback
import app.home.hideWithScale
import app.home.showWithScale
import app.model.Workout
import app.onboarding.MapBaseFragment
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.Polyline
import com.mibevan.fitness.R
import app.databinding.MapOverlayBinding

class MapResultFragment : MapBaseFragment(R.layout.fragment_map) {

    @JvmField
    var listener: MapResultListener? = null

    var polyline: Polyline? = null
    var overlayPolyline: Polyline? = null
    lateinit var workout: Workout
    lateinit var binding: FragmentMapBinding

    override fun onLocationUpdated() {
        binding.progressBarLocation.hideWithScale()
        binding.buttonMyLocation.showWithScale()
        // Later updates leave an existing overlay alone; the location button can still show it on
        // demand.
        if (routeOverlay == null) {
            showOverlay()
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentMapBinding.bind(view)
        // The as cast throws if the extra is missing or is not a Workout.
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
        map.setOnMapLoadedCallback(MultiCallback(7, map, this))
    }

    interface MapResultListener {
        fun onPreviewStart()
        fun onSnapshotReady(bitmap: Bitmap)
        fun onPreviewEnd()
    }
}
