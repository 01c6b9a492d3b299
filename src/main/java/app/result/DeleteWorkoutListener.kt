/*
 * Records the confirmation as an analytics event, then launches a coroutine in the result
 * fragment's view model, which acts as the CoroutineScope. That coroutine deletes the workout by
 * id and finishes the host activity from deleteWorkout's callback.
 */
package app.result

import android.content.DialogInterface
import app.home.deleteWorkout
import app.model.Workout
import com.mibevan.fitness.App
import kotlinx.coroutines.launch

/**
 * "Delete" of the delete-activity dialog: deletes the workout on the backend, then leaves the
 * result screen.
 */
class DeleteWorkoutListener(
    private val fragment: ResultFragment,
    private val workout: Workout
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        App.Analytics.trackEvent("delete_activity_ok", null)
        val viewModel = fragment.viewModel
        viewModel.launch {
            // If the fragment is detached by the time the callback runs, activity is null and
            // nothing is finished. which is not read, so any button bound to this listener
            // deletes.
            viewModel.deleteWorkout(workout.id) {
                // The screen closes once the backend has answered.
                fragment.activity?.finish()
            }
        }
    }
}
