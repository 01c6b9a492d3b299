/*
 * Reads the switch state at click time and picks the matching plan from the shared refs. It then
 * updates the price visibility and the quarterly label, and rebinds the quarterly button to a
 * purchase of that plan.
 */
package app.billing2

import android.content.SharedPreferences
import android.view.View
import app.billing.ProductOffer
import kotlin.jvm.internal.Ref

/**
 * The trial switch of the quarterly plan: on, the quarterly button buys the plan with the free
 * trial; off, the plan without it.
 */
class TrialSwitchListener(
    private val fragment: BillingStartType3Fragment,
    private val trialPlan: Ref.ObjectRef<ProductOffer?>,
    private val noTrialPlan: Ref.ObjectRef<ProductOffer?>,
    private val preferences: SharedPreferences,
    private val count: Ref.IntRef
) : View.OnClickListener {
    override fun onClick(view: View) {
        val trial = fragment.binding.itemSwitch.isChecked
        // The refs are read on every click, so plans loaded after setup are seen. If the needed
        // plan is still null, nothing changes.
        val plan = (if (trial) trialPlan.element else noTrialPlan.element) ?: return
        // INVISIBLE keeps the price's space, so the layout doesn't shift when the switch toggles.
        fragment.binding.itemBillingPrice.visibility = if (trial) View.VISIBLE else View.INVISIBLE
        fragment.binding.itemQuarter.text =
            if (trial) "Try 3 days free" else "Subscribe Quarterly\n${plan.price}"
        // Kind 1 selects the BillingStartType3Fragment branch of PurchaseClickListener.
        fragment.binding.buttonQuarter.setOnClickListener(PurchaseClickListener(preferences, plan, fragment, count, 1))
    }
}
