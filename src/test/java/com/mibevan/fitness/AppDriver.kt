/*
 * Gives the UI tests one way to reach a running app: signIn starts the backend replacement, logs
 * in through RemoteDataSource and stores the user, then start writes the board state and builds
 * MainActivity. Tests call signIn before start because the activity reads the stored user as it
 * starts. idle pumps the main looper while real background threads run, and uncaught collects
 * exceptions those threads leave unhandled.
 */
package com.mibevan.fitness

import android.os.Looper
import android.view.animation.AnimationUtils
import androidx.preference.PreferenceManager
import app.home.AuthRepository
import app.model.User
import app.remote.RemoteDataSource
import app.remote.TestBackend
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import java.util.UUID

/** Starts the app as a user would: the backend replacement, the stored board state, MainActivity. */
object AppDriver {
    /** A user signed in with the backend replacement and stored as the current user. */
    fun signIn(name: String = "Ann"): User {
        TestBackend.start()
        // The database instance is static: one opened by an earlier test belongs to that test's files
        AppDataBase.instance?.close()
        AppDataBase.instance = null
        val repository = AuthRepository(RuntimeEnvironment.getApplication())
        // A new random id on every call gives each sign-in its own session from the backend
        // replacement; the !! fails the test at once if login returns null.
        val session = runBlocking { RemoteDataSource(repository).login(UUID.randomUUID().toString(), "push")!! }
        // The fixed 170 cm and 70 kg are what body-based checks, such as the pedometer's calorie
        // figure, are computed from.
        val user = User().apply { id = 1; accessToken = session.accessToken; this.name = name; height = 170; weight = 70 }
        repository.database.dao().insertUser(user)
        return user
    }

    /** Starts MainActivity with the given board state (1 = a new install, 4 = home). */
    fun start(boardState: Int = 1): MainActivity {
        TestBackend.start()
        // The clock starts again with each test, but the animation clock keeps the last time an
        // earlier test read: scrolls and animations would stand still until the clock passes it.
        val animationState = ReflectionHelpers.getStaticField<ThreadLocal<Any>>(AnimationUtils::class.java, "sAnimationState").get()!!
        ReflectionHelpers.setField(animationState, "lastReportedTimeMillis", 0L)
        // commit writes synchronously, so the board state is stored before MainActivity reads it
        // during setup.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putInt("board_state", boardState).commit()
        // setup takes the activity through create, start, resume and visible.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        return activity
    }

    /** Runs the main looper while background work (network, database) finishes. */
    fun idle(ms: Long = 500) {
        // Wall-clock time, not the looper clock: the loop gives real threads ms milliseconds to
        // post results, draining the looper every 10 ms, and the idle after the loop runs whatever
        // they posted last.
        val end = System.currentTimeMillis() + ms
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        } while (System.currentTimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** What other threads threw and left uncaught (a crash on a device) while [block] ran. */
    fun uncaught(block: () -> Unit): List<Throwable> {
        val thrown = ArrayList<Throwable>()
        val before = Thread.getDefaultUncaughtExceptionHandler()
        // The handler runs on the throwing threads, so additions are synchronized on the list
        // itself.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> synchronized(thrown) { thrown.add(e) } }
        try {
            block()
        } finally {
            // Restored in finally so a failing block does not leave later tests reporting into
            // this list; anything thrown after this point is not collected.
            Thread.setDefaultUncaughtExceptionHandler(before)
        }
        return thrown
    }
}
