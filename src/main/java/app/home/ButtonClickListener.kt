/*
 * Routes one shared click handler to many screens. The integer kind picks a branch, and that
 * branch casts target and argument to the types it needs. A wrong pairing of kind and target fails
 * with ClassCastException on the first click, not when the listener is built. Each branch either
 * forwards the click to an adapter, fragment or view model, or opens a dialog whose buttons
 * accentButtons tints once it is shown. Any kind outside 0 to 8 falls through to the
 * goal-increment branch.
 */
package app.home

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import app.adapter.RouteAdapter
import app.adapter.SessionAdapter
import app.adapter.TemplateAdapter
import app.billing2.BillingStartType3Fragment
import app.drawing.PreviewRouteFragment
import app.drawing.RouteDeleteHandler
import app.model.FreeActivity
import app.model.Goal
import app.model.Trail
import app.model.RouteInfo
import app.model.User
import app.model.Workout
import app.onboarding.DismissListener
import app.result.DeleteWorkoutListener
import app.result.ResultFragment
import app.ui.LiveStyleFragment
import app.ui.ProfileDateSetListener
import app.ui.ProfileFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mibevan.fitness.App
import com.mibevan.fitness.MainActivity
import com.mibevan.fitness.R
import kotlin.jvm.internal.Ref
import java.util.Calendar
import kotlinx.coroutines.launch
import app.drawing.DialogShowColorizer

/**
 * kind is fixed at construction. target and argument have no static type, so each caller must pass
 * the exact types its kind's branch casts to.
 */
class ButtonClickListener(
    private val kind: Int,
    private val target: Any,
    private val argument: Any
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val context = target as Context
                val bottomSheet = argument as BottomSheetDialog
                // Targets the system app-details screen for this package. FLAG_ACTIVITY_NEW_TASK
                // lets startActivity run from a context that is not an activity.
                val settingsIntent = Intent().apply {
                    action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                    data = Uri.fromParts("package", "com.mibevan.fitness", null)
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    addCategory("android.intent.category.DEFAULT")
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                    addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                }
                context.startActivity(settingsIntent)
                // The sheet is dismissed only after startActivity returns. If the start throws,
                // the sheet stays open.
                bottomSheet.dismiss()
            }
            1 -> {
                // Cases 1 to 3 only hand the bound item to its adapter. Only case 1 adds a second
                // argument, the constant 1.
                val adapter = target as RouteAdapter
                val route = argument as Trail
                adapter.onItemClick(route, 1)
            }
            2 -> {
                val adapter = target as SessionAdapter
                val activity = argument as FreeActivity
                adapter.onItemClick(activity)
            }
            3 -> {
                val adapter = target as TemplateAdapter
                val routeInfo = argument as RouteInfo
                adapter.onItemClick(routeInfo)
            }
            4 -> {
                val clickCounter = target as Ref.IntRef
                val fragment = argument as BillingStartType3Fragment
                // The pre-decrement fires the close only when the counter hits exactly zero.
                // Starting at 3, the third click closes. Later clicks push it below zero, so it
                // never fires again.
                if (--clickCounter.element == 0) {
                    (fragment.requireActivity() as MainActivity).isBusy = true
                    // The busy flag is raised before the click is forwarded to the close button.
                    fragment.binding.itemClose.performClick()
                }
            }
            5 -> {
                val fragment = target as PreviewRouteFragment
                val route = argument as Trail
                val viewModel = fragment.viewModel
                val handler = RouteDeleteHandler(fragment)
                // Deletion runs in a coroutine launched from the view model, so the click returns
                // at once. RouteDeleteHandler receives whatever deleteRoute passes to its
                // callback.
                viewModel.launch {
                    viewModel.deleteRoute(route) { handler.invoke(it) }
                }
            }
            6 -> {
                val fragment = target as ResultFragment
                val workout = argument as Workout
                // The event is logged on every tap, before the user confirms. The workout is
                // removed only through the positive-button listener.
                App.Analytics.trackEvent("delete_activity", null)
                val dialog = AlertDialog.Builder(fragment.requireContext())
                    .setMessage("Do you really want to delete this  activity?")
                    .setPositiveButton("Delete", DeleteWorkoutListener(fragment, workout))
                    .setNegativeButton("Cancel", DismissListener(1))
                    .create()
                // Tinting waits for the show listener because AlertDialog.getButton returns null
                // until the dialog has been shown.
                dialog.setOnShowListener { accentButtons(dialog, fragment.requireContext()) }
                dialog.show()
            }
            7 -> {
                val fragment = target as LiveStyleFragment
                val user = argument as User
                // Disables the tapped view, re-enables styleActive and styleSedentary, and stores
                // lifestyle 1.
                view.isEnabled = false
                fragment.binding.liveStyle.styleActive.isEnabled = true
                fragment.binding.liveStyle.styleSedentary.isEnabled = true
                // The user is saved at once. This needs viewModel.value to be a HomeViewModel.
                user.lifestyle = 1
                (fragment.viewModel.value as HomeViewModel).saveUser(user)
            }
            8 -> {
                // The picker opens on the date held in fragment.calendar. ProfileDateSetListener
                // gets the chosen date together with this user.
                val fragment = target as ProfileFragment
                val user = argument as User
                // The month is zero-based, as the picker expects.
                val dialog = DatePickerDialog(
                    fragment.requireActivity(),
                    ProfileDateSetListener(fragment, user),
                    fragment.calendar.get(Calendar.YEAR),
                    fragment.calendar.get(Calendar.MONTH),
                    fragment.calendar.get(Calendar.DAY_OF_MONTH)
                )
                // DatePickerDialog extends AlertDialog, so the same tinting helper applies.
                dialog.setOnShowListener { accentButtons(dialog, fragment.requireContext()) }
                dialog.show()
            }
            else -> {
                // Every unmatched kind, including negatives, lands here. The goal is raised, then
                // the label is rewritten from its display value.
                val goal = target as Goal
                val textView = argument as TextView
                goal.increase()
                textView.text = goal.getDisplayValue()
            }
        }
    }

    // Both dialog buttons take the accent colour.
    private fun accentButtons(dialog: AlertDialog, context: Context) {
        val accent = context.resources.getColor(R.color.colorAccent)
        // The safe calls skip a button the dialog does not have.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(accent)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(accent)
    }
}
