package com.mibevan.fitness.fragments

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import app.databinding.MapOverlayBinding
import app.home.MultiCallback
import app.home.hideWithScale
import app.home.showWithScale
import app.model.Workout
import app.onboarding.MapBaseFragment
import com.google.android.gms.maps.SupportMapFragment
import com.mibevan.fitness.R
import h7.a_2
import j7.j_2

class MapResultFragment : MapBaseFragment(R.layout.fragment_map) {

    var listener: MapResultListener? = null

    var polyline: j_2? = null
    var overlayPolyline: j_2? = null
    lateinit var workout: Workout
    lateinit var binding: MapOverlayBinding

    override fun onLocationUpdated() {
        binding.progressBarLocation.hideWithScale()
        binding.buttonMyLocation.showWithScale()
        // The overlay is shown on the first location update only. Later updates leave it as it is.
        if (routeOverlay == null) {
            showOverlay()
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = MapOverlayBinding.bindMap(view)
        // The "workoutWeb" extra must hold a Workout. If it is missing, the cast throws and the
        // fragment fails on creation.
        workout = requireActivity().intent.getSerializableExtra("workoutWeb") as Workout
        val fragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        fragment.e(this)
        binding.buttonMyLocation.setOnClickListener { showOverlay() }
    }

    override fun onMapReady(map: a_2) {
        super.onMapReady(map)
        map.f(MultiCallback(7, map, this))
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
