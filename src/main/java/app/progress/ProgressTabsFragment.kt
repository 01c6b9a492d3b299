/*
 * Builds the progress screen from a TabLayout tied to a ViewPager whose adapter supplies two
 * pages: ProgressFragment at position 0 and MonthProgressFragment otherwise. onViewCreated binds
 * the layout, installs the tab listener, sets the adapter and links the tabs to the pager. It then
 * gives each tab a custom_tab view that shows the adapter's title for that position.
 * TabChangeListener only ever touches those custom views, so it depends on them being attached.
 */
package app.progress

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.ViewModelProviders
import app.databinding.FragmentProgressBinding
import app.home.HomeViewModel
import app.viewmodel.ViewModelFactory
import com.google.android.material.tabs.TabLayout
import com.mibevan.fitness.App
import com.mibevan.fitness.R

/**
 * Hosts two pages: daily progress and monthly progress.
 */
class ProgressTabsFragment : Fragment(R.layout.fragment_progress) {

    /**
     * Assigned in onViewCreated. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentProgressBinding
    /**
     * Scoped to the activity, so this fragment gets the same HomeViewModel as any other fragment
     * of that activity using the same provider. It is built through ProgressTabsViewModelFactory
     * only on first access.
     */
    private val viewModel: HomeViewModel by lazy {
        ViewModelProviders.of(requireActivity(), ViewModelFactory(ProgressTabsViewModelFactory(this)))
            .get(HomeViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentProgressBinding.bind(view)
        // Recolors the custom tab titles on selection changes and logs an event when a tab other
        // than the first is chosen.
        binding.tabLayout.setOnTabSelectedListener(TabChangeListener())

        // The pager's pages are nested in this fragment, so they live in its child fragment manager.
        val adapter = ProgressPagerAdapter(childFragmentManager)
        binding.viewPagerProgress.adapter = adapter
        binding.tabLayout.setupWithViewPager(binding.viewPagerProgress)

        // Custom views are attached after setupWithViewPager because that call rebuilds the tabs
        // from the adapter's page titles.
        for (i in 0 until binding.tabLayout.tabCount) {
            // getTabAt returns null for an index out of range, and the let skips that case.
            binding.tabLayout.getTabAt(i)?.let {
                // Inflated with a null parent, so the layout params declared on the custom_tab
                // root are not applied.
                val tabView = LayoutInflater.from(requireContext()).inflate(R.layout.custom_tab, null)
                val tvTitle = tabView.findViewById<TextView>(R.id.textView)
                tvTitle.text = adapter.getPageTitle(i)
                // Tab 0 starts selected, so its title gets the selected color here; the listener
                // only recolors on later changes.
                if (i == 0)
                    tvTitle.setTextColor(Color.parseColor("#313646"))

                it.customView = tabView
            }
        }

    }

    /**
     * Holds no state and acts only on the tab it is given. Tabs without a custom view are skipped,
     * but a custom view lacking a TextView with id textView makes setTextColor fail on null.
     */
    internal class TabChangeListener : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            tab.customView?.let {
                val tvTitle = it.findViewById<TextView>(R.id.textView)
                tvTitle.setTextColor(Color.parseColor("#313646"))
            }
            // With getCount at 2 this is only the months tab. It fires each time that tab is
            // chosen again after leaving it, while onTabReselected sends nothing.
            if (tab.position != 0) {
                App.Analytics.trackEvent("months_progress", null)
            }
        }

        /**
         * Undoes the selected color that onTabSelected set, so only the current tab's title keeps
         * it.
         */
        override fun onTabUnselected(tab: TabLayout.Tab) {
            tab.customView?.let {
                val tvTitle = it.findViewById<TextView>(R.id.textView)
                tvTitle.setTextColor(Color.parseColor("#9DA0AB"))
            }
        }

        override fun onTabReselected(tab: TabLayout.Tab) = Unit

    }

    /**
     * The state pager adapter may destroy pages that leave the pager and save their state. When a
     * page is needed again, getItem builds a fresh fragment.
     */
    internal class ProgressPagerAdapter(fragmentManager: FragmentManager) :

        FragmentStatePagerAdapter(
            fragmentManager
        ) {



        override fun getPageTitle(position: Int): CharSequence {

            // Any position other than 0 is titled "months", matching the branches in getItem and
            // getCount.
            return if (position == 0) "days" else "months"
        }

        override fun getItem(position: Int): Fragment {
            // Returns a new instance on every call. The adapter, not this method, keeps and
            // restores the pages it has made.
            return if (position == 0) ProgressFragment() else MonthProgressFragment()
        }

        override fun getCount(): Int {
            // Must stay in step with getPageTitle and getItem, which only tell position 0 apart
            // from the rest.
            return 2
        }
    }

}
