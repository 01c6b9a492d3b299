package app.progress

import androidx.lifecycle.viewModelScope
import app.home.HomeViewModel
import app.home.getWorkouts
import app.model.Workout
import kotlinx.coroutines.launch

/**
 * Starts the suspend getWorkouts on the view model's scope for Java callers (ProgressDayFragment):
 * one page of the user's workouts whose start lies between startTime and endTime.
 */
fun loadWorkouts(
    viewModel: HomeViewModel,
    page: Int,
    pageSize: Int,
    startTime: Long,
    endTime: Long,
    callback: (ArrayList<Workout>?) -> Unit
) {
    viewModel.viewModelScope.launch {
        getWorkouts(viewModel, page, pageSize, startTime, endTime, callback)
    }
}
