/*
 * Runs the same steps whatever success is: the building row gives way to the info row, then the
 * stats and the map refresh. A detached fragment ends it before binding is read.
 */
package app.drawing

import android.view.View

/** The template's road route has been requested: show the result and its distance and elevation. */
class RouteResultCallback(private val fragment: MapTemplateFragment) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (!fragment.isAdded) return
        fragment.binding.layoutBuilding.visibility = View.GONE
        fragment.binding.layoutYourInfo.visibility = View.VISIBLE
        fragment.computeDistanceAndElevation(SummaryUpdater(fragment))
        fragment.redrawWithCheck({}, true)
    }
}
