/*
 * Starts a subscription purchase when its button is clicked. It first increments a stored press
 * counter and reports the offer's product id with the new count. It then hands the offer and the
 * current shared show count to the host MainActivity.
 */
package app.billing2

import android.content.SharedPreferences
import android.view.View
import app.billing.ProductOffer
import app.onboarding.BaseViewModelFragment
import com.mibevan.fitness.App
import com.mibevan.fitness.MainActivity
import kotlin.jvm.internal.Ref.IntRef

class PurchaseClickListener(
    private val preferences: SharedPreferences,
    private val offer: ProductOffer,
    private val fragment: BaseViewModelFragment,
    private val counter: IntRef,
    private val kind: Int
) : View.OnClickListener{
    override fun onClick(view: View?) {

        // kind 0 requires a BillingBoardType4Fragment and any other value a
        // BillingStartType3Fragment; a mismatch throws ClassCastException on click.
        when(kind){
            0 ->
                (fragment as BillingBoardType4Fragment).run {
                    // With no stored value the default is 1, so the first press stores 2 and
                    // reports "2".
                    preferences.getInt("press_show", 1)
                        .also {
                            preferences.edit().putInt("press_show", it + 1).apply()

                            App.trackPaymentScreenShow(offer.productId, (it + 1).toString())
                        }
                    (requireActivity() as MainActivity).startSubscriptionPurchase(offer, counter.element)
                }

            else -> (fragment as BillingStartType3Fragment).run {
                // Same counting as the kind 0 branch: the stored value plus one is saved and
                // reported.
                preferences.getInt("press_show", 1)
                    .also {
                        preferences.edit().putInt("press_show", it + 1).apply()

                        App.trackPaymentScreenShow(offer.productId, (it + 1).toString())
                    }
                (requireActivity() as MainActivity).startSubscriptionPurchase(offer, counter.element)
            }
        }
    }
}
