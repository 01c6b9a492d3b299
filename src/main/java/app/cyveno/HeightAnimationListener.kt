/*
 * Each animation frame reads the Int value of heightAnimator (not the passed animator) and sets it
 * as rootCalendar's height, assigning layoutParams back so the view lays out again.
 */
package app.cyveno

import android.animation.ValueAnimator

class HeightAnimationListener(val heightAnimator: ValueAnimator, val fragment: StepsMonthFragment) :

    ValueAnimator.AnimatorUpdateListener {

    override
    fun onAnimationUpdate(animator: ValueAnimator) {
        fragment.run {
            with(heightAnimator.animatedValue as Int) {
                fragment.binding.rootCalendar.layoutParams.run {
                    height = this@with
                    fragment.binding.rootCalendar.layoutParams = this
                }
            }
        }
    }
}
