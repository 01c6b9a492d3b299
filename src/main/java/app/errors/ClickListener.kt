package app.errors

import android.content.Intent
import android.text.method.PasswordTransformationMethod
import android.view.View
import app.billing2.BillingStartType3Fragment
import app.gallery.ActivityJumpCallback
import app.gallery.ArtFragment
import app.gallery.DrawingArtFragment
import app.gallery.GpsArtFragment
import app.gallery.SavedArtFragment
import app.home.DialogUtils
import app.model.Route
import app.onboarding.MapBaseFragment
import app.run.RunFragment
import app.run.StartFragment
import app.cyveno.CyveNoFragment
import app.ui.ProfileFragment
import com.github.mikephil.charting.charts.LineChart
import com.mibevan.fitness.App
import com.mibevan.fitness.MainActivity
import com.mibevan.fitness.PolicyActivity
import com.mibevan.fitness.R
import com.mibevan.fitness.fragments.MapFragment
import com.mibevan.fitness.fragments.MapResultFragment
import app.errors.k0_2

/**
 * elementId picks the action; arg must be the type that branch casts to, or the click throws
 * ClassCastException.
 */
class ClickListener(val elementId: Int, val arg: Any?) : View.OnClickListener {

    override fun onClick(view: View) {
        when (elementId) {
            0 -> {
                val dialog = arg as k0_2
                dialog.cancel()
            }
            1 -> {
                val delegate = arg as u8.f_2
                val editText = delegate.e
                // Nothing happens, q() included, when there is no edit text.
                if (editText != null) {
                    val text = editText.text
                    text?.clear()
                    delegate.q()
                }
            }
            2 -> (arg as u8.m_2).u()
            3 -> {
                val delegate = arg as u8.u_2
                val textView = delegate.f
                if (textView != null) {
                    // Changing the transformation method can move the cursor, so the selection end
                    // is saved first and restored afterwards.
                    val selectionEnd = textView.selectionEnd
                    val current = delegate.f
                    // toggles between hidden and visible password text
                    val method = if (current != null && current.transformationMethod is PasswordTransformationMethod) null else PasswordTransformationMethod.getInstance()
                    delegate.f.transformationMethod = method
                    // selectionEnd is -1 when there is no selection, so it is not restored then.
                    if (selectionEnd >= 0) {
                        delegate.f.setSelection(selectionEnd)
                    }
                    delegate.q()
                }
            }
            4 -> {
                val mapBaseFragment: MapBaseFragment = arg as MapFragment
                mapBaseFragment.onCloseClick()
            }
            5 -> {
                val mapBaseFragment: MapBaseFragment = arg as MapResultFragment
                mapBaseFragment.onCloseClick()
            }
            6 -> {
                val artFragment = arg as ArtFragment
                val context = artFragment.requireContext()
                DialogUtils.showRateDialogOnce(context, ActivityJumpCallback(artFragment))
            }
            7 -> {
                val drawingArtFragment = arg as DrawingArtFragment
                drawingArtFragment.requireActivity().onBackPressed()
            }
            8 -> {
                val gpsArtFragment = arg as GpsArtFragment
                (gpsArtFragment.requireActivity() as MainActivity).openOverviewScreen()
            }
            9 -> {
                val savedArtFragment = arg as SavedArtFragment
                (savedArtFragment.requireActivity() as MainActivity).openSecondaryScreen()
            }
            10 -> {
                val billingStartType3Fragment = arg as BillingStartType3Fragment
                val context = billingStartType3Fragment.requireContext()
                val string = billingStartType3Fragment.getString(R.string.terms)
                val intent = Intent(context, PolicyActivity::class.java)
                // The terms string is passed under the "url" extra.
                intent.putExtra("url", string)
                context.startActivity(intent)
            }
            11 -> {
                val profileFragment = arg as ProfileFragment
                (profileFragment.requireActivity() as MainActivity).openOverviewScreen()
            }
            12 -> {
                val runFragment = arg as RunFragment
                App.Analytics.trackEvent("training_continue ", null)
                // Hides the paused controls and shows the running ones before the timer restarts.
                runFragment.getBinding().pausedControls.visibility = View.GONE
                runFragment.getBinding().runningControls.visibility = View.VISIBLE
                runFragment.startTimer()
                // Without a stored route, only the UI and timer change; tracking and running are
                // not switched on.
                val route = runFragment.getRepository().getRoute(runFragment.runId)
                if (route != null) {
                    val segments = route.getSegments()
                    if (segments != null) {
                        runFragment.getRepository()
                        val type = route.getType()
                        val segment = Route.Segment()
                        // The new segment starts now and takes the route's type.
                        segment.setStartTime(System.currentTimeMillis())
                        segment.setType(type)
                        segments.add(segment)
                    }
                    // The route is saved even when it has no segment list to extend.
                    runFragment.getRepository().updateRoute(route)
                    runFragment.setLocationTracking(true)
                    runFragment.setRunning(true)
                }
            }
            13 -> {
                val startFragment = arg as StartFragment
                App.Analytics.trackEvent("start_training", null)
                val selectedMode = startFragment.selectedMode
                if (selectedMode != null) {
                    // The selected mode is forced to "standard"; with no mode selected, training
                    // still starts.
                    selectedMode.setType("standard")
                }
                startFragment.startTraining()
            }
            else -> {
                val cyveNoFragment = arg as CyveNoFragment
                // One less than selectedMonth is passed, e.g. month 3 gives 2.
                val highlight = b5.b_2(cyveNoFragment.selectedMonth - 1)
                (cyveNoFragment.getBinding().chartLayout.chart as LineChart).e(highlight)
            }
        }
    }
}
