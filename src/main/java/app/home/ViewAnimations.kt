/*
 * Each extension only passes its receiver view to the matching ViewAnimationHelper method and
 * returns whatever that method returns.
 */
package app.home

import android.view.View

/** Kotlin forms of ViewAnimationHelper's scale animations (callers write view.hideWithScale()). */
fun View.hideWithScale() = ViewAnimationHelper.hideWithScale(this)

fun View.showWithScale() = ViewAnimationHelper.showWithScale(this)
