/*
 * Receives a UserSession, or null, as a function object and moves onboarding on from the first
 * layout. A null session does nothing. For a new session, it keeps the access token on the
 * fragment's user and switches to the name step, focusing the name field and raising the keyboard.
 * For an existing session, it also keeps the token, then loads the user with a Bearer header in a
 * coroutine launched on the view model and passes the result to OnboardingSkipHandler.
 */
package app.onboarding

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.view.inputmethod.InputMethodManager
import app.home.HideAnimationListener
import app.home.getUser
import app.model.UserSession
import com.mibevan.fitness.MainActivity
import kotlinx.coroutines.launch
import app.home.CoroutineUtils

class TokenResultHandler(
    private val fragment: UserSetupFragment,
    private val view: View,
    private val activity: MainActivity
) : (UserSession?) -> Unit {

    override fun invoke(session: UserSession?) {
        // A null session ends the call with no UI change.
        session ?: return

        if (session.isNew) {
            // The token is kept on the user, who is saved at the end of the wizard.
            fragment.user.accessToken = session.accessToken
            fragment.binding.itemNext.text = "Continue"
            fragment.binding.progress.visibility = View.VISIBLE
            // The clicked view is disabled and the progress indicator shown; nothing in this
            // handler enables the view again.
            view.isEnabled = false
            fragment.binding.progressBar.progress = 1
            fragment.binding.layoutName.root.visibility = View.VISIBLE

            val firstLayout = fragment.binding.layout1.root
            // The check guards the hide animation, so it runs only if the first layout is still
            // showing.
            if (firstLayout.visibility == View.VISIBLE) {
                firstLayout.visibility = View.GONE
                // Shrink the layout towards its center
                val animation = ScaleAnimation(
                    1.0f, 0.0f, 1.0f, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f
                )
                // The shrink lasts 200 ms; fillAfter keeps the zero-scale end frame instead of
                // snapping back.
                animation.duration = 200L
                animation.fillAfter = true
                animation.setAnimationListener(HideAnimationListener(firstLayout))
                firstLayout.startAnimation(animation)
            }
            // Focus is requested first because showSoftInput needs the target view to hold input
            // focus.
            fragment.binding.layoutName.itemName.requestFocus()
            val itemName = fragment.binding.layoutName.itemName
            (itemName.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
                itemName,
                InputMethodManager.SHOW_IMPLICIT
            )
        } else {
            fragment.user.accessToken = session.accessToken
            val viewModel = fragment.viewModel
            // For example, a token abc becomes the header value "Bearer abc".
            val token = "Bearer " + session.accessToken
            val callback = OnboardingSkipHandler(fragment, activity)
            // getUser runs inside a launched coroutine and hands its result to callback.invoke, so
            // OnboardingSkipHandler runs after the load finishes, not during this call.
            viewModel.launch { getUser(viewModel, token) { callback.invoke(it) } }
        }
    }
}
