package app.home

import app.model.Trail
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.loadRoute(
  repository: HomeViewModel,
  key: Int,
  onRoute: (Trail?) -> Unit
) {
  val rs = repository.dataRepository.getRoute(key)
  // onRoute is invoked on the main thread with the fetched route.
  withContext(Dispatchers.Main) {
    onRoute(rs)
  }
}
