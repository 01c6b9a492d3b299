/*
 * Adds a workout via dataRepository and passes the returned Workout to onResult on
 * Dispatchers.Main.
 */
package app.home

import app.model.Workout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun HomeViewModel.addWorkout(workout: Workout, onResult: (Workout) -> Unit) {
    val result = dataRepository.addWorkout(workout)
    // A null result means no callback.
    if (result != null) {
        withContext(Dispatchers.Main) {
            onResult(result)
        }
    }
}
