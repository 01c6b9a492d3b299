/*
 * Reuses the Progress tab's layout to host a two-page steps pager. When the view is made, the
 * pager gets an adapter, and the tab strip is tied to it so each tab shows its page title.
 * Position 0 is the day view and any other position is the month view.
 */
package steps

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.cyveno.StepsMonthFragment
import app.cyveno.StepsDayFragment
import app.databinding.FragmentProgressBinding
import com.mibevan.fitness.R

/**
 * The Steps tab: the day view (StepsDayFragment) and the month view (StepsMonthFragment) under two
 * tabs, laid out like the Progress tab.
 */
class StepsFragment : Fragment(R.layout.fragment_progress) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentProgressBinding.bind(view)
        // The child fragment manager makes the pages belong to this fragment rather than to the
        // activity, so they go when this fragment's view goes.
        binding.viewPagerProgress.adapter = StepsPagerAdapter(childFragmentManager)
        binding.tabLayout.setupWithViewPager(binding.viewPagerProgress)
    }

    internal class StepsPagerAdapter(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager) {
        override fun getPageTitle(position: Int): CharSequence = if (position == 0) "day" else "month"

        override fun getItem(position: Int): Fragment = if (position == 0) StepsDayFragment() else StepsMonthFragment()

        override fun getCount(): Int = 2
    }
}
