/*
 * Turns one View.OnClickListener class into many click handlers: the integer action picks a
 * branch, and that branch casts target to the screen or adapter it belongs to. The branches open
 * the policy page, move between fragments, launch the store listing, pause a run, start training
 * or highlight a chart point. Nothing is stored between clicks; all state lives in the target and
 * its activity, and the clicked view is ignored.
 */
package app.home

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.github.mikephil.charting.charts.LineChart
import com.mibevan.fitness.App
import com.mibevan.fitness.MainActivity
import com.mibevan.fitness.PolicyActivity
import com.mibevan.fitness.R
import app.billing2.BillingBoardType4Fragment
import app.billing2.BillingStartType3Fragment
import app.databinding.ChartBinding
import app.run.StartFragment
import com.github.mikephil.charting.highlight.Highlight
import app.drawing.PreviewRouteFragment
import app.gallery.ArtFragment
import app.gallery.RoutedArtFragment
import app.gallery.SavedArtFragment
import app.gallery.TemplateArtFragment
import app.onboarding.HomeFragment
import app.run.RunFragment
import app.cyveno.StepsDayFragment
import app.ui.GoalsFragment
import app.ui.ProfileFragment
import app.ui.SettingsFragment

/**
 * The action code decides how target is cast. A target of the wrong type throws ClassCastException
 * on click; 13 starts the goal-mode workout, and other codes outside 0 to 11 take the
 * StepsDayFragment branch.
 */
class ActionClickListener(@JvmField val action: Int, @JvmField val target: Any): View.OnClickListener {

    // The same with the arguments in the other order (PreviewRouteFragment passes them so).
    constructor(target: Any, action: Int) : this(action, target)

