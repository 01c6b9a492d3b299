/*
 * Loads one time-bounded page of workouts from the repository and delivers the list on the main
 * dispatcher. A null list means the callback is never invoked.
 */
package app.home

import app.model.Workout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun getWorkouts(
    homeViewModel: HomeViewModel,
    page: Int,
    pageSize: Int,
    startTime: Long,
    endTime: Long,
    callback: (ArrayList<Workout>?) -> Unit
) {
    val workouts = homeViewModel.dataRepository.getWorkouts(page, pageSize, startTime, endTime)
    if (workouts != null) {
        withContext(Dispatchers.Main) {
            callback(workouts)
        }
    }
}
