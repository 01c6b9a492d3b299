/*
 * Fetches the trail with the given id from the repository and delivers it, possibly null, to
 * onRoute on the main thread.
 */
package app.home

import app.model.Trail
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.loadRoute(
  viewModel: HomeViewModel,
  id: Int,
  onRoute: (Trail?) -> Unit
) {
  val route = viewModel.dataRepository.getRoute(id)
  withContext(Dispatchers.Main) {
    onRoute(route)
  }
}
