/*
 * Checks, through AuthRepository's database DAO, that the stored user is what currentUser reads,
 * that authHeader is built from that user's access token across insert, update and delete, and
 * that a run session with its points can be found again by id.
 */
package app.home

import org.robolectric.RuntimeEnvironment
import app.model.LatLngPoint
import app.model.RunSession
import app.model.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The local database as AuthRepository opens it. */
@RunWith(RobolectricTestRunner::class)
class AuthRepositoryTest {
    private val repository = AuthRepository(RuntimeEnvironment.getApplication())

    @Test
    fun savedUserIsTheCurrentUserAndCarriesTheToken() {
        assertNull(repository.currentUser)
        // With no user stored, the header still reads "Bearer null" rather than being empty.
        assertEquals("Bearer null", repository.authHeader)
        repository.database.dao().insertUser(User().apply { id = 1; name = "Ann"; accessToken = "t1"; height = 170 })
        assertEquals("Ann", repository.currentUser.name)
        assertEquals("Bearer t1", repository.authHeader)
        repository.database.dao().updateUser(repository.currentUser.apply { height = 180 })
        assertEquals(180, repository.currentUser.height)
        repository.database.dao().deleteUser(repository.currentUser)
        // After the deletion currentUser reads null again.
        assertNull(repository.currentUser)
    }

    @Test
    fun sessionIsStoredAndFoundById() {
        val run = RunSession().apply {
            sessionId = "run-1"; name = "Morning"; startTime = 10
            points = arrayListOf(LatLngPoint().apply { lat = 1.5; lng = 2.5 })
        }
        repository.database.dao().insertSession(run)
        val found = repository.database.dao().getSession("run-1")
        assertEquals("Morning", found.name)
        // The point list survives storage: the first point's lng comes back as exactly 2.5.
        assertEquals(2.5, found.points[0].lng, 0.0)
        // An unknown session id returns null rather than throwing.
        assertNull(repository.database.dao().getSession("run-2"))
    }
}
