/*
 * Runs a paywall screen: a three-picture pager that advances itself, a title that colours the
 * user's checked tag names one letter at a time, and subscription buttons bound to store offers.
 * onViewCreated raises the "count_show" counter, builds the binding from the views, and waits for
 * product details; each time they arrive, offers load on an IO coroutine and are applied to the
 * views on Main. One main-thread handler runs three loops: the slide runnable, rearmed by every
 * page change, and the highlight and next-title runnables, which call each other. planTitles,
 * selectedIndex and highlightLength are shared by those runnables and updateTitleSpan, and
 * onDestroy removes all pending runnables.
 */
package app.billing2

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.content.res.Resources
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.billing.ProductOffer
import app.databinding.FragmentBillingBinding
import app.home.ActionClickListener
import app.onboarding.BaseViewModelFragment
import app.onboarding.OnboardingClickListener
import com.mibevan.fitness.App
import com.mibevan.fitness.MainActivity
import com.mibevan.fitness.R
import com.zhpan.indicator.IndicatorView
import com.zhpan.indicator.enums.IndicatorSlideMode
import com.zhpan.indicator.enums.IndicatorStyle
import com.zhpan.indicator.option.IndicatorOptions
import app.errors.ClickListener
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BillingStartType3Fragment : BaseViewModelFragment(R.layout.fragment_billing_start_type_3) {
    companion object {
        val DEFAULT_INDEX = 0
    }

    /**
     * Assigned in onViewCreated; the runnables and updateTitleSpan read it, so they must not run
     * before then or the property access throws.
     */
    lateinit var binding: FragmentBillingBinding
    /**
     * Bound to the main looper, so every posted runnable runs on the UI thread and may touch
     * views.
     */
    val handler: Handler = Handler(Looper.getMainLooper())
    // Moves the pager on to the next picture, wrapping after the last.
    val autoSlideRunnable = Runnable {
        // With 3 pages, item 2 gives (2 + 1) % 3 = 0; with no adapter the divisor is 1 and the
        // result is 0. Setting the item fires onPageSelected, which calls restartAutoSlide and so
        // schedules the next slide.
        binding.viewPager.currentItem = (binding.viewPager.currentItem + 1) % (binding.viewPager.adapter?.itemCount ?: 1)
    }
    /**
     * Stays null until onViewCreated fills it; while it is null or empty, both title runnables and
     * updateTitleSpan do nothing, which ends the title animation.
     */
    var planTitles: ArrayList<String>? = null
    // After a title is fully highlighted: the next checked tag's title, highlighted from the start.
    val nextTitleRunnable = Runnable {
        val titles = planTitles
        if (titles != null && titles.isNotEmpty()) {
            // With 3 titles, index 2 wraps to 0.
            selectedIndex = (selectedIndex + 1) % titles.size
            // Reset to 0 so the next name starts with no coloured letters.
            highlightLength = 0
            handler.post(highlightRunnable)
        }
    }
    // Colours the title's tag name one more letter per run, then waits before the next title.
    val highlightRunnable: Runnable = Runnable {
        val titles = planTitles
        if (titles != null && titles.isNotEmpty()) {
            // For "yoga", four runs 60 ms apart raise the length from 1 to 4; the fifth sees 4,
            // which equals the length, and schedules the next title 1500 ms later.
            if (highlightLength < titles[selectedIndex].length) {
                highlightLength++
                updateTitleSpan()
                handler.postDelayed(highlightRunnable, 60L)
            } else {
                handler.postDelayed(nextTitleRunnable, 1500L)
            }
        }
    }
    /**
     * Index into planTitles of the name being shown.
     */
    var selectedIndex = 0
    /**
     * Number of leading letters of the current name in the accent colour, from 0 up to the name's
     * length.
     */
    var highlightLength = 0


    /**
     * Removing first keeps only one slide pending, so a manual swipe, which also reaches
     * onPageSelected, restarts the full 3 s wait.
     */
    fun restartAutoSlide() {
        handler.removeCallbacks(autoSlideRunnable)
        handler.postDelayed(autoSlideRunnable, 3000L)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        App.trackEvent("onboarding_boarding_pass", null)
        val preferences =
            PreferenceManager.getDefaultSharedPreferences(
                requireContext()
            )
        val count = Ref.IntRef()
        // The default is 1, so the first visit stores 2; stored 5 becomes 6. The pre-increment
        // updates the shared ref before it is written, so the listeners given count below hold the
        // new value.
        count.element = preferences.getInt("count_show", 1)
        preferences.edit().putInt("count_show", ++count.element).apply()
        // Every view of the layout is required; a missing one fails with its resource name.
        fun <T : View> requireChild(id: Int): T =
            view.findViewById<T>(id)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(view.resources.getResourceName(id))
                )
        // The result is not kept; the call only requires the view to exist.
        requireChild<LinearLayout>(R.id.bottom)
        val buttonQuarter = requireChild<LinearLayout>(R.id.buttonQuarter)
        val buttonWeekly = requireChild<LinearLayout>(R.id.buttonWeekly)
        val indicatorView = requireChild<IndicatorView>(R.id.indicatorView)
        val itemBillingPrice = requireChild<TextView>(R.id.itemBillingPrice)
        val itemClose = requireChild<ImageView>(R.id.itemClose)
        val itemPrivacy = requireChild<TextView>(R.id.itemPrivacy)
        val itemQuarter = requireChild<TextView>(R.id.itemQuarter)
        val itemSwitch = requireChild<SwitchCompat>(R.id.itemSwitch)
        val itemTerms = requireChild<TextView>(R.id.itemTerms)
        val itemTitle = requireChild<TextView>(R.id.itemTitle)
        val itemWeekly = requireChild<TextView>(R.id.itemWeekly)
        val viewPager = requireChild<ViewPager2>(R.id.viewPager)
        // The root view must be a FrameLayout, or the cast throws ClassCastException.
        val newBinding: FragmentBillingBinding = FragmentBillingBinding(
            view as FrameLayout,
            buttonQuarter,
            buttonWeekly,
            indicatorView,
            itemBillingPrice,
            itemClose,
            itemPrivacy,
            itemQuarter,
            itemSwitch,
            itemTerms,
            itemTitle,
            itemWeekly,
            viewPager
        )
        binding = newBinding
        binding.root.setOnClickListener(NoOpClickListener(1))
        // Throws ClassCastException if the host activity is not MainActivity.
        val activity: MainActivity = requireActivity() as MainActivity
        // The offers are read once the store's product details are in (at start-up they arrive after this screen opens).
        activity.billingManager?.productDetails?.observe(viewLifecycleOwner) {
        // Each emission starts its own coroutine in a new scope, so the offer setup below can run
        // more than once.
        CoroutineScope(Dispatchers.IO).launch {
            activity.billingManager?.let {
                val offers =
                    it.loadOffers(arrayListOf("week_no_trial", "quarter_no_trial", "quarter_trial"))
                withContext(Dispatchers.Main) {
                    // With no offers, the views keep their layout defaults and no purchase
                    // listeners are set.
                    if (offers.isEmpty()) return@withContext
                    var weeklyPlan: ProductOffer? = null
                    // Quarterly and trial plans are held in Ref cells handed to
                    // TrialSwitchListener; weeklyPlan is a plain local.
                    val quarterlyPlan = Ref.ObjectRef<ProductOffer?>()
                    val trialPlan = Ref.ObjectRef<ProductOffer?>()
                    // Offers with other IDs are ignored; if an ID repeats, the later offer
                    // replaces the earlier one.
                    offers.forEach {
                        if (it.productId == "week_no_trial") weeklyPlan = it
                        else if (it.productId == "quarter_no_trial") quarterlyPlan.element = it
                        else if (it.productId == "quarter_trial") trialPlan.element = it
                    }
                    // If no "quarter_trial" offer arrived, both placeholders print as null.
                    binding.itemBillingPrice.text =
                        "3 days free, then ${trialPlan.element?.price}/${trialPlan.element?.periodName} until canceled."
                    // The listener is set before performClick, so that click toggles the switch
                    // and runs the listener once.
                    binding.itemSwitch.setOnClickListener(
                        TrialSwitchListener(
                            this@BillingStartType3Fragment,
                            trialPlan,
                            quarterlyPlan,
                            preferences,
                            count
                        )
                    )
                    (binding.itemSwitch).performClick()
                    // The weekly button gets a listener only when a "week_no_trial" offer is
                    // present.
                    weeklyPlan?.let {
                        binding.itemWeekly.text = "Subscribe Weekly\n${it.price}"
                        binding.buttonWeekly.setOnClickListener(
                            OnboardingClickListener(
                                preferences,
                                it,
                                this@BillingStartType3Fragment,
                                count
                            )
                        )
                    }

                }
            }
        }
        }
        val adapter = PickerAdapter(activity)
        binding.viewPager.setAdapter(adapter)
        val options = IndicatorOptions()
        val normalSliderColor = resources.getColor(R.color.normalColor)
        val checkedSliderColor = resources.getColor(R.color.checkedColor)
        options.normalSliderColor = normalSliderColor
        options.checkedSliderColor = checkedSliderColor
        // 6 dp are converted with the system display density and truncated to whole pixels; at a
        // density of 2.75 this gives 16.5, stored as 16.
        val metrics = Resources.getSystem().getDisplayMetrics()
        options.sliderHeight = (6f * metrics.density).toInt().toFloat()
        val metrics2 = Resources.getSystem().getDisplayMetrics()
        val sliderWidth = (6f * metrics2.density).toInt()
        options.normalSliderWidth = sliderWidth.toFloat()
        options.checkedSliderWidth = sliderWidth.toFloat()
        binding.indicatorView.setIndicatorOptions(options)
        // Worm slide and circle style, set after the options so they are not replaced.
        binding.indicatorView.setSlideMode(IndicatorSlideMode.WORM)
        binding.indicatorView.setIndicatorStyle(IndicatorStyle.CIRCLE)
        // Links the dots to the pager so the checked dot follows the current page.
        binding.indicatorView.setupWithViewPager(binding.viewPager)
        planTitles = ArrayList()
        val user = viewModel.getCurrentUser()

        // With no user or no tags the list stays empty, so the title animation never starts.
        var userTags = user?.userTags
        if (userTags != null) {
            for (tag in userTags) {
                if (tag.isChecked)
                    planTitles?.add(tag.name)
            }
        }

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(page: Int) {
                restartAutoSlide()
            }
        })
        // Passed as a Ref.IntRef, so the listener works on one mutable cell that starts at 10.
        val titleClicks = Ref.IntRef()
        titleClicks.element = 10
        binding.itemTitle.setOnClickListener(app.home.ButtonClickListener(4, titleClicks, this))
        // Starts the first 3 s slide timer.
        restartAutoSlide()
        binding.itemClose.setOnClickListener {
            // Closing the paywall goes on to home without a subscription.
            App.logEvent("onboarding_boarding_pass_free", null)
            (requireActivity() as MainActivity).setBoardState(4)
        }
        binding.itemTerms.setOnClickListener(ClickListener(10, this))
        binding.itemPrivacy.setOnClickListener(ActionClickListener(6, this))
        // The first letter is coloured 200 ms after the view is created; planTitles has been
        // filled above by then.
        handler.postDelayed(this.highlightRunnable, 200L)

    }

    /**
     * Builds the title around the current name, colouring its first highlightLength letters with
     * the accent and the rest white. Text outside the name gets no span.
     */
    fun updateTitleSpan() {
        var titles = planTitles
        if (titles == null || titles.isEmpty()) return

        val title = "Turn your ${titles[selectedIndex]}\n into the art!"
        val titleSpan = SpannableString(title)

        // 0 + 9 + 1 = 10, the position just after "Turn your ".
        var nameStart = title.indexOf("Turn your") + 9 + 1
        // For title "yoga" with highlightLength 2: accent on 10..12, white on 12..14.
        // highlightLength must stay within the title length, or setSpan throws.
        titleSpan.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(requireContext(), R.color.colorAccent)
            ), nameStart,
            highlightLength + nameStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The end works out to nameStart plus the name's length, so the white span stops at the
        // end of the name.
        titleSpan.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.white
                )
            ), highlightLength + nameStart,
            titles[selectedIndex].length - highlightLength + (highlightLength + nameStart),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The whole text is replaced on each call.
        binding.itemTitle.setText(titleSpan)
    }

    /**
     * Each loop is rescheduled only by its own runnables, so removing all three pending callbacks
     * stops every loop.
     */
    override fun onDestroy() {
        handler.removeCallbacks(autoSlideRunnable)
        handler.removeCallbacks(nextTitleRunnable)
        handler.removeCallbacks(highlightRunnable)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val activity: MainActivity = requireActivity() as MainActivity
    }

    class PickerAdapter(activity: MainActivity) :
        RecyclerView.Adapter<PickerAdapter.PickerViewHolder>() {
        /**
         * Three pages, one for each picture set in onBindViewHolder.
         */
        override fun getItemCount(): Int = 3
        override fun onBindViewHolder(holder: PickerViewHolder, position: Int) {
            val imageView = holder.itemView.findViewById<ImageView>(R.id.itemImage)
            // Only positions 0 to 2 set an image; any other position leaves the view as it was.
            when (position) {
                0 -> imageView.setImageResource(R.mipmap.pic_1)
                1 -> imageView.setImageResource(R.mipmap.pic_2)
                2 -> imageView.setImageResource(R.mipmap.pic_3)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PickerViewHolder {
            val itemView =
                LayoutInflater.from(parent.context).inflate(R.layout.page_item_pick, parent, false)
            return PickerAdapter.PickerViewHolder(itemView)
        }

        class PickerViewHolder(view: View) : RecyclerView.ViewHolder(view)
    }
}
