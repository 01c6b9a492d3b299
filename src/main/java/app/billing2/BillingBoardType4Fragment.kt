/*
 * Shows a subscription offer screen made of a four-page auto-advancing carousel, a page indicator,
 * a price line, a purchase button and terms and privacy links. When the view is created, the
 * fragment increments a stored show counter and binds its views by id. On Android 13 and later it
 * may ask for the notification permission. It then loads the offer on an IO coroutine and sets the
 * price text and purchase button back on the main thread. The carousel advances through a
 * main-looper Handler that holds at most one pending slide, which each page selection re-posts and
 * onDestroy removes.
 */
package app.billing2

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.databinding.BannerBinding
import app.databinding.PageItemBillingBinding
import app.home.ActionClickListener
import app.notifications.NotificationChannels
import app.onboarding.BaseViewModelFragment
import com.mibevan.fitness.App
import com.mibevan.fitness.MainActivity
import com.mibevan.fitness.R
import com.zhpan.indicator.IndicatorView
import com.zhpan.indicator.enums.IndicatorSlideMode
import com.zhpan.indicator.enums.IndicatorStyle
import com.zhpan.indicator.option.IndicatorOptions
import kotlin.jvm.internal.Ref.IntRef
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The host activity must be a MainActivity, because onViewCreated and BoardAdapter both cast to
 * it, and the layout root must be a FrameLayout.
 */
class BillingBoardType4Fragment : BaseViewModelFragment(R.layout.fragment_billing_board_type_4) {

    /**
     * Assigned in onViewCreated; slideRunnable reads it, which is fine only because the runnable
     * is first posted after this assignment.
     */
    private lateinit var binding: BannerBinding

