/*
 * Logs in through the view model's repository and hands the session, which may be null, to
 * onResult on the main thread.
 */
package app.home

import app.model.UserSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.loadLogin(
  viewModel: HomeViewModel,
  username: String,
  password: String,
  onResult: (UserSession?) -> Unit
) {
  val session = viewModel.dataRepository.login(
    username, password
  )
  withContext(Dispatchers.Main) {
    onResult(session)
  }
}
