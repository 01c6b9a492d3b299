/*
 * Handles clicks for two screens through one listener, with the type code set by whichever
 * secondary constructor was used: 1 for the billing offer button and 0 for the onboarding Next
 * button. The four untyped slots hold constructor arguments in a fixed order and are cast back in
 * onClick, so each constructor's argument order must match those casts. For onboarding, each click
 * checks which step layout of the UserSetupFragment is visible, hides it, shows the next one, logs
 * an event and may bind a new adapter. On the first step it waits on the FCM token task instead.
 * The billing branch counts presses in SharedPreferences and then starts the purchase.
 */
package app.onboarding

import android.content.Context
import android.content.SharedPreferences
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.GoalBoardAdapter
import app.adapter.GoalSimpleAdapter
import app.billing.ProductOffer
import app.billing2.BillingStartType3Fragment
import app.home.FitnessCallback
import app.home.HideAnimationListener
import app.home.hideWithScale
import app.model.SelectableTag
import com.google.firebase.messaging.FirebaseMessaging
import com.mibevan.fitness.App
import com.mibevan.fitness.MainActivity
import kotlin.jvm.internal.Ref.IntRef

/**
 * Only the two secondary constructors below can call this private constructor, so each type code
 * is always paired with the slot contents that onClick casts for it.
 */
