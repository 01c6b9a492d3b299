/*
 * Adapts a no-argument builder to ViewModelProvider.Factory. create ignores modelClass and casts
 * the result unchecked, so a mismatch shows up later as ClassCastException.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** The one view-model factory: every screen's factory name stands for this; it builds what its function makes. */
class ViewModelFactory(private val factory: () -> ViewModel) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = factory() as T
}
