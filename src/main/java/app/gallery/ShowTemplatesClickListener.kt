/*
 * Handles a tap by storing its list source in the fragment's view model and then opening the
 * template list.
 */
package app.gallery

import android.view.View
import com.mibevan.fitness.R

/**
 * "Show all" of a template list on the Art tab: the full list (source 0 featured, 1 popular)
 * opens over the gallery; Back returns.
 */
class ShowTemplatesClickListener(private val fragment: ArtFragment, private val source: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        fragment.viewModel.artSource = source
        // The activity's fragment manager does the replace, and commit schedules the transaction
        // rather than running it at once.
        fragment.requireActivity().supportFragmentManager.beginTransaction()
            .replace(R.id.contentArt, TemplateArtFragment())
            .addToBackStack(null)
            .commit()
    }
}