    /**
     * Registered as a property initializer so the launcher exists before the fragment is created,
     * as the Activity Result API requires; the result is only logged, so a denial changes nothing
     * on this screen.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        Log.d("Permissions", "POST_NOTIFICATIONS granted=$granted")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        App.trackEvent("onboarding_boarding_pass", null)

        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
        // Shared with the purchase listener, which reads it when clicked
        val showCount = IntRef()
        // With no stored value the default is 1, so on a first show the pre-increment below stores
        // 2 and leaves showCount.element at 2, the number later passed to the purchase.
        showCount.element = sharedPreferences.getInt("count_show", 1)
        sharedPreferences.edit().putInt("count_show", ++showCount.element).apply()

        // Each lookup throws with the resource name if the layout lacks that id, so a layout
        // mismatch fails here instead of at first use.
        val buttonLogin = ViewBindings.findChildViewById<LinearLayout>(view, R.id.buttonLogin)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.buttonLogin))
        val indicatorView = ViewBindings.findChildViewById<IndicatorView>(view, R.id.indicatorView)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.indicatorView))
        val itemBillingPrice = ViewBindings.findChildViewById<TextView>(view, R.id.itemBillingPrice)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.itemBillingPrice))
        val itemNext = ViewBindings.findChildViewById<TextView>(view, R.id.itemNext)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.itemNext))
        val itemPrivacy = ViewBindings.findChildViewById<TextView>(view, R.id.itemPrivacy)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.itemPrivacy))
        val itemTerms = ViewBindings.findChildViewById<TextView>(view, R.id.itemTerms)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.itemTerms))
        val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.viewPager)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.viewPager))

        // The cast throws ClassCastException unless the inflated root is a FrameLayout.
        binding = BannerBinding(view as FrameLayout, buttonLogin, indicatorView, itemBillingPrice, itemNext, itemPrivacy, itemTerms, viewPager)
        // An empty listener still makes the root clickable, so taps on empty areas are consumed by
        // it rather than passed to views behind it.
        binding.root.setOnClickListener { }
        val mainActivity = requireActivity() as MainActivity

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The permission is requested only while it is not granted, so later opens after a
            // grant skip both channel creation and the prompt.
            if (ContextCompat.checkSelfPermission(mainActivity, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                val notificationManager =
                    mainActivity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // Creates a channel for every ChannelId value before the prompt.
                NotificationChannels.ChannelId.values().forEach { channelId ->
                    NotificationChannels.createChannel(notificationManager, channelId)
                }

                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }

        CoroutineScope(Dispatchers.IO).launch {
            // If the activity has no billing manager the coroutine ends silently, leaving the
            // price text unset and buttonLogin with no click listener.
            val billingManager = mainActivity.billingManager ?: return@launch
            val billingOffers = billingManager.loadOffers(arrayListOf("quarter_trial"))
            // The views are touched only inside this Main context, because the offers load on an
            // IO thread.
            withContext(Dispatchers.Main){
                // An empty offer list does the same as a missing manager: nothing is shown and the
                // button stays inert.
                billingOffers.firstOrNull()
                    ?.also {
                        binding.apply {
                            this.itemBillingPrice.text = "3 days free, then ${it.price}/${it.periodName}\nCancel anytime."

                            // Passes the IntRef itself, not its value, so the listener reads
                            // showCount.element when it is clicked; kind 0 makes the listener cast
                            // its fragment to this class.
                            buttonLogin.setOnClickListener(PurchaseClickListener(sharedPreferences, it, this@BillingBoardType4Fragment, showCount, 0))
                        }
                    }
            }

        }

        (requireActivity() as MainActivity)
            .also {
                (binding.viewPager as ViewPager2).adapter = BoardAdapter(it)
            }

        val indicator = binding.indicatorView as IndicatorView
        val indicatorOptions = IndicatorOptions().apply {
            normalSliderColor = ContextCompat.getColor(requireContext(), R.color.normalColor)
            checkedSliderColor = ContextCompat.getColor(requireContext(), R.color.white)
            // The 6 dp size is converted with the system density and truncated, e.g. density 2.75
            // gives 16.5, then 16, then 16f px; the same value sets the height and both slider
            // widths.
            sliderHeight = (6 * Resources.getSystem().displayMetrics.density).toInt().toFloat()
            checkedSliderWidth = (6 * Resources.getSystem().displayMetrics.density).toInt().toFloat()
            normalSliderWidth = (6 * Resources.getSystem().displayMetrics.density).toInt().toFloat()
        }
        indicator.setIndicatorOptions(indicatorOptions)
        // Worm slide and circle style, set after the options so they are not replaced.
        indicator.setSlideMode(IndicatorSlideMode.WORM)
        indicator.setIndicatorStyle(IndicatorStyle.CIRCLE)
        // Linking to the pager makes the indicator follow swipes and the timed slides alike.
        indicator.setupWithViewPager(binding.viewPager as ViewPager2)

        (binding.viewPager as ViewPager2).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // A manual swipe or a timed slide both land here and restart the 3 s wait, so the
            // carousel never jumps right after the user moves it.
            override fun onPageSelected(position: Int) {
                scheduleNextPage()
            }
        })

        // Starts the first wait; the removeCallbacks inside scheduleNextPage means later calls
        // replace this post instead of stacking.
        scheduleNextPage()


        binding.run {
            // Terms and privacy open in PolicyActivity.
            itemTerms.setOnClickListener(ActionClickListener(4, this@BillingBoardType4Fragment))

            itemPrivacy.setOnClickListener(ActionClickListener(0, requireActivity()))
        }
    }

    /**
     * Bound to the main looper so slideRunnable changes the ViewPager2 on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    // Moves the pager on to the next page
    private val slideRunnable = Runnable {
        val pager = binding.viewPager as ViewPager2
        // Wraps from the last page to the first, e.g. currentItem 3 with 4 items gives (3 + 1) % 4
        // = 0; with no adapter the divisor is 1 and the result is always 0.
        pager.currentItem = (pager.currentItem + 1) % (pager.adapter?.itemCount ?: 1)
    }

    private fun scheduleNextPage() {
        // Clearing first keeps at most one pending slide, whatever the number of calls.
        handler.removeCallbacks(slideRunnable)
        handler.postDelayed(slideRunnable, 3000)
    }

    /**
     * Removes the pending slide so it cannot run against the view after the fragment is gone.
     */
    override fun onDestroy() {
        handler.removeCallbacks(slideRunnable)
        super.onDestroy()
    }

