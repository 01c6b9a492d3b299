/*
 * Builds a share card from the hosting activity's intent: a route map, plus optional distance,
 * elevation and time figures. onViewCreated binds the views by hand, reads the extras and formats
 * each figure in miles and feet or kilometres and metres, depending on the current user. It then
 * requests the map asynchronously. onMapReady later stores the map, freezes it and registers a
 * load callback. Until then googleMap stays null, so any snapshot taken through it before that
 * point does nothing.
 */
package app.share

import android.graphics.Color
import android.os.Bundle
import android.os.RemoteException
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.mibevan.fitness.R
import app.databinding.FragmentShareParentBinding
import app.home.HomeViewModel
import app.model.LatLngPoint
import app.viewmodel.ViewModelFactory
import app.databinding.ResultBinding

class ShareMapParent : Fragment(R.layout.fragment_share_parent), OnMapReadyCallback {

    /**
     * Assigned in onViewCreated. Calling setLayoutVisible before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentShareParentBinding

    /**
     * Exposed as a plain field so other classes, such as the share handler, can read it directly;
     * it is null until onMapReady runs.
     */
    @JvmField var googleMap: GoogleMap? = null
    var routePoints: ArrayList<LatLngPoint>? = null
    /**
     * Set to white when the green theme is applied for position 1.
     */
    var textColorRes = R.color.colorAccent

    /**
     * Resolved on first access and scoped to the activity, so every fragment of that activity
     * asking for HomeViewModel gets the same instance; it needs an attached activity.
     */
    val viewModelLazy = lazy {
        val activity = requireActivity()
        ViewModelProvider(activity, ViewModelFactory(ShareMapParentViewModelInit(this))).get(HomeViewModel::class.java)
    }

    override fun onMapReady(map: GoogleMap) {
        this.googleMap = map
        // The shared picture is fixed: no gestures move the map.
        map.uiSettings.let { settings ->
            try {
                settings.setAllGesturesEnabled(false)
            } catch (e: RemoteException) {
                // RemoteException is rethrown wrapped in RuntimeRemoteException rather than swallowed.
                throw RuntimeRemoteException(e)
            }
        }
        // Registered after gestures are disabled, so the callback receives this fragment with its
        // map already fixed.
        googleMap?.setOnMapLoadedCallback(ShareMapParentMapCallback(this))
    }

    /**
     * The reified T decides the view type returned; a missing ID fails at once with the resource
     * name rather than later as a null view.
     */
    private inline fun <reified T : View> Fragment.bind(parent: View, @IdRes idRes: Int): T =
        ViewBindings.findChildViewById<T>(parent, idRes)
            ?: throw NullPointerException(
                "Missing required view with ID: "
                        + parent.resources.getResourceName(idRes)
            )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Argument order must match the FragmentShareParentBinding constructor, and the layout root must be a
        // CardView.
        binding = FragmentShareParentBinding(
            bind<FrameLayout>(view, R.id.activityInfo),
            bind(view, R.id.layoutBottom),
            bind<LinearLayout>(view, R.id.layoutDistance),
            bind<LinearLayout>(view, R.id.layoutElevation),
            bind<ImageView>(view, R.id.layoutLine),
            view as CardView,
            bind<LinearLayout>(view, R.id.layoutTime),
            bind(view, R.id.layoutTop),
            bind<TextView>(view, R.id.textDistance),
            bind<TextView>(view, R.id.textElevation),
            bind<TextView>(view, R.id.textTime)
        )
        val activity = requireActivity()
        val intent = activity.intent
        // Without a "list" extra, routePoints stays null.
        routePoints = intent.getSerializableExtra("list") as ArrayList<LatLngPoint>?
        if (this.arguments?.getInt("position") == 1) {
            binding.layoutBottom.setBackgroundResource(R.drawable.share_gradient_green)
            binding.layoutTop.setBackgroundResource(R.drawable.share_gradient_top_green)
            binding.layoutLine.setBackgroundColor(Color.parseColor("#8032B283"))
            this.textColorRes = R.color.white
        }
        // With no current user the figures fall back to metric.
        val isMiles = viewModelLazy.value.getCurrentUser()?.isMiles ?: false
        // Values arrive in metres; 1609 m per mile, 3.281 ft per metre
        if (intent.hasExtra("distance")) {
            binding.apply {
                layoutDistance.visibility = View.VISIBLE
                val distance = intent.getIntExtra("distance", DEFAULT_VALUE)
                if (isMiles) {
                    val distanceMetres = distance.toFloat()
                    // The comparison is strict: 2414 m becomes 2414/1609 = "1.50 mi", while
                    // exactly 1609 m stays in feet as (1609*3.281).toInt() = "5279 ft".
                    if (distanceMetres > 1609f) {
                        val formatted = String.format("%.2f", distanceMetres / 1609f)
                        textDistance.text = "$formatted mi"
                    } else {
                        textDistance.text = "${(distance * 3.281).toInt()} ft"
                    }
                } else {
                    // 1500 becomes "1.50 km", while exactly 1000 stays "1000 m"; String.format
                    // uses the default locale, so the decimal separator may be a comma.
                    if (distance > 1000) {
                        val formatted = String.format("%.2f", distance / 1000f)
                        textDistance.text = "$formatted km"
                    } else {
                        textDistance.text = "$distance m"
                    }
                }
            }
        }
        if (intent.hasExtra("elevation")) {
            binding.apply {
                layoutElevation.visibility = View.VISIBLE
                val elevation = intent.getIntExtra("elevation", DEFAULT_VALUE)
                // Elevation uses the same thresholds and units as distance.
                if (isMiles) {
                    val elevationMetres = elevation.toFloat()
                    if (elevationMetres > 1609f) {
                        val formatted = String.format("%.2f", elevationMetres / 1609f)
                        textElevation.text = "$formatted mi"
                    } else {
                        textElevation.text = "${(elevation * 3.281).toInt()} ft"
                    }
                } else if (elevation > 1000) {
                    val formatted = String.format("%.2f", elevation / 1000f)
                    textElevation.text = "$formatted km"
                } else {
                    textElevation.text = "$elevation m"
                }
            }
        }
        if (intent.hasExtra("time")) {
            binding.apply {
                layoutTime.visibility = View.VISIBLE
                // Milliseconds. Seconds are dropped, and hours wrap at 24. For example, 5,400,000
                // ms gives 90 % 60 = 30 minutes and 1 hour, shown as "01:30 min"; anything under a
                // minute shows "0 min".
                val timeMillis: Long = intent.getLongExtra("time", DEFAULT_VALUE.toLong())
                val minutes = (timeMillis / (60 * 1000) % 60).toInt()
                val hours = (timeMillis / (60 * 60 * 1000) % 24).toInt()
                if (hours > 0) {
                    val formatted = String.format("%02d:%02d min", hours, minutes)
                    textTime.text = formatted
                } else {
                    textTime.text = "$minutes min"
                }
            }
        }
        // The cast throws if the R.id.map child is missing or is not a SupportMapFragment;
        // getMapAsync calls onMapReady later on this fragment.
        val mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)
    }

    override fun onPause() {
        super.onPause()
    }

    fun setLayoutVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden sections also give up their space in the
        // layout.
        val visibility = if (visible) View.VISIBLE else View.GONE
        binding.layoutBottom.visibility = visibility
        binding.activityInfo.visibility = visibility
    }

    companion object {
        /**
         * Returned only when an extra exists under the key but holds a different type, since each
         * read is guarded by hasExtra.
         */
        const val DEFAULT_VALUE = 0
    }
}