class OnboardingClickListener private constructor(
    private val type: Int,
    private val first: Any,
    private val second: Any,
    private val third: Any,
    private val fourth: Any
) : View.OnClickListener {

    // Offer button on the billing screen
    constructor(
        prefs: SharedPreferences,
        offer: ProductOffer,
        fragment: BillingStartType3Fragment,
        position: IntRef
    ) : this(1, prefs, offer, fragment, position)

    // "Next" button of the onboarding steps
    constructor(
        fragment: UserSetupFragment,
        genders: ArrayList<SelectableTag>,
        activity: MainActivity,
        levels: ArrayList<SelectableTag>
    ) : this(0, fragment, genders, levels, activity)

    /**
     * Any type other than 0 takes the billing path.
     */
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                // For type 0 the slots are fragment, genders, levels and activity, in that order,
                // as the secondary constructor passes them: third is levels and fourth is the
                // activity, which differs from that constructor's parameter order.
                val fragment = first as UserSetupFragment
                @Suppress("UNCHECKED_CAST")
                val genders = second as ArrayList<SelectableTag>
                val activity = fourth as MainActivity
                @Suppress("UNCHECKED_CAST")
                val levels = third as ArrayList<SelectableTag>
                // While the first screen is shown, the next step is left to FitnessCallback (the FCM token listener).
                if ((fragment.binding.layout1.root.visibility == View.VISIBLE)) {
                    // Nothing else happens on this click; addOnCompleteListener runs the callback
                    // when the token task finishes, whether it succeeded or failed.
                    FirebaseMessaging.getInstance().token.addOnCompleteListener(
                        FitnessCallback(fragment, view, activity)
                    )
                } else {
                    // Both values are assigned on every path that reaches the adapter assignment
                    // at the end; paths that return early leave them unset, which Kotlin's
                    // definite-assignment check allows.
                    val recyclerView: RecyclerView
                    val adapter: RecyclerView.Adapter<*>
                    // From the name step the click moves on to the gender step.
                    if ((fragment.binding.layoutName.root.visibility == View.VISIBLE)) {
                        val nameLayout = fragment.binding.layoutName.root
                        nameLayout.hideWithScale()
                        fragment.binding.buttonLogin.hideWithScale()
                        // The typed name is logged as the event value before the keyboard is
                        // closed.
                        App.logEvent("onboarding_1", fragment.binding.layoutName.itemName.text.toString())
                        (fragment.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                            .hideSoftInputFromWindow(view.windowToken, 0)
                        // Progress moves from 1, set on the name step by TokenResultHandler, to 2
                        // here, and to 6 at the favorite step.
                        fragment.binding.layoutGender.root.visibility = View.VISIBLE
                        fragment.binding.progressBar.progress = 2
                        recyclerView = fragment.binding.layoutGender.recyclerView
                        // Gender choices are handled by a GenderChosenHandler, which receives the
                        // levels list and the clicked Next view.
                        adapter =
                            GoalSimpleAdapter(
                                fragment.requireContext(),
                                genders,
                                GenderChosenHandler(
                                    fragment,
                                    levels,
                                    view
                                )
                            )
                    } else {
                        // With the favorite layout hidden: from the goals step the height and
                        // weight step opens; from that step the user is saved and the board state
                        // set to 2 (the generating board). Either way, no adapter is set.
                        if ((fragment.binding.layoutFavorite.root.visibility != View.VISIBLE)) {
                            // After the goals comes the height and weight step.
                            if ((fragment.binding.layoutGoals.root.visibility == View.VISIBLE)) {
                                App.logEvent("onboarding_7", fragment.user.selectedGoalNames)
                                fragment.binding.layoutGoals.root.visibility = View.GONE
                                // layout4 is the height and weight step; PickerDialogClickListener
                                // enables its Next button once both values are non-zero.
                                fragment.binding.layout4.root.visibility = View.VISIBLE
                            } else if ((fragment.binding.layout4.root.visibility == View.VISIBLE)) {
                                // Last step: save the user and leave the onboarding.
                                // Insert-or-replace: a new user has no row yet.
                                fragment.viewModel.repository.database.dao().insertUser(fragment.user)
                                (fragment.requireActivity() as MainActivity).setBoardState(2)
                            }
                            // Returning skips the adapter assignment at the end, so the current
                            // RecyclerView adapters stay as they are.
                            return
                        }
                        // Execution reaches this point only while the favorite layout is visible;
                        // the click moves from the favorite step to the goals step.
                        App.logEvent("onboarding_favorite", fragment.user.selectedTagNames)
                        fragment.binding.progressBar.progress = 6
                        // The Next button is disabled on entering the goals step, and nothing in
                        // this method enables it again.
                        view.isEnabled = false
                        fragment.binding.layoutGoals.root.visibility = View.VISIBLE
                        val favoriteLayout = fragment.binding.layoutFavorite.root
                        if (favoriteLayout.visibility == View.VISIBLE) {
                            // Visibility is set to GONE before the animation starts, and the
                            // layout itself is passed to HideAnimationListener.
                            favoriteLayout.visibility = View.GONE
                            // Shrink the layout towards its center
                            val animation = ScaleAnimation(
                                1.0f, 0.0f, 1.0f, 0.0f,
                                Animation.RELATIVE_TO_SELF, 0.5f,
                                Animation.RELATIVE_TO_SELF, 0.5f
                            )
                            // The shrink lasts 200 ms; fillAfter keeps the zero-scale end frame
                            // applied afterwards, so the layout does not snap back to full size.
                            animation.duration = 200L
                            animation.fillAfter = true
                            animation.setAnimationListener(HideAnimationListener(favoriteLayout))
                            favoriteLayout.startAnimation(animation)
                        }
                        // If the user has no goals, the click ends here: the goals layout is
                        // already visible but has no adapter bound.
                        val goals = fragment.user.userGoals ?: return
                        recyclerView = fragment.binding.layoutGoals.recyclerView
                        adapter = GoalBoardAdapter(fragment.requireContext(), goals, LoginEnableListener(fragment))
                    }
                    recyclerView.adapter = adapter
                }
            }
            else -> {
                // For the billing type the slots follow that constructor's order: prefs, offer,
                // fragment, position.
                val prefs = first as SharedPreferences
                val offer = second as ProductOffer
                val fragment = third as BillingStartType3Fragment
                // IntRef is a shared mutable box, so the purchase uses the position as it stands
                // at click time, not at listener creation.
                val position = fourth as IntRef
                // press_show starts at 1 when unset. The first press reads 1, stores 2 and reports
                // "2"; the next press reports "3".
                val count = prefs.getInt("press_show", 1)
                prefs.edit().putInt("press_show", count + 1).apply()
                App.trackPaymentScreenShow(offer.productId, (count + 1).toString())
                (fragment.requireActivity() as MainActivity).startSubscriptionPurchase(offer, position.element)
            }
        }
    }
}
