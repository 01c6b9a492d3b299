/*
 * One listener handles clicks for many screens: elementId picks a fragment-specific action and arg
 * supplies the fragment it acts on. Several branches close a screen, go back, open a dialog or
 * navigate through the hosting activity. The resume branch also writes the stored run and restarts
 * tracking, and the last branch highlights a month on a chart.
 */
package app.errors

import android.content.Intent
import android.view.View
import app.billing2.BillingStartType3Fragment
import app.gallery.ActivityJumpCallback
import app.gallery.ArtFragment
import app.gallery.DrawingArtFragment
import app.gallery.GpsArtFragment
import app.gallery.SavedArtFragment
import app.home.DialogUtils
import app.model.RunSession
import app.onboarding.MapBaseFragment
import app.run.RunFragment
import app.run.StartFragment
import app.cyveno.StepsMonthFragment
import app.ui.ProfileFragment
import com.github.mikephil.charting.highlight.Highlight
import com.mibevan.fitness.App
import com.mibevan.fitness.MainActivity
import com.mibevan.fitness.PolicyActivity
import com.mibevan.fitness.R
import com.mibevan.fitness.fragments.MapFragment
import com.mibevan.fitness.fragments.MapResultFragment

/**
 * elementId picks the action; arg must be the type that branch casts to, or the click throws
 * ClassCastException.
 * Codes from 4 up are handled here.
 */
class ClickListener(val elementId: Int, val arg: Any?) : View.OnClickListener {

    override fun onClick(view: View) {
        when (elementId) {
            // The fragment is cast to its concrete type but used through MapBaseFragment for
            // onCloseClick, as is the next branch.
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
                // The rate dialog gets an ActivityJumpCallback built around this fragment.
                DialogUtils.DialogHelper.showRateDialogOnce(context, ActivityJumpCallback(artFragment))
            }
            7 -> {
                val drawingArtFragment = arg as DrawingArtFragment
                drawingArtFragment.requireActivity().onBackPressed()
            }
            8 -> {
                // The hosting activity must be MainActivity or the cast throws; the same holds for
                // codes 9 and 11.
                val gpsArtFragment = arg as GpsArtFragment
                (gpsArtFragment.requireActivity() as MainActivity).openOverviewScreen()
            }
            9 -> {
                val savedArtFragment = arg as SavedArtFragment
                (savedArtFragment.requireActivity() as MainActivity).openMyRoutes()
            }
            10 -> {
                val billingStartType3Fragment = arg as BillingStartType3Fragment
                val context = billingStartType3Fragment.requireContext()
                val url = billingStartType3Fragment.getString(R.string.terms)
                // PolicyActivity is started from the fragment's context with the terms string
                // resource.
                val intent = Intent(context, PolicyActivity::class.java)
                // The terms URL is passed under the "url" extra.
                intent.putExtra("url", url)
                context.startActivity(intent)
            }
            11 -> {
                val profileFragment = arg as ProfileFragment
                (profileFragment.requireActivity() as MainActivity).openOverviewScreen()
            }
            12 -> {
                val runFragment = arg as RunFragment
                App.Analytics.trackEvent("training_continue", null)
                // The buttons swap and the timer starts before the run is read, so the screen
                // shows running even when no run is found.
                runFragment.binding.resumeButton.visibility = View.GONE
                runFragment.binding.pauseButton.visibility = View.VISIBLE
                runFragment.startTimer()
                // If no run matches runId, saving, location tracking and the running flag are all
                // left alone.
                val route = runFragment.runDao().getRun(runFragment.runId)
                if (route != null) {
                    val segments = route.segments
                    // A segment starting now with the route's type is appended, so a run paused
                    // once and then resumed gains its second segment here; with null segments the
                    // run is still saved unchanged.
                    if (segments != null) {
                        val type = route.routeType
                        val segment = RunSession.Segment()
                        segment.setStartTime(System.currentTimeMillis())
                        segment.setType(type)
                        segments.add(segment)
                    }
                    runFragment.runDao().updateRun(route)
                    runFragment.toggleLocationService(true)
                    runFragment.setTimerRunning(true)
                }
            }
            13 -> {
                val startFragment = arg as StartFragment
                App.Analytics.trackEvent("start_training", null)
                // The mode is set to standard only when one is selected; training starts in either
                // case.
                val selectedMode = startFragment.selectedMode
                if (selectedMode != null) {
                    selectedMode.setType("standard")
                }
                startFragment.startTraining()
            }
            else -> {
                // Every code not matched above, including any below 4, lands here, so arg must be
                // a StepsMonthFragment.
                val cyveNoFragment = arg as StepsMonthFragment
                // selectedMonth counts from 1 and the chart's x from 0: month 3 highlights x 2 in
                // data set 0, with -1 as the third argument.
                val highlight = Highlight((cyveNoFragment.selectedMonth - 1).toFloat(), 0, -1)
                cyveNoFragment.binding.layoutDates.chart.highlightValue(highlight, true)
            }
        }
    }
}
