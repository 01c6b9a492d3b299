/*
 * Logs in through the repository, then switches to the main dispatcher. There it stores the
 * returned access token on the current user when both exist. onLoginComplete always runs, even on
 * failure.
 */
package app.home

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun login(
    viewModel: HomeViewModel,
    email: String,
    password: String,
    onLoginComplete: () -> Unit
) {
    val response = viewModel.dataRepository.login(email, password)
    withContext(Dispatchers.Main) {
        if (response != null) {
            val user = viewModel.currentUser
            if (user != null) {
                user.accessToken = response.accessToken
                viewModel.saveUser(user)
            }
        }
        onLoginComplete()
    }
}
