/*
 * Handles a plan tap: it raises the stored "press_show" counter, reports the new value with the
 * product ID, then starts the purchase through MainActivity, passing the shared count.
 */
package app.billing2

import android.content.SharedPreferences
import android.view.View
import app.billing.ProductOffer
import com.mibevan.fitness.App
import com.mibevan.fitness.MainActivity
import kotlin.jvm.internal.Ref

// Launches subscription purchase for plan.
class PlanClickListener(
    val prefs: SharedPreferences, val plan: ProductOffer,
    val fragment: BillingStartType3Fragment,
    val count: Ref.IntRef
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The default is 1, so the first tap stores and reports 2.
        val pressShowCount = prefs.getInt("press_show", 1)
        prefs.edit().putInt("press_show", pressShowCount + 1).apply()
        App.trackPaymentScreenShow(plan.productId, (pressShowCount + 1).toString())
        val activity = fragment.requireActivity() as MainActivity
        activity.startSubscriptionPurchase(plan, count.element)

    }
}
