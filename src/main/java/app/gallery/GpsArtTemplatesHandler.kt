package app.gallery

import com.mibevan.fitness.App
import com.mibevan.fitness.MainActivity
import app.home.DialogUtils
import app.home.TemplatePreviewLauncher
import app.model.RouteInfo

/**
 * Same steps as the art template handlers, for DrawingArtFragment, logged under its own event name.
 */
class GpsArtTemplatesHandler(private val fragment: DrawingArtFragment) : (Any?) -> Unit {

    override fun invoke(obj: Any?) {
        (obj as RouteInfo).run {
            App.logEvent("gps_art_templates", this.toBundle())
            fragment.viewModel.currentRoute = this
            val activity = fragment.requireActivity() as MainActivity
            DialogUtils.DialogHelper.showRateDialogOnce(
                activity,
                TemplatePreviewLauncher(activity)
            )
        }
    }
}
