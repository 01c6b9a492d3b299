/*
 * Supplies the popular routes list, fetching it once and caching it on the view model so that
 * later calls reuse it.
 */
package app.home

import app.model.RouteInfo
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadRoutesPopular(viewModel: HomeViewModel, offset: Int, limit: Int,
                      callback: (ArrayList<RouteInfo>) -> Unit) {
    // A cached list goes straight to the callback, on the caller's context, and the fetch is
    // skipped.
    viewModel.popularRoutes?.apply { callback(this) }
    if (viewModel.popularRoutes != null) { return }
    val list = viewModel.dataRepository.getRoutesPopular(offset, limit)
    withContext(Dispatchers.Main) {
        val result = ArrayList<RouteInfo>()
        // A null response yields an empty list, which is cached like any other result.
        list?.forEach {
            val item = RouteInfo().apply {
                id = it.id
                title = it.name
                image = it.image
                listLatLng = ArrayList<LatLng>()
                it.points?.forEach { point ->
                    listLatLng?.add(LatLng(point.lat, point.lng))
                }
            }
            result.add(item)
        }
        viewModel.popularRoutes = result
        callback(result)
    }
}
