package app.home

import app.model.Route
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadSessions(viewModel: HomeViewModel, offset: Int, limit: Int,
                      callback: (ArrayList<Route>) -> Unit) {
    // Nothing is cached here, so every call fetches again.
    val list = viewModel.remote.getRoutes(offset, limit)
    // The callback always runs on the main thread.
    withContext(Dispatchers.Main) {
        callback(list)
    }
}
