/*
 * Switches home sections by showing one of four container views in the host's binding and hiding
 * the rest. The steps and progress fragments are built once and kept in the host's fields, so
 * later picks only toggle visibility. The art tab is handed to the host's showArtContent. The
 * chosen item id is stored in the host's view model as actionId, for every tab except start.
 */
package ui.nav

import android.view.MenuItem
import android.view.View
import app.onboarding.HomeFragment
import app.progress.ProgressTabsFragment
import app.run.StartFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import com.mibevan.fitness.App
import com.mibevan.fitness.MainActivity
import com.mibevan.fitness.R
import androidx.appcompat.view.menu.MenuBuilder
import steps.StepsFragment

/**
 * Bottom-bar menu callback. Each tab shows one content container in the hosting fragment and hides
 * the others, except the start tab, which replaces the whole activity content.
 * It is the item listener of HomeFragment's bar.
 */
class BottomNavListener(
    val bottomNav: BottomNavigationView,
    val host: HomeFragment
) : NavigationBarView.OnItemSelectedListener {
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
            host.apply {
                when (item.itemId) {
                    R.id.action_art -> {
                        viewModel.actionId = item.itemId
                        showArtContent()
                    }
                    R.id.action_steps -> {
                        viewModel.actionId = item.itemId
                        App.logEvent("tab_steps ", null)
                        childFragmentManager.beginTransaction().apply {
                            // Created only on the first pick and kept in the host, so later picks
                            // reuse the same fragment instead of replacing it again.
                            if (stepsFragment == null) {
                                stepsFragment = StepsFragment().apply {
                                    replace(R.id.contentSteps, this)
                                }
                            }
                            // These visibility changes take effect at once, outside the
                            // transaction, while commit only schedules the fragment change.
                            binding.contentSteps.visibility = View.VISIBLE
                            binding.contentProgress.visibility = View.GONE
                            binding.contentStart.visibility = View.GONE
                            binding.contentArt.visibility = View.GONE
                            commit()
                        }
                    }

                    R.id.action_progress -> {
                        viewModel.actionId = item.itemId
                        App.logEvent("tab_progress", null)
                        childFragmentManager.beginTransaction().apply {
                            if (progressFragment == null) {
                                progressFragment = ProgressTabsFragment().apply {
                                    // Added rather than replaced into its container, and also only
                                    // the first time.
                                    add(R.id.contentProgress, this)
                                }
                            }

                            binding.contentSteps.visibility = View.GONE
                            binding.contentProgress.visibility = View.VISIBLE
                            binding.contentStart.visibility = View.GONE
                            binding.contentArt.visibility = View.GONE
                            commit()
                        }
                    }

                    // Unlike the other tabs, this one neither records actionId nor touches the
                    // containers.
                    R.id.action_start -> {
                        //Go directly to start fragment
                        App.logEvent("tab_gps_art", null)
                        (requireActivity() as MainActivity)
                            .apply {
                                // The flag is set before StartFragment replaces the activity's
                                // content frame, which removes whatever that frame held.
                                viewModel.startedFromTab = true
                                supportFragmentManager.beginTransaction().apply {
                                    replace(R.id.content_frame, StartFragment())
                                    commit()
                                }
                            }

                    }
                }
            }

        // Returning true shows the item as selected.
        return true
    }

}
