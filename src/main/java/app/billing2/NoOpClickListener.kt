/*
 * onClick does nothing, but setting it as a listener makes the view clickable, which stops taps
 * from passing through.
 */
package app.billing2

import android.view.View

/** Makes a container clickable so taps on it don't reach the views beneath; kind only tells the callers apart. */
class NoOpClickListener(private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
    }
}
