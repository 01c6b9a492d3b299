/*
 * Exercises each REST call of RemoteDataSource against the in-JVM backend started by TestBackend.
 * Every test builds a fresh AuthRepository and RemoteDataSource. The authorised calls read their
 * bearer token from the local database's user row with id 1, so that row must be inserted before
 * they run. Logging in with a random device id gives each test its own backend user, so data that
 * other tests leave on the shared server does not show up in these lists.
 */
package app.remote

import org.robolectric.RuntimeEnvironment
import app.home.AuthRepository
import app.model.LatLngPoint
import app.model.User
import app.model.UserProfile
import app.model.Workout
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.UUID

/** The REST jobs through RemoteDataSource, with the token of the database's current user. */
@RunWith(RobolectricTestRunner::class)
class RemoteDataSourceTest {
    private lateinit var repository: AuthRepository
    private lateinit var remote: RemoteDataSource

    @Before
    fun setUp() {
        TestBackend.start()
        repository = AuthRepository(RuntimeEnvironment.getApplication())
        remote = RemoteDataSource(repository)
    }

    /**
     * Logs in as a new device, stores the token in user row 1 for the token-reading calls, and
     * returns it for getUser, which takes the header text itself.
     */
    private fun signIn(device: String = UUID.randomUUID().toString()): String = runBlocking {
        val session = remote.login(device, "push-token")!!
        repository.database.dao().insertUser(User().apply { id = 1; accessToken = session.accessToken })
        session.accessToken
    }

    private fun point(lat: Double, lng: Double) = LatLngPoint().apply { this.lat = lat; this.lng = lng }

    @Test
    fun loginGivesTokenAndNewOrKnownFlag() = runBlocking {
        val device = UUID.randomUUID().toString()
        val first = remote.login(device, "push")!!
        assertTrue(first.accessToken.isNotEmpty())
        assertTrue(first.isNew)
        repository.database.dao().insertUser(User().apply { id = 1; accessToken = first.accessToken })
        remote.updateUser(UserProfile().apply { name = "Ann" })
        // After a profile update, the same device logs in as known, with isNew false.
        assertFalse(remote.login(device, "push")!!.isNew)
    }

    @Test
    fun userProfileRoundTrips() = runBlocking {
        val token = signIn()
        val saved = remote.updateUser(UserProfile().apply { name = "Bob"; height = 181; weight = 77; birthday = "01 May 1990" })!!
        assertEquals("Bob", saved.name)
        val read = remote.getUser("Bearer $token")!!
        assertEquals(181, read.height)
        assertEquals(77, read.weight)
        assertEquals("01 May 1990", read.birthday)
    }

    @Test
    fun routesAreAddedListedPagedFetchedAndDeleted() = runBlocking {
        signIn()
        // Three routes dated 1, 2 and 3, each a two-point line whose second point lies n/100
        // degrees further north.
        val ids = (1..3).map { n ->
            remote.addRoute(RouteEntity().apply {
                name = "Art $n"; type = "running"; date = n.toLong()
                points = arrayListOf(point(51.5, -0.12), point(51.5 + n / 100.0, -0.12))
            })!!.id
        }
        // Pages are (page, size) and sorted newest date first: page 0 of size 2 holds dates 3 and
        // 2, and page 1 holds the remaining date 1.
        val firstPage = remote.getRoutes(0, 2)!!
        assertEquals(listOf("Art 3", "Art 2"), firstPage.map { it.name })
        assertEquals(listOf("Art 1"), remote.getRoutes(1, 2)!!.map { it.name })
        val one = remote.getRoute(ids[0])!!
        assertEquals("Art 1", one.name)
        // Route 1 spans 0.01 degrees of latitude, about 1.1 km, which is what lets its computed
        // distance pass 1000.
        assertTrue(one.distance > 1000)
        // deleteRoute answers true on success and the route is then gone; further down, deleting a
        // missing id gives null rather than false.
        assertEquals(true, remote.deleteRoute(ids[0]))
        assertNull(remote.getRoute(ids[0]))
        assertTrue(remote.getRoutesFeatures(0, 10)!!.isNotEmpty())
    }

    @Test
    fun workoutsAreAddedListedByTimeRangeAndDeleted() = runBlocking {
        signIn()
        val early = remote.addWorkout(Workout().apply { startDate = 1_000; distance = 1500f })!!
        val late = remote.addWorkout(Workout().apply { startDate = 5_000; distance = 3000f })!!
        // The last two arguments bound startDate: only the workout starting at 5 000 lies in 2
        // 000..9 000, while 0..9 000 holds both.
        assertEquals(listOf(late.id), remote.getWorkouts(0, 10, 2_000, 9_000)!!.map { it.id })
        assertEquals(2, remote.getWorkouts(0, 10, 0, 9_000)!!.size)
        assertEquals(true, remote.deleteWorkout(early.id))
        assertEquals(listOf(late.id), remote.getWorkouts(0, 10, 0, 9_000)!!.map { it.id })
    }

    @Test
    fun directionsAndElevationsAnswerForADrawnLine() = runBlocking {
        signIn()
        val line = arrayListOf(point(51.50, -0.12), point(51.51, -0.11), point(51.52, -0.10))
        val road = remote.getDirections(DirectionsRequest().apply { points = line })!!
        assertEquals(3, road.size)
        assertEquals(51.51, road[1].lat, 1e-9)
        // Elevations take the points as "lat,lng" pairs joined by "|" and give one result per
        // pair.
        val elevations = remote.getElevations(line.joinToString("|") { "${it.lat},${it.lng}" })!!
        assertEquals(3, elevations.size)
        assertNotNull(elevations[0].elevation)
    }

    @Test
    fun wrongTokenIsRefusedAndMissingDeleteFails() = runBlocking {
        repository.database.dao().insertUser(User().apply { id = 1; accessToken = "not-a-token" })
        // With a token the backend does not know, the calls return null instead of throwing.
        assertNull(remote.getRoutes(0, 10))
        assertNull(remote.getUser("Bearer not-a-token"))
        signIn()
        assertNull(remote.deleteRoute(987654))
    }
}
