/*
 * Both handlers forward to one private function and ignore kind, so a tap and a use do the same
 * thing. The route screen is started through MainActivity's pickerLauncher, not startActivity, so
 * its result goes back to MainActivity.
 */
package app.gallery

import android.content.Intent
import androidx.fragment.app.Fragment
import app.drawing.PreviewRouteActivity
import app.model.Trail
import com.mibevan.fitness.MainActivity

/**
 * Opens a saved route in its own screen (PreviewRouteActivity), where it can be used, shared or
 * deleted; MainActivity's picker takes a used route to the Start tab.
 */
private fun openRoutePreview(fragment: Fragment, trail: Trail) {
    val intent = Intent(fragment.requireContext(), PreviewRouteActivity::class.java)
    // The id goes under PreviewRouteActivity.ROUTE_ID, the key that activity reads with
    // getIntExtra.
    intent.putExtra(PreviewRouteActivity.ROUTE_ID, trail.id)
    (fragment.requireActivity() as MainActivity).pickerLauncher.launch(intent)
}

/** A route card on the Saved tab: a tap (0) or "use" (1) opens the route's screen. */
class SavedItemClickHandler(private val fragment: SavedArtFragment) : (Trail, Int) -> Unit {
    override fun invoke(trail: Trail, kind: Int) = openRoutePreview(fragment, trail)
}

/** A route card in all my routes: a tap (0) or "use" (1) opens the route's screen. */
class RoutedItemClickHandler(private val fragment: RoutedArtFragment) : (Trail, Int) -> Unit {
    override fun invoke(trail: Trail, kind: Int) = openRoutePreview(fragment, trail)
}
