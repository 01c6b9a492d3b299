/*
 * Shows the summary of one finished workout that arrives serialized in the host activity's intent:
 * its date, speed, distance, calories, a goal-progress arc, goal text and a map child fragment.
 * onViewCreated looks up every required child view, builds the RunStatusBinding from them, and
 * then fills it. The activity-scoped HomeViewModel supplies the current user, whose unit setting
 * overrides the workout's before any formatting. The map fragment's listener switches the map row
 * between a third of the frame and the full frame through sizeMap, and shows or hides tabs with a
 * 200 ms scale animation. sizeMap reads binding, so it works only after onViewCreated has assigned
 * it.
 */
package app.result

import com.mibevan.fitness.data.WorkoutWeb
import android.annotation.SuppressLint
import android.content.res.Resources
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import app.action.ButtonClickAction
import app.databinding.RunStatusBinding
import app.databinding.WorkoutStatsBinding
import app.home.ButtonClickListener
import app.home.DialogClickListener
import app.home.HideAnimationListener
import app.home.HomeViewModel
import app.home.ShowAnimationListener
import app.viewmodel.ViewModelFactory
import app.workout.WorkoutTypes
import com.mibevan.fitness.R
import app.model.Workout
import com.mibevan.fitness.fragments.MapResultFragment
import com.mibevan.fitness.view.TimerView
import me.bastanfar.semicirclearcprogressbar.SemiCircleArcProgressBar
import java.text.SimpleDateFormat

/**
 * Expects a host activity whose intent carries a WorkoutWeb under the key "workoutWeb"; the
 * workout is read from the intent each time the view is created and is not kept in a field.
 */
class ResultFragment : Fragment(R.layout.fragment_result) {

    companion object {

        /**
         * Has the same value as Activity.RESULT_CANCELED; it is set on the host activity as soon
         * as the view exists, so the activity reports a cancel unless other code sets another
         * result later.
         */
        const val RESULT_CANCELED = 0
    }

    /**
     * Uses the system-wide display density rather than this fragment's context, and truncates
     * toward zero; at density 2.75, 14 dp gives 38.5 and returns 38.
     */
    fun dpToPx(dp: Int): Int {
        val px = dp * Resources.getSystem().displayMetrics.density
        return px.toInt()
    }

