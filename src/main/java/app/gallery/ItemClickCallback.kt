/*
 * Logs select_gps_art_template with the route's bundle and stores the route as the view model's
 * currentRoute. It then hands a TemplatePreviewLauncher to showRateDialogOnce; the route is stored
 * first, so it is in place before that helper runs.
 */
package app.gallery

import app.home.DialogUtils
import app.home.TemplatePreviewLauncher
import app.model.RouteInfo
import com.mibevan.fitness.App
import com.mibevan.fitness.MainActivity

/** A template tapped in the full template list: it becomes the current one and its preview opens. */
class ItemClickCallback(private val fragment: TemplateArtFragment) : (RouteInfo) -> Unit {
    override fun invoke(route: RouteInfo) {
        App.logEvent("select_gps_art_template", route.toBundle())
        fragment.viewModel.currentRoute = route
        val activity = fragment.requireActivity() as MainActivity
        DialogUtils.DialogHelper.showRateDialogOnce(activity, TemplatePreviewLauncher(activity))
    }
}
