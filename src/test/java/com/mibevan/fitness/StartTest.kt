/*
 * Starts MainActivity with the default board state 1, a new install, and checks that the board
 * container holds the onboarding wizard's UserSetupFragment.
 */
package com.mibevan.fitness

import app.onboarding.UserSetupFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A new install opens on the onboarding wizard. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun newInstallShowsTheWizard() {
        val activity = AppDriver.start()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragment_board) is UserSetupFragment)
    }
}
