/*
 * Deletes a route by its id through dataRepository and reports the Boolean result on the main
 * dispatcher.
 */
package app.home

import app.model.Trail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun HomeViewModel.deleteRoute(route: Trail, onResult: (Boolean) -> Unit) {
    val result = dataRepository.deleteRoute(route.id)
    // A null result skips the callback.
    if (result != null) {
        withContext(Dispatchers.Main) {
            onResult(result)
        }
    }
}
