/*
 * Exposes one helper to Java under the class name UserSync. It runs updateUser in a coroutine
 * launched on the view model and drops a null answer.
 */
@file:JvmName("UserSync")

package app.ui

import app.home.HomeViewModel
import app.home.updateUser
import app.model.User
import app.model.UserProfile
import kotlinx.coroutines.launch

/** Sends the user's profile to the backend in the view model's scope; the callback gets the answer. */
fun syncUser(viewModel: HomeViewModel, user: User, callback: (UserProfile) -> Unit) {
    viewModel.launch {
        updateUser(user, viewModel) { if (it != null) callback(it) }
    }
}
