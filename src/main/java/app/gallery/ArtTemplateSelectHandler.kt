/*
 * Follows the same steps as ArtTemplateClickListener for the popular row: the item must be a
 * RouteInfo or the cast throws, and it is logged, stored as currentRoute in the shared
 * HomeViewModel, and handed on for preview through showRateDialogOnce.
 */
package app.gallery

import com.mibevan.fitness.App
import com.mibevan.fitness.MainActivity
import app.home.DialogUtils
import app.home.TemplatePreviewLauncher
import app.model.RouteInfo

class ArtTemplateSelectHandler(private val fragment: ArtFragment) : (Any?) -> Unit {

    override fun invoke(obj: Any?) {
        (obj as RouteInfo).run route@{
            App.logEvent("select_gps_art_template", this@route.toBundle())
            fragment.viewModel.currentRoute = this@route
            val activity = fragment.requireActivity() as MainActivity
            DialogUtils.DialogHelper.showRateDialogOnce(
                activity,
                TemplatePreviewLauncher(activity)
            )
        }
    }
}