    /**
     * Created on first use and scoped to the activity, so other fragments of the same activity get
     * the same instance; the factory builds it with the application context. First access needs
     * the fragment attached, since requireActivity throws otherwise.
     */
    val viewModel : HomeViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelFactory { HomeViewModel(requireActivity().applicationContext) }).get(HomeViewModel::class.java)
    }

    /**
     * Assigned only in onViewCreated; sizeMap and the map listener read it, so any use before then
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: RunStatusBinding

    /**
     * Runs in three stages: binding the views, wiring the map listener and click handlers, then
     * filling texts and progress from the workout according to its goal type.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every child view is required; a missing one is reported by its resource name
        fun missingView(id: Int): Nothing =
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val goalData = ViewBindings.findChildViewById<TimerView>(view, R.id.goalData) ?: missingView(R.id.goalData)
        val goalDataOf = ViewBindings.findChildViewById<TextView>(view, R.id.goalDataOf) ?: missingView(R.id.goalDataOf)
        val itemBack = ViewBindings.findChildViewById<ImageView>(view, R.id.itemBack) ?: missingView(R.id.itemBack)
        val itemDelete = ViewBindings.findChildViewById<ImageView>(view, R.id.itemDelete) ?: missingView(R.id.itemDelete)
        val itemHeader = ViewBindings.findChildViewById<ImageView>(view, R.id.itemHeader) ?: missingView(R.id.itemHeader)
        val itemShare = ViewBindings.findChildViewById<ImageView>(view, R.id.itemShare) ?: missingView(R.id.itemShare)
        val itemWorkTitle = ViewBindings.findChildViewById<TextView>(view, R.id.itemWorkTitle) ?: missingView(R.id.itemWorkTitle)
        val layoutDataRun = ViewBindings.findChildViewById<View>(view, R.id.layoutDataRun) ?: missingView(R.id.layoutDataRun)
        val detail = WorkoutStatsBinding.bind(layoutDataRun)
        val layoutMap = ViewBindings.findChildViewById<LinearLayout>(view, R.id.layoutMap) ?: missingView(R.id.layoutMap)
        val layoutProgress = ViewBindings.findChildViewById<LinearLayout>(view, R.id.layoutProgress) ?: missingView(R.id.layoutProgress)
        val layoutRun = ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.layoutRun) ?: missingView(R.id.layoutRun)
        val modeType = ViewBindings.findChildViewById<TextView>(view, R.id.modeType) ?: missingView(R.id.modeType)
        val progressBarRun = ViewBindings.findChildViewById<SemiCircleArcProgressBar>(view, R.id.progressBarRun) ?: missingView(R.id.progressBarRun)
        val textDate = ViewBindings.findChildViewById<TextView>(view, R.id.textDate) ?: missingView(R.id.textDate)
        val typeModel = ViewBindings.findChildViewById<TextView>(view, R.id.typeModel) ?: missingView(R.id.typeModel)
        // The root view must be a FrameLayout or this cast throws ClassCastException.
        binding = RunStatusBinding(view as FrameLayout, goalData, goalDataOf, itemBack, itemDelete, itemHeader,
                itemShare, itemWorkTitle, detail, layoutMap, layoutProgress, layoutRun, modeType, progressBarRun,
                textDate, typeModel)

        requireActivity().setResult(RESULT_CANCELED)

        // The layout must hold the map as a child fragment of exactly this type; otherwise the
        // cast throws.
        val map = childFragmentManager.findFragmentById(R.id.mapFragment) as MapResultFragment
        map.listener = object : MapResultFragment.MapResultListener {
            override fun onPreviewStart() {
                val tabs = binding.tabs
                // Animates only when tabs is gone, so repeated preview starts do not restart the
                // grow; the view is made visible first so the scale from zero to full size,
                // centred on itself, can be seen.
                if (tabs.isGone) {
                    tabs.isVisible = true
                    tabs.startAnimation(ScaleAnimation(
                            0f,
                            1f,
                            0f,
                            1f,
                            Animation.RELATIVE_TO_SELF,
                            0.5f,
                            Animation.RELATIVE_TO_SELF,
                            0.5f
                    ).apply {
                        duration = 200
                        fillAfter = true
                        setAnimationListener(ShowAnimationListener(tabs))
                    })
                }
                // Shrinks the map back to a third of the frame; the resize is queued on the main
                // thread instead of run inside this callback.
                binding.tabs.post { sizeMap(false) }
            }

            override fun onPreviewEnd() {
                // The map takes the whole frame height, queued the same way as the shrink in
                // onPreviewStart.
                binding.frame.post { sizeMap(true) }
                // The enlarged map shows its close button, which brings the result back.
                map.binding.layoutControlMap.isVisible = true

                val tabs: LinearLayoutCompat = binding.tabs
                // Mirrors onPreviewStart: tabs is marked invisible before the shrink animation
                // starts, and fillAfter keeps the last frame at zero scale.
                if (tabs.isVisible) {
                    tabs.isVisible = false
                    tabs.startAnimation(ScaleAnimation(
                            1f,
                            0f,
                            1f,
                            0f,
                            Animation.RELATIVE_TO_SELF,
                            0.5f,
                            Animation.RELATIVE_TO_SELF,
                            0.5f
                    ).apply {
                        duration = 200
                        fillAfter = true
                        setAnimationListener(HideAnimationListener(tabs))
                    })
                }
            }

            override fun onSnapshotReady(bitmap: Bitmap) {
                // The snapshot can arrive after the fragment is detached; isAdded keeps the
                // callback from touching its views then.
                if (isAdded) {
                    binding.icon3.setImageBitmap(bitmap)
                }
            }
        }

        // Throws if the extra is missing or of another type, because the cast is to a non-null
        // type.
        val workout = requireActivity().intent.getSerializableExtra("workoutWeb") as WorkoutWeb

        // Local helpers so the click listeners capture this workout; inside them this still refers
        // to the fragment.
        fun setShareClick() {
            binding.icon4.setOnClickListener(DialogClickListener(6,workout, this))
        }

        fun setDeleteClick() {
            binding.icon2.setOnClickListener(ButtonClickListener(6,this@ResultFragment,workout))
        }

        @SuppressLint("SimpleDateFormat")
        var date = SimpleDateFormat("dd/MM/yy").format(java.util.Date(workout.startDate))
        binding.unitA.text = date
        val user = viewModel.getCurrentUser()
        // The current user decides the unit, not the workout, and it is set before any of
        // the formatting below.
        if (user != null) {
            workout.isMiles = user.isMiles
        }
        Log.e("tr", "type " + workout.title + " - " + workout.type + " - " + workout.modeDescription + " - " + workout.artPoints)
        // A missing value hides the title, but the branches below still set its text.
        var noArtPoints = workout.isMissingArtPoints
        if(noArtPoints){
            binding.title.visibility = View.GONE
        }
        val modeName = workout.modeDescription
        val typeName = workout.type
        val activityType = workout.title
        binding.detail.speedText.text = workout.formatSpeed()
        binding.timer.text = workout.formatDistance()
        binding.detail.modelText.text = workout.formatCalories()
        binding.unitB.text = typeName
        binding.value.text = modeName
        setShareClick()
        setDeleteClick()
        // The goal type picks which detail row is shown, how the progress arc is computed and how
        // the goal is written; any other value leaves progress, title and label untouched here.
        when (workout.goalType) {
            "distance" -> {
                Log.e("tr",workout.distance.toString() + " - "  + workout.goalData)
                binding.detail.distanceRow.isVisible = false
                binding.detail.timeRow.isVisible = true
                // goalData is in metres here: 2500 m covered against a 5000 m goal gives 50, and
                // anything past the goal is capped at 100 below.
                val percent =  ((workout.distance * 100) / (workout.goalData))
                if (percent <= 100f ) {
                    binding.progress.setPercent(percent.toInt())
                } else {
                    binding.progress.setPercent(100)
                }
                // Both branches write the same title and differ only in the label. With miles,
                // goals over 1609 m show one decimal, so 5000 gives 3.1 mi; shorter ones show
                // truncated feet, so 1000 gives 3281 ft. In metric the split is at 1000 m: 2500
                // gives 2.5 km and 800 gives 800 m.
                if (noArtPoints) {
                    if (workout.isMiles) {
                        val distance = workout.goalData
                        if (distance > 1609) {
                            // String.format uses the default locale, so the decimal separator can
                            // be a comma.
                            val goalText = String.format("%.1f", workout.goalData / 1609f)
                            binding.title.text = "of $goalText mi"
                        } else {
                            binding.title.text = "of ${(workout.goalData * 3.281).toInt()} ft"
                        }
                    } else if (workout.goalData > 1000) {
                        val goalText = String.format("%.1f", workout.goalData / 1000f)
                        binding.title.text = "of $goalText km"
                    } else binding.title.text = "of ${workout.goalData} m"
                    binding.label.text = "${WorkoutTypes.displayName(activityType)}"
                } else {
                    // Here noArtPoints is false, so each label ends with the same goal text as the
                    // title, without the leading "of".
                    if (workout.isMiles) {
                        val distance = workout.goalData
                        if (distance > 1609) {
                            val goalText = String.format("%.1f", workout.goalData / 1609f)
                            binding.title.text = "of $goalText mi"
                            binding.label.text = "${WorkoutTypes.displayName(activityType)} ${if(noArtPoints) "" else "$goalText mi"}"
                        } else {
                            binding.title.text = "of ${(workout.goalData * 3.281).toInt()} ft"
                            binding.label.text = "${WorkoutTypes.displayName(activityType)} ${if(noArtPoints) "" else "${(workout.goalData * 3.281).toInt()} ft"}"
                        }
                    } else if (workout.goalData > 1000) {
                        val goalText = String.format("%.1f", workout.goalData / 1000f)
                        binding.title.text = "of $goalText km"
                        binding.label.text = "${WorkoutTypes.displayName(activityType)} ${if(noArtPoints) "" else "$goalText km"}"
                    } else {
                        binding.title.text = "of ${workout.goalData} m"
                        binding.label.text = "${WorkoutTypes.displayName(activityType)} ${if(noArtPoints) "" else "${workout.goalData} m"}"
                    }
                }

                val timeInMilliseconds = workout.time
                // Milliseconds are split into hours, minutes and seconds and hours wrap at 24; for example 3725000 ms
                // gives "01:02:05".
                val seconds = (timeInMilliseconds / 1000).toInt() % 60
                val minutes = (timeInMilliseconds / (1000 * 60) % 60).toInt()
                val hours = (timeInMilliseconds / (1000 * 60 * 60) % 24).toInt()
                val elapsed = String.format("%02d:%02d:%02d", hours, minutes, seconds)
                binding.detail.timer.text = elapsed;
            }
            "time" -> {
                // For time goals the distance moves into the detail row, and binding.timer, which
                // got the distance above, is handed the elapsed time through setTime and
                // updateText.
                binding.detail.distanceText.text = workout.formatDistance()
                val timeInMilliseconds = workout.time
                val seconds = (timeInMilliseconds / 1000).toInt() % 60
                val minutes = (timeInMilliseconds / (1000 * 60) % 60).toInt()
                val hours = (timeInMilliseconds / (1000 * 60 * 60) % 24).toInt()
                binding.detail.distanceRow.isVisible = true
                binding.detail.timeRow.isVisible = false
                binding.timer.setTime(timeInMilliseconds)
               binding.timer.updateText()
                // goalData is in minutes here and is converted to milliseconds; 20 minutes
                // (1200000 ms) against a 30-minute goal gives 66, capped at 100.
                binding.progress.setPercent((((timeInMilliseconds * 100) / ((workout.goalData * 60) * 1000))).toInt().coerceAtMost(100))

                // The goal is written as hours and minutes from the same millisecond value, with
                // hours wrapping at 24; a 90-minute goal gives "01:30 min".
                val goalMinutes:Int = (((workout.goalData * 60) * 1000) / (1000 * 60) % 60).toInt()
                val goalHours:Int = (((workout.goalData * 60) * 1000) / (1000 * 60 * 60) % 24).toInt()
                val goalText = String.format("%02d:%02d min", goalHours, goalMinutes)
                binding.title.text = "of $goalText"
                binding.label.text = "${WorkoutTypes.displayName(activityType)} ${if(noArtPoints) "" else goalText}"
            }
            else -> {

            }
        }

        val mapSheet = binding.rowB
        // If rowB is visible when the view is created, it is hidden with the same 200 ms shrink
        // used for tabs.
        if (mapSheet.isVisible) {
            mapSheet.isVisible = false
            mapSheet.startAnimation(ScaleAnimation(
                    1f,
                    0f,
                    1f,
                    0f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f
            ).apply {
                duration = 200
                fillAfter = true
                setAnimationListener(HideAnimationListener(mapSheet))
            })
        }

        binding.icon1Image.setOnClickListener(ButtonClickAction(14,this@ResultFragment))
        // The arc and its placeholder get the same 14 dp width, converted with dpToPx.
        binding.progress.setProgressBarWidth(dpToPx(14))
        binding.progress.setProgressPlaceHolderWidth(dpToPx(14))
        // measuredHeight is 0 before the view's first layout, so the initial one-third size is
        // queued on frame instead of computed here.
        binding.frame.post { sizeMap(false) }
    }

    /**
     * The map row: a third of the screen beside the result, or the whole screen while the map is
     * enlarged (a tap on it; its close button brings the result back).
     */
    fun sizeMap(full: Boolean) {
        // Integer division: a frame measured at 1800 px gives the row 1800 px when full and 600 px
        // otherwise. Reassigning layoutParams makes the row lay out again with the new height.
        val params = binding.rowA.layoutParams
        params.height = if (full) binding.frame.measuredHeight else binding.frame.measuredHeight / 3
        binding.rowA.layoutParams = params
    }
}
