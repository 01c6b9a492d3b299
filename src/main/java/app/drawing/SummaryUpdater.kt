/*
 * Returns at once without a session. Otherwise it stores both values, then fills the name field
 * and four stat texts from the session's own formatting, in miles only when the current user asks
 * for them.
 */
package app.drawing

/**
 * MapTemplateFragment's twin of GpsStatsUpdater: stores the distance (m) and elevation (m) in the
 * session and shows them, and names the route "GPS Art <distance>".
 */
class SummaryUpdater(private val fragment: MapTemplateFragment) : (Double, Double) -> Unit {
    override fun invoke(distance: Double, elevation: Double) {
        val trail = fragment.session ?: return
        val miles = fragment.viewModel.getCurrentUser()?.isMiles ?: false
        trail.elevation = elevation
        // toInt truncates, so 1234.9 m is stored as 1234.
        trail.distance = distance.toInt()
        val binding = fragment.binding
        binding.infoRouteName.setText("GPS Art " + trail.formatDistance(miles))
        binding.infoTextDistance.text = trail.formatDistance(miles)
        binding.infoTextDistanceSave.text = trail.formatDistance(miles)
        binding.infoTextElevation.text = trail.formatElevation(miles)
        binding.infoTextElevationSave.text = trail.formatElevation(miles)
    }
}
