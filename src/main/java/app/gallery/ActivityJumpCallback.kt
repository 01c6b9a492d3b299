package app.gallery

import com.mibevan.fitness.MainActivity

/**
 * Hands off to the host MainActivity's continueToDrawing(). Throws if the fragment is detached or the host is
 * another activity type.
 */
class ActivityJumpCallback(private val fragment: ArtFragment) : () -> Unit {
    override fun invoke() {
        (fragment.requireActivity() as MainActivity).continueToDrawing()
    }
}
