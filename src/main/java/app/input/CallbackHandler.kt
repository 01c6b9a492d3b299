/*
 * Waits for a Task<String> to finish and, for the single kind it handles, treats the target as a
 * GenerateBoardFragment, reads the current user from that fragment's view model and sends it with
 * updateUser inside a coroutine started from the view model.
 */
package app.input

import android.util.Log
import app.home.HomeViewModel
import app.home.updateUser
import app.onboarding.GenerateBoardFragment
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.launch

/**
 * Completion of the FCM token request. Kind 12 (GenerateBoardFragment): once the device has its
 * push token, the profile the wizard collected is sent to the backend.
 */
class CallbackHandler(private val kind: Int, private val target: Any) : OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        // Any other kind, and a failed or cancelled task, end here with nothing done; the task's
        // string result itself is never read.
        if (kind == 12 && task.isSuccessful) {
            val fragment = target as GenerateBoardFragment
            val viewModel = fragment.`viewModel$delegate`.value as HomeViewModel
            // Without a current user there is nothing to send, so it returns before any coroutine
            // starts.
            val user = viewModel.getCurrentUser() ?: return
            viewModel.launch {
                updateUser(user, viewModel) { Log.d("tr", "profile sent: ${it?.name}") }
            }
        }
    }
}
