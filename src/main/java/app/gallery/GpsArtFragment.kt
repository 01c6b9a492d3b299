/*
 * Holds two tabs, art and saved, in a ViewPager2 whose pages are ArtFragment and SavedArtFragment,
 * joined to a TabLayout by a TabLayoutMediator. onViewCreated binds the views, then attaches the
 * adapter and the mediator. It then swaps each tab's view for a custom layout whose text colour
 * TabChangeListener switches when the selection changes. A menu icon gets its own click listener.
 */
package app.gallery

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.errors.ClickListener
import app.home.HomeViewModel
import com.mibevan.fitness.R
import app.databinding.FragmentGpsArtBinding
import app.viewmodel.ViewModelFactory
import androidx.viewbinding.ViewBindings

class GpsArtFragment : Fragment(R.layout.fragment_gps_art) {
    lateinit var binding: FragmentGpsArtBinding


    /**
     * Asks the activity's store, so it yields the same HomeViewModel that ArtFragment reads;
     * whichever fragment reads it first decides which initializer builds it.
     */
    private val viewModelLazy = lazy {
        ViewModelProvider(
            requireActivity(),
            ViewModelFactory(
                GpsArtViewModelInitializer(this@GpsArtFragment)
            )
        )
            .get(HomeViewModel::class.java)
    }
    private val viewModel by viewModelLazy


    class GpsArtPagerAdapter(
        activity: FragmentActivity
    ) : FragmentStateAdapter(activity) {

        /**
         * Position 0 is the art tab; every other position, here only 1, is the saved list.
         */
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> ArtFragment()
                else -> SavedArtFragment()
            }
        }

        override fun getItemCount(): Int {
            return 2
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //binding view
        var missingId = R.id.itemMenu
        val itemMenu = ViewBindings.findChildViewById<View>(view, R.id.itemMenu) as ImageView?
        if (itemMenu != null) {
            // missingId moves ahead of each lookup, so the throw below names the first view that
            // was not found.
            missingId = R.id.tabContentArt
            val tabContentArt = ViewBindings.findChildViewById<View>(view, R.id.tabContentArt) as ViewPager2?
            if (tabContentArt != null) {
                missingId = R.id.tabLayoutArt
                val tabLayoutArt = ViewBindings.findChildViewById<View>(view, R.id.tabLayoutArt) as TabLayout?
                if (tabLayoutArt != null) {
                    binding = FragmentGpsArtBinding(view as FrameLayout, itemMenu, tabContentArt, tabLayoutArt)

                    binding.tabLayoutArt.apply {
                        // When this listener runs on a tab that has no custom view, it changes no
                        // colour, which is why the first tab is coloured in the loop below.
                        addOnTabSelectedListener(TabChangeListener())
                    }

                    binding.tabContentArt.apply {
                        GpsArtPagerAdapter(
                            requireActivity()
                        ).let { adapter = it }

                        // On attach the mediator builds the tabs from the adapter and labels them,
                        // so the loop after it must run after attach for the tabs it walks to
                        // exist.
                        TabLayoutMediator(
                            binding.tabLayoutArt,
                            binding.tabContentArt
                        ) { tab, position ->
                            when (position) {
                                0 -> tab.setText("GPS ART")
                                else -> tab.setText("SAVED")
                            }
                        }.attach()
                    }
                    val tabCount = binding.tabLayoutArt.tabCount
                    for (i in 0 until tabCount) { // replace each tab's view with the custom tab layout
                        val tab = binding.tabLayoutArt.getTabAt(i)
                        if (tab != null) {
                            val customTab =
                                LayoutInflater.from(requireContext()).inflate(R.layout.custom_tab, null)
                            val textView: TextView =
                                customTab.findViewById<View>(R.id.textView) as TextView
                            // The labels repeat the mediator's, because the custom view replaces
                            // the text the tab showed.
                            textView.text = when (i) {
                                0 -> "GPS ART"
                                else -> "SAVED"
                            }

                            // Only tab 0 gets the selected colour here, since it starts selected;
                            // the other tab keeps the layout's colour until TabChangeListener
                            // recolours it.
                            if (i == 0) {
                                textView.setTextColor(Color.parseColor("#313646"))
                            }
                            tab.customView = customTab
                        }
                    }
                    // Taps on the menu icon go to ClickListener, which is given this fragment.
                    binding.itemMenu.setOnClickListener(ClickListener(8, this))
                    return
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }


}
