/*
 * Deletes a workout by id through dataRepository and reports the Boolean result to onResult on
 * Main.
 */
package app.home

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun HomeViewModel.deleteWorkout(workoutId: Int, onResult: (Boolean) -> Unit) {
    val result = dataRepository.deleteWorkout(workoutId)
    // A null result means no callback.
    if (result != null) {
        withContext(Dispatchers.Main) {
            onResult(result)
        }
    }
}
