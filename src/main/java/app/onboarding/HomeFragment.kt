/*
 * Handles the home screen's tab switching. onViewCreated binds the layout, attaches a
 * BottomNavListener and then selects the tab stored in the activity-scoped view model.
 * showArtContent toggles the content containers, and showTemplate swaps the whole home screen for
 * the template preview in the parent container.
 */
package app.onboarding

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.databinding.FragmentHomeBinding
import app.drawing.MapTemplatePreviewFragment
import app.gallery.GpsArtFragment
import app.home.HomeViewModel
import app.viewmodel.ViewModelFactory
import com.mibevan.fitness.R
import ui.nav.BottomNavListener

/**
 * The home screen: a bottom navigation (Steps, Progress, Art, Start) over one content container
 * per tab. Each tab's screen is made on its first selection and kept while the home screen lives.
 */
class HomeFragment : Fragment(R.layout.fragment_home) {
    /**
     * Assigned in onViewCreated; because binding is lateinit, calling showArtContent before that
     * throws.
     */
    lateinit var binding: FragmentHomeBinding
    var stepsFragment: Fragment? = null
    var progressFragment: Fragment? = null
    var artFragment: GpsArtFragment? = null

    // The activity's view model, so the last selected tab (actionId) outlives this screen
    val viewModel: HomeViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelFactory(HomeViewModelCreator(this)))[HomeViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentHomeBinding.bind(view)
        val navigation = binding.navigationBarLayout
        // The listener has to be attached before selectedItemId is set, because setting it runs
        // the selection through the listener; without a listener the stored tab's screen would not
        // be opened.
        navigation.setOnItemSelectedListener(BottomNavListener(navigation, this))
        // Opens the tab shown last (Art at first)
        navigation.selectedItemId = viewModel.actionId
    }

    /** Shows the Art tab's screen and hides the other tabs. */
    fun showArtContent() {
        val transaction = childFragmentManager.beginTransaction()
        // The GpsArtFragment is added only on the first call; later calls just toggle container
        // visibility and commit an empty transaction.
        if (artFragment == null) {
            artFragment = GpsArtFragment().also { transaction.replace(R.id.contentArt, it) }
        }
        binding.contentSteps.visibility = View.GONE
        binding.contentProgress.visibility = View.GONE
        binding.contentStart.visibility = View.GONE
        binding.contentArt.visibility = View.VISIBLE
        transaction.commit()
    }

    /** Shows the template MainActivity loaded into the view model, in the template preview. */
    fun showTemplate() {
        // The transaction is not added to the back stack, so Back does not undo this replacement.
        parentFragmentManager.beginTransaction()
            .replace(R.id.content_frame, MapTemplatePreviewFragment())
            .commit()
    }
}