    override fun onClick(view: View?) {
        when (action) {
            // Code 0 uses the activity itself as the context and passes the privacy string
            // resource to PolicyActivity under the "url" extra.
            0 -> {
                val activity = target as BaseActivity
                val url = activity.resources.getString(R.string.privacy)
                val intent = Intent(activity, PolicyActivity::class.java)
                intent.putExtra("url", url)
                activity.startActivity(intent)
            }
            1 -> {
                val fragment = target as ArtFragment
                val defaultValue = ArtFragment.DEFAULT_VALUE
                val activity = fragment.requireActivity() as MainActivity
                // artSource is reset to 0 before the template list opens, and addToBackStack lets
                // the back button return to the previous art screen.
                activity.viewModel.artSource = 0
                val transaction = activity.supportFragmentManager.beginTransaction()
                transaction.replace(R.id.contentArt, TemplateArtFragment())
                transaction.addToBackStack(null)
                transaction.commit()
            }
            2 -> {
                val fragment = target as RoutedArtFragment
                val defaultValue = RoutedArtFragment.DEFAULT_VALUE
                // Codes 2 and 7 only forward to the activity's back handling, so they close
                // whatever the back stack or activity would close.
                fragment.requireActivity().onBackPressed()
            }
            3 -> {
                val fragment = target as SavedArtFragment
                val defaultValue = SavedArtFragment.DEFAULT_VALUE
                // The fragment in content_frame must be a HomeFragment or the cast throws; the
                // safe calls after it turn a missing art fragment or binding into a silent no-op,
                // and otherwise the pager moves to its first tab.
                val parent = fragment.requireActivity().supportFragmentManager.findFragmentById(R.id.content_frame)
                val pager = (parent as HomeFragment).artFragment?.binding?.tabContentArt as ViewPager2?
                pager?.setCurrentItem(0)
            }
            // Codes 4 and 6 follow the pattern of code 0 but take the terms or privacy string from
            // the fragment's resources.
            4 -> {
                val fragment = target as BillingBoardType4Fragment
                val initialPage = BillingBoardType4Fragment.INITIAL_PAGE
                val context = fragment.requireContext()
                val url = fragment.getString(R.string.terms)
                val intent = Intent(fragment.requireContext(), PolicyActivity::class.java)
                intent.putExtra("url", url)
                context.startActivity(intent)
            }
            5 -> {
                val adapter = target as BillingBoardType4Fragment.BoardAdapter
                val analytics = App.firebaseAnalytics
                App.logEvent("onboarding_boarding_pass_free", null)
                // The free-pass click is logged first, then the board advances to state 4 through
                // the adapter's activity.
                adapter.activity.setBoardState(4)
            }
            6 -> {
                val fragment = target as BillingStartType3Fragment
                val defaultIndex = BillingStartType3Fragment.DEFAULT_INDEX
                val context = fragment.requireContext()
                val url = fragment.getString(R.string.privacy)
                val intent = Intent(context, PolicyActivity::class.java)
                intent.putExtra("url", url)
                context.startActivity(intent)
            }
            7 -> {
                val fragment = target as PreviewRouteFragment
                val resultNone = PreviewRouteFragment.RESULT_NONE
                fragment.requireActivity().onBackPressed()
            }
            8 -> {
                val fragment = target as SettingsFragment
                val defaultValue = SettingsFragment.DEFAULT_VALUE
                val context = fragment.requireContext()
                val packageName = context.packageName
                // The market scheme is tried first; when no app handles it,
                // ActivityNotFoundException sends the same package id to the Play Store web page.
                try { context.startActivity(Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$packageName"))) }
                catch (e: ActivityNotFoundException) {
                    context.startActivity(Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))) }
            }
            9 -> {
                val fragment = target as GoalsFragment
                val defaultValue = GoalsFragment.DEFAULT_VALUE
                (fragment.requireActivity() as MainActivity).openSettingsScreen()
            }
            10 -> {
                val fragment = target as ProfileFragment
                val defaultValue = ProfileFragment.DEFAULT_VALUE
                val activity = fragment.requireActivity() as MainActivity
                val transaction = activity.supportFragmentManager.beginTransaction()
                // No back stack entry is added, so Back does not return to the profile screen.
                transaction.replace(R.id.content_frame, GoalsFragment())
                transaction.commit()
            }
            11 -> {
                val fragment = target as RunFragment
                val zero = RunFragment.ZERO
                val analytics = App.firebaseAnalytics
                App.logEvent("training_paused", null)
                // Pausing updates the screen first: the timer stops, resume replaces pause, and
                // postUpdate and refreshStats run before the stored route is touched.
                fragment.binding.timerView.stop()
                fragment.binding.resumeButton.visibility = View.VISIBLE
                fragment.binding.pauseButton.visibility = View.GONE
                fragment.postUpdate()
                fragment.refreshStats()
                // The route is looked up by runId; when none is found, the timer flag and location
                // service are left unchanged.
                val route = fragment.runDao().getRoute(fragment.runId)
                route?.apply {
                    // Close the last segment at the moment of pausing
                    segments?.apply { this[size - 1].endTime = System.currentTimeMillis() }
                    // The closed segment is written back before the timer flag is cleared and
                    // location tracking is switched off.
                    fragment.runDao().updateRoute(route)
                    fragment.setTimerRunning(false)
                    fragment.toggleLocationService(false)
                }
            }
            13 -> {
                val fragment = target as StartFragment
                fragment.startTraining()
            }
            else -> {
                val fragment = target as StepsDayFragment
                val initialPosition = StepsDayFragment.INITIAL_POSITION
                // The chart's x value and stack index are both selectPosition minus one, on data
                // set 0; for selectPosition 3 the point at x 2.0 is highlighted, and true makes
                // the chart call its selection listener.
                val selection = Highlight((fragment.selectPosition - 1).toFloat(), 0, fragment.selectPosition - 1)
                ((fragment.binding.layoutDates as ChartBinding).container as LineChart).highlightValue(selection, true)
            }
        }
    }
}
