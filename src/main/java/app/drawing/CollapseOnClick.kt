/*
 * Acts on the tapped view itself, stopping its animation and then taking it out of layout.
 */
package app.drawing

import android.view.View

/** A tap on the "keep drawing" pop-up closes it. */
class CollapseOnClick : View.OnClickListener {
    override fun onClick(view: View) {
        view.clearAnimation()
        view.visibility = View.GONE
    }
}
