package app.home

import app.model.Trail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadSessions(viewModel: HomeViewModel, offset: Int, limit: Int,
                      callback: (ArrayList<Trail>) -> Unit) {
    // Nothing is cached here, so every call fetches again.
    val list = viewModel.dataRepository.getRoutes(offset, limit)
    // The callback always runs on the main thread.
    // A null response skips the callback.
    if (list != null) {
        withContext(Dispatchers.Main) {
            callback(list)
        }
    }
}
