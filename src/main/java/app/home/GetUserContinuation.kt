/*
 * Loads a profile through the repository and passes it to the callback on the main thread. A null
 * result never calls back.
 */
package app.home

import app.model.UserProfile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun getUser(viewModel: HomeViewModel, userId: String, callback: (UserProfile?) -> Unit) {
    val user = viewModel.dataRepository.getUser(userId)
    if (user != null) {
        withContext(Dispatchers.Main) {
            callback(user)
        }
    }
}
