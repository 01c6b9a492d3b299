/*
 * Copies the editable User fields into a fresh UserProfile and sends it to the repository. The
 * callback runs on the main dispatcher only when the repository returns a non-null updated
 * profile.
 */
package app.home

import app.model.User
import app.model.UserProfile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun updateUser(user: User, viewModel: HomeViewModel, callback: (UserProfile?) -> Unit) {
    val userProfile = UserProfile().apply {
        this.name = user.name
        this.height = user.height
        this.weight = user.weight
        this.birthday = user.birthday
        // Selected goal and tag names map onto fitnessGoals and activityLevel.
        this.fitnessGoals = user.selectedGoalNames
        this.activityLevel = user.selectedTagNames
    }
    val updatedProfile = viewModel.dataRepository.updateUser(userProfile)
    if (updatedProfile != null) {
        withContext(Dispatchers.Main) {
            callback(updatedProfile)
        }
    }
}
