package app.home

import app.model.LatLngPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun HomeViewModel.clearList(
    list: ArrayList<LatLngPoint>,
    value: Double,
    onResult: (ArrayList<LatLngPoint>) -> Unit
) {
    // simplifyPath fills this fresh list, which onResult always receives on the main thread.
    val result = ArrayList<LatLngPoint>()
    HomeViewModel.simplifyPath(
        list,
        value,
        result
    )
    withContext(Dispatchers.Main) {
        onResult(result)
    }
}
