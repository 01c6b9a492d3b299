/*
 * Displays one saved route on the map without editing it. Each onResume asks the map fragment for
 * the map. onMapReady then loads the trail through the view model, hands it to RouteLoadCallback
 * and draws it as one polyline with milestones, which it keeps in routePolyline. onPause removes
 * the line and overlay and cancels the animator, so the next resume draws from scratch.
 */
package app.drawing

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import app.databinding.FragmentPreviewRouteBinding
import app.home.ActionClickListener
import app.home.HideAnimationListener
import app.model.Trail
import app.onboarding.MapBaseFragment
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.Polyline
import com.mibevan.fitness.R
import app.input.CallbackHandler

/**
 * Shows one saved route read-only on the map, picked by viewModel.selectedRouteId, and fits the camera to
 * it once it has loaded.
 */
class PreviewRouteFragment : MapBaseFragment(R.layout.fragment_preview_route) {
    /**
     * Set as the activity result when the view is created.
     */
    companion object {
        const val RESULT_NONE = 0
    }

    lateinit var binding: FragmentPreviewRouteBinding
    /**
     * The route line currently drawn; it is null before a load finishes and after onPause.
     */
    @JvmField
    var routePolyline: Polyline? = null

    override fun onMapReady(googleMap: GoogleMap) {
        super.onMapReady(googleMap)
        this.map?.let {
            // load the selected route and draw it in the user's distance unit
            var isMiles = false
            // isMiles stays false when there is no current user.
            viewModel.getCurrentUser()?.let { currentUser ->
                isMiles = currentUser.isMiles
            }
            viewModel.loadTrail(viewModel.selectedRouteId, object : Callback<Trail> {
                override fun completion(error: Exception?, trail: Trail?) {
                    // On an error or a missing trail, nothing is drawn and the camera stays where
                    // it is.
                    if (error == null && trail != null) {
                        // The texts and the use/share/delete buttons; the line is then drawn
                        // again with its milestones.
                        RouteLoadCallback(this@PreviewRouteFragment, isMiles, it).invoke(trail)
                        // The old line is removed first, so a second load does not leave two lines
                        // on the map.
                        routePolyline?.remove()
                        routePolyline = drawRoutePolylineWithMilestones(
                            it,
                            trail.points,
                            isMiles
                        )
                        moveCameraToPolyline(routePolyline)
                    }
                }
            })
            Handler().postDelayed({
            }, 200)
        }
    }

    override fun onResume() {
        super.onResume()
        (childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync(this)
    }

    override fun onPause() {
        super.onPause()
        routePolyline?.let {
            it.remove()
        }
        overlay?.let {
            it.remove()
        }
        animator?.let {
            it.cancel()
        }
        // Clearing both references lets the next onMapReady start without stale map objects.
        routePolyline = null
        overlay = null
    }

    override fun onLocationUpdated() {}

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        binding = FragmentPreviewRouteBinding.bind(view)
        requireActivity().setResult(RESULT_NONE)
        binding.itemBack.setOnClickListener(ActionClickListener(7, this))
        val progressLayout = binding.layoutProgress
        // If the progress layout is showing, it is set to GONE and shrunk to its centre over 200
        // ms; fillAfter keeps it at zero scale once the animation ends.
        if (progressLayout.visibility == View.VISIBLE) {
            progressLayout.visibility = View.GONE
            val shrink = ScaleAnimation(
                1f, 0f,
                1f, 0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            )
            shrink.duration = 200
            shrink.fillAfter = true
            shrink.setAnimationListener(HideAnimationListener(progressLayout))
            progressLayout.startAnimation(shrink)
        }
    }
}