    /**
     * Holds the activity to send back presses from each page's close control.
     */
    class BoardAdapter(
        @JvmField val activity: MainActivity
    ) : RecyclerView.Adapter<BoardAdapter.BoardViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BoardViewHolder {
            // attachToRoot is false because RecyclerView adds the item view to the pager itself.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.page_item_billing_4, parent, false)
            val imege1 = ViewBindings.findChildViewById<ImageView>(view, R.id.imege1)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.imege1))
            val imege2 = ViewBindings.findChildViewById<ImageView>(view, R.id.imege2)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.imege2))
            val imege3 = ViewBindings.findChildViewById<ImageView>(view, R.id.imege3)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.imege3))
            val itemClose = ViewBindings.findChildViewById<TextView>(view, R.id.itemClose)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.itemClose))
            val itemImage = ViewBindings.findChildViewById<ImageView>(view, R.id.itemImage)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.itemImage))
            val itemMessage = ViewBindings.findChildViewById<TextView>(view, R.id.itemMessage)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.itemMessage))
            val itemName = ViewBindings.findChildViewById<TextView>(view, R.id.itemName)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.itemName))
            val itemTitle = ViewBindings.findChildViewById<TextView>(view, R.id.itemTitle)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.itemTitle))

            // The item layout root must be a LinearLayout, or the cast throws.
            return PageItemBillingBinding(view as LinearLayout, imege1, imege2, imege3, itemClose, itemImage, itemMessage, itemName, itemTitle)
                .run(::BoardViewHolder)
        }

        /**
         * Fixed at four pages; the two when blocks in onBindViewHolder cover exactly positions 0
         * to 3, which the modulo in slideRunnable also relies on.
         */
        override fun getItemCount() = 4

        /**
         * Every bound view is set on each bind, so a recycled holder never shows content left from
         * another page.
         */
        override fun onBindViewHolder(holder: BoardViewHolder, position: Int) {
            holder.binding.run {
                when (position) {
                    0 -> {
                        itemImage.setImageResource(R.mipmap.image_billing_1)
                        itemName.text = "Mia K."
                        itemMessage.text = "I turned my walks\nwith the dog\ninto a real art!"
                    }

                    1 -> {
                        itemImage.setImageResource(R.mipmap.image_billing_2)
                        itemName.text = "Leo T."
                        itemMessage.text = "The bike is my\nlife. With Go Art\nit's cooler."
                    }

                    2 -> {
                        itemImage.setImageResource(R.mipmap.image_billing_3)
                        itemName.text = "Nora P."
                        itemMessage.text = "It's nice to amaze\nmy friends with\nnew art routes!"
                    }

                    3 -> {
                        itemImage.setImageResource(R.mipmap.image_billing_4)
                        itemName.text = "Ben & Ivy M."
                        itemMessage.text = "New walk - new\nchallenge. We\nrecommend!"
                    }
                }

                // A tap on the title is routed through itemClose, so both act the same.
                itemTitle.apply {
                    setOnClickListener {
                        itemClose.performClick()
                    }
                }

                itemClose.apply {
                    setOnClickListener {
                        // Goes through the activity's back dispatcher, so any registered back
                        // callbacks run before the default back action.
                        activity.onBackPressedDispatcher.onBackPressed()
                    }
                }

                // Chooses the three route images and the title for the page, keyed on the same
                // position as the testimonial above.
                when (position) {
                    0 -> {
                        imege1.setImageResource(R.mipmap.route_3)
                        imege2.setImageResource(R.mipmap.route_2)
                        imege3.setImageResource(R.mipmap.route_1)

                        itemTitle.text = "Draw on the map & use templates"
                    }

                    1 -> {
                        imege1.setImageResource(R.mipmap.route_4)
                        imege2.setImageResource(R.mipmap.route_5)
                        imege3.setImageResource(R.mipmap.route_6)

                        itemTitle.text = "Do workouts & track all fitness indicators"
                    }

                    2 -> {
                        imege1.setImageResource(R.mipmap.route_7)
                        imege2.setImageResource(R.mipmap.route_8)
                        imege3.setImageResource(R.mipmap.route_9)

                        itemTitle.text = "Save your activities & monitor the progress"
                    }

                    3 -> {
                        imege1.setImageResource(R.mipmap.route_10)
                        imege2.setImageResource(R.mipmap.route_11)
                        imege3.setImageResource(R.mipmap.route_12)

                        itemTitle.text = "Track your daily steps & get history"
                    }
                }
            }
        }

        /**
         * Keeps the binding so onBindViewHolder can reach the page views without looking them up
         * again.
         */
        class BoardViewHolder(
            @JvmField
            val binding: PageItemBillingBinding
        ) : RecyclerView.ViewHolder(binding.root)

        @JvmField var itemLimit = 10
    }


    companion object {
        const val INITIAL_PAGE = 0
    }
}
