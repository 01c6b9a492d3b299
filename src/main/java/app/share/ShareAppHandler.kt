package app.share

import app.callbacks.ResultCallbackWrapper
import app.model.ShareTarget
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ShareAppHandler(val parent: ShareFragment) : Function1<ShareTarget, Unit> {

    override fun invoke(shareApp: ShareTarget) {
        val fragment = ShareFragment.findFragment(parent.binding.viewPagerArt, parent.requireActivity().supportFragmentManager, parent.binding.viewPagerArt.currentItem)
        // The page currently shown in viewPagerArt must be a ShareMapParent, otherwise this cast
        // throws ClassCastException.
        val shareMapParent = fragment as ShareMapParent
        val action = ShareImageAction(parent, shareApp)
        // createImage: the page drawn over its map snapshot becomes an image Uri, then the action shares it.
        CoroutineScope(Dispatchers.Main).launch { shareMapParent.googleMap?.snapshot(ResultCallbackWrapper(5, shareMapParent, action)) }
    }
}
