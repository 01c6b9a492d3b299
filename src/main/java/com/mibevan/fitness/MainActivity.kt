/*
 * Runs the app's main screen. At start it selects the device's country from a bundled JSON list,
 * connects to Google Play Billing so the repository's purchase state follows active subscriptions,
 * and listens for in-app broadcasts about connectivity and location. The UI uses two containers:
 * fragment_board, an overlay that scales in for setup and paywall screens chosen by the stored
 * board_state, and content_frame, which holds the home, run, drawing, settings and gallery
 * screens. setBoardState stores a state and applies it at once, so each step of the flow leads to
 * the next. When a purchase starts from a tab, that tab is kept in selectedPosition, and the
 * purchase observer selects it again once billing reports a purchase.
 */
package com.mibevan.fitness

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.WindowInsetsController
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager
import app.billing.BillingSetupListener
import app.billing.ProductOffer
import app.billing.ProductRepository
import app.billing2.BillingBoardType4Fragment
import app.billing2.BillingStartType3Fragment
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mibevan.fitness.fragments.drawing.MapDrawingFragment
import app.home.BaseActivity
import app.home.CountryDetector
import app.home.HideAnimationListener
import app.home.ShowAnimationListener
import app.model.Country
import app.model.Trail
import data.GpsArtTemplate
import app.model.Workout
import app.onboarding.UserSetupFragment
import app.onboarding.GenerateBoardFragment
import app.onboarding.HomeFragment
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.launch
import app.ui.ProfileFragment
import app.ui.SettingsFragment
import app.gallery.RoutedArtFragment
import app.run.RunFragment
import app.drawing.MapTemplatePreviewFragment
import app.run.StartFragment
import app.drawing.MapTemplateFragment
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult

class MainActivity : BaseActivity() {

    /**
     * Created in onCreate. It holds the billing client, the loaded product details and the
     * purchaseState LiveData that purchaseObserver watches. It is null before onCreate runs, and
     * startSubscriptionPurchase returns early in that case.
     */
    var billingManager: ProductRepository? = null
    // The subscription flag: true only while billing reports a purchased subscription
    @JvmField
    var isBusy = false
    /**
     * Registered in onCreate for the connection.update and update.map.location actions, and
     * unregistered in onDestroy.
     */
    var connectionReceiver: BroadcastReceiver? = null
    /**
     * The nav item id to reselect after a purchase. startSubscriptionPurchase sets it, and it may
     * be null, in which case the observer selects nothing.
     */
    var selectedPosition: Int? = null
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Collapses the connection banner toward its center over 200 ms. The receiver posts it 5
     * seconds after each status change. If the banner is already gone it does nothing.
     */
    val hideConnectionBanner = Runnable {
        val layout = findViewById<LinearLayout>(R.id.connectionView)
        if (layout.visibility == View.VISIBLE) {
            // Visibility changes before the animation starts, so a second run of this runnable
            // fails the check above and skips.
            layout.visibility = View.GONE
            val slideUp = ScaleAnimation(
                1f, 0f, // Start X, End X
                1f, 0f, // Start Y, End Y
                Animation.RELATIVE_TO_SELF, 0.5f, // Pivot X
                Animation.RELATIVE_TO_SELF, 0.5f // Pivot Y (center)
            )
            slideUp.duration = 200 // Animation duration in milliseconds
            // fillAfter keeps the banner at zero scale after the animation ends, instead of
            // snapping back to full size.
            slideUp.fillAfter = true
            slideUp.setAnimationListener(HideAnimationListener(layout))
            layout.startAnimation(slideUp) // Start the animation
        }
    }
    /**
     * Purchase event details, overwritten on every startSubscriptionPurchase call with price,
     * currency, product_id and trial.
     */
    val purchaseParams = HashMap<String, Any>()

    // After a successful purchase, return to the tab the purchase was started from
    val purchaseObserver = Observer<Boolean> { purchased ->
        ToggleFlagCallback(this).invoke(purchased)
        // Only a true value navigates. A false value is still passed to ToggleFlagCallback above.
        if (purchased) {
            selectedPosition?.let { selectNavItem(it) }
        }
    }

    var pickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            // "Use" on a saved route: home again, on the Start tab in art mode with that route
            (result.data?.getSerializableExtra("art_id") as Trail?)?.let { trail ->
                viewModel.updateSelectedRouteId(trail.id)
                // The route id and mode are set before the back stack is cleared and the tab is
                // selected, so both are in place when the Start tab comes up.
                viewModel.sortMode = 1
                // Pops every back-stack entry, such as the gallery that openMyRoutes adds, so
                // content_frame returns to the fragment below it. selectNavItem then acts only if
                // that fragment is HomeFragment.
                supportFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                selectNavItem(R.id.action_start)
            }
        }

    /**
     * Used by openWorkoutResult to start ResultActivity. The result callback is empty, so whatever
     * comes back is ignored.
     */
    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val countryCode = CountryDetector.detectCountryCode(this)

        // Select the country that matches the device's country code
        val model = viewModel
        val context = model.context
        val gson = Gson()
        val listType = object : TypeToken<List<Country>>() {}.type
        var json: String? = null
        try {
            // Reads the whole asset as text. On IOException, json stays null and the error is only
            // printed.
            json = context.assets.open("countries.json").bufferedReader().use { it.readText() }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // The TypeToken carries the generic List<Country> type, which Gson needs at runtime to
        // build Country objects rather than maps.
        val countries = gson.fromJson<Any>(json, listType) as List<Country>
        for (country in ArrayList(countries)) {
            // The detected code is upper-cased with Locale.ROOT, so "de" matches "DE" whatever the
            // device locale is. The loop does not stop at a match, so if several entries share a
            // code the last one wins. If none match, selectedCountry keeps its current value.
            if (country.code == countryCode.uppercase(Locale.ROOT)) {
                model.selectedCountry.value = country
            }
        }

        // The layout is inflated here, before the receiver and applyBoardState below call
        // findViewById on it.
        setContentView(R.layout.activity_main)

        val manager = ProductRepository(this)
        // The repository lives both in the local manager, captured by the lambdas below, and in
        // this field for later purchase and teardown calls.
        billingManager = manager

        // Once connected, load the active subscriptions
        val onConnected: (Boolean) -> Unit = {
            manager.billingClient?.queryPurchasesAsync(BillingClient.ProductType.SUBS) { _, purchases ->
                manager.purchaseState.postValue(
                    purchases.any { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                )
            }
        }

        // Connect to the billing service
        // Once connected, load the offers, then the active subscriptions
        val client = BillingClient.newBuilder(manager.context)
            .setListener { billingResult, purchases ->
                manager.purchaseState.postValue(
                    billingResult.responseCode == BillingClient.BillingResponseCode.OK &&
                        purchases.orEmpty().any { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                )
            }
            .enablePendingPurchases()
            .build()
        // The client must be stored before startConnection, because onConnected queries purchases
        // through manager.billingClient. Purchase updates from the listener post true only for an
        // OK response with at least one purchased item. Cancelled or failed flows post false.
        manager.billingClient = client
        client.startConnection(BillingSetupListener(manager, onConnected))
        // Observing with this activity as lifecycle owner means values posted from billing threads
        // reach purchaseObserver on the main thread, and only while the activity is started.
        manager.purchaseState.observe(this, purchaseObserver)

        connectionReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // Broadcasts with no intent or no action are ignored.
                if (intent == null) return
                val action = intent.action ?: return

                when (action) {
                    "update.map.location" -> {
                        // A missing extra defaults to 0.0, so a broadcast without coordinates sets
                        // the location to 0,0.
                        val latitude = intent.getDoubleExtra("latitude", 0.0)
                        val longitude = intent.getDoubleExtra("longitude", 0.0)
                        viewModel.currentLocation.value = LatLng(latitude, longitude)
                    }
                    "connection.update" -> {
                        val status = intent.getBooleanExtra("status", false)
                        Log.e("tr", "status $status")
                        val layout = findViewById<LinearLayout>(R.id.connectionView)
                        val textView = findViewById<TextView>(R.id.connectionStatus)
                        // The banner color and text are updated on every status change, even while
                        // the banner is already showing.
                        if (status) {
                            layout.setBackgroundColor(Color.parseColor("#6DF07A"))
                            textView.text = "You’re online again!"
                        } else {
                            layout.setBackgroundColor(Color.parseColor("#FFCC3F"))
                            textView.text = "No Internet Connection..."
                        }
                        // The banner only scales in from its center when it is hidden. If it is
                        // already visible, just its color and text change.
                        if (layout.visibility == View.GONE) {
                            layout.visibility = View.VISIBLE
                            val slideDown = ScaleAnimation(
                                0f, 1f, // Start X, End X
                                0f, 1f, // Start Y, End Y
                                Animation.RELATIVE_TO_SELF, 0.5f, // Pivot X
                                Animation.RELATIVE_TO_SELF, 0.5f // Pivot Y (center)
                            )
                            slideDown.duration = 200 // Animation duration in milliseconds
                            slideDown.fillAfter = true
                            slideDown.setAnimationListener(ShowAnimationListener(layout))
                            layout.startAnimation(slideDown) // Start the animation
                        }
                        // Clearing the pending hide before posting a new one keeps the banner up
                        // for 5 seconds after the latest status. For example, offline at 0 s and
                        // online at 3 s hides the banner at 8 s.
                        mainHandler.removeCallbacks(hideConnectionBanner)
                        mainHandler.postDelayed(hideConnectionBanner, 5000)
                    }
                    else -> { }
                }

            }
        }

        // Both actions share one receiver and one registration.
        val filter = IntentFilter("connection.update")
        filter.addAction("update.map.location")
        // Only this app sends these broadcasts (Android 14+ asks for the flag)
        ContextCompat.registerReceiver(this, connectionReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)

        // Show the onboarding, paywall or home screen for the stored state
        applyBoardState()
    }

    /**
     * Maps the stored board_state to a screen: 1 shows user setup, 2 shows board generation, 3
     * shows the billing start screen, and 4 shows home. States 1 to 3 show fragment_board, scaling
     * it in if it is hidden, and then replace its fragment. Values outside 1 to 4 match no branch
     * and leave the screen as it is.
     */
    fun applyBoardState() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        // When nothing is stored, state 1 applies, so the user setup screen comes first.
        val boardState = prefs.getInt("board_state", 1)
        when (boardState) {
            2 -> {
                // open fragment
                val boardLayout = findViewById<FrameLayout>(R.id.fragment_board)
                if (boardLayout.visibility == View.GONE) {
                    boardLayout.visibility = View.VISIBLE
                    val slideDown = ScaleAnimation(
                        0f, 1f, // Start X, End X
                        0f, 1f, // Start Y, End Y
                        Animation.RELATIVE_TO_SELF, 0.5f, // Pivot X
                        Animation.RELATIVE_TO_SELF, 0.5f // Pivot Y (center)
                    )
                    slideDown.duration = 200 // Animation duration in milliseconds
                    slideDown.fillAfter = true
                    slideDown.setAnimationListener(ShowAnimationListener(boardLayout))
                    boardLayout.startAnimation(slideDown) // Start the animation
                }
                // replace swaps out any board fragment already shown, so calling this again never
                // stacks overlays.
                supportFragmentManager.beginTransaction().replace(R.id.fragment_board, GenerateBoardFragment()).commit()
            }
            1 -> {
                val boardLayout = findViewById<FrameLayout>(R.id.fragment_board)
                if (boardLayout.visibility == View.GONE) {
                    boardLayout.visibility = View.VISIBLE
                    val slideDown = ScaleAnimation(
                        0f, 1f, // Start X, End X
                        0f, 1f, // Start Y, End Y
                        Animation.RELATIVE_TO_SELF, 0.5f, // Pivot X
                        Animation.RELATIVE_TO_SELF, 0.5f // Pivot Y (center)
                    )
                    slideDown.duration = 200 // Animation duration in milliseconds
                    slideDown.fillAfter = true
                    slideDown.setAnimationListener(ShowAnimationListener(boardLayout))
                    boardLayout.startAnimation(slideDown) // Start the animation
                }
                //open fragment
                supportFragmentManager.beginTransaction().replace(R.id.fragment_board, UserSetupFragment()).commit()
            }
            3 -> {
                val boardLayout = findViewById<FrameLayout>(R.id.fragment_board)
                if (boardLayout.visibility == View.GONE) {
                    boardLayout.visibility = View.VISIBLE
                    val slideDown = ScaleAnimation(
                        0f, 1f, // Start X, End X
                        0f, 1f, // Start Y, End Y
                        Animation.RELATIVE_TO_SELF, 0.5f, // Pivot X
                        Animation.RELATIVE_TO_SELF, 0.5f // Pivot Y (center)
                    )
                    slideDown.duration = 200 // Animation duration in milliseconds
                    slideDown.fillAfter = true
                    slideDown.setAnimationListener(ShowAnimationListener(boardLayout))
                    boardLayout.startAnimation(slideDown) // Start the animation
                }
                //open fragment
                supportFragmentManager.beginTransaction().replace(R.id.fragment_board, BillingStartType3Fragment()).commit()
            }
            4 -> {
                // go to home page
                val currentUser = viewModel.getCurrentUser()
                if (currentUser != null) {
                    // Launched in the view model's scope, so showHomeContent runs without waiting
                    // for the update. The empty callback ignores its result.
                    viewModel.viewModelScope.launch { viewModel.updateUser(currentUser) { } }
                }
                showHomeContent()
            }
        }

    }

    /**
     * Logs the event, then swaps content_frame to the drawing screen without adding a back-stack
     * entry. onBackPressed sends MapDrawingFragment home through an explicit branch instead.
     */
    fun openMapDrawing() {
        App.trackEvent("create_gps_art", null)
        supportFragmentManager.beginTransaction()
            .replace(R.id.content_frame, MapDrawingFragment())
            .commit()
    }

    /** After the rate dialog on the Art tab: on to drawing. */
    fun continueToDrawing() {
        openMapDrawing()
    }

    /** The Art tab slider's "Full access" page (shown only without a subscription): the paywall. */
    fun showFullAccessOffer() {
        showBoardOverlay()
    }

    /** The Art tab slider's "Create your own GPS art" page: on to drawing. */
    fun createOwnArt() {
        openMapDrawing()
    }

    /**
     * Reached from board state 4 and from back presses on sub-screens. Each call re-prepares home,
     * asks for location permission again and hides the overlay if it is showing.
     */
    fun showHomeContent() {
        viewModel.prepareHome(this)
        // Location tracking starts once location is granted (ResultCallback builds the tracker)
        permissionLauncher.launch(arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION))
        // set light status bar icons
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On API 30 and up, the insets controller sets the light status-bar appearance.
            // Passing the same flag as both value and mask changes only that flag.
            val controller = window.insetsController
            controller?.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            )
        } else {
            // For versions below Android 11
            window.decorView.systemUiVisibility = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // API 26 and up also get light navigation-bar icons. This assignment replaces any
                // other systemUiVisibility flags that were set.
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            } else {
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }
        val boardLayout = findViewById<FrameLayout>(R.id.fragment_board)
        // Collapses the overlay toward its center when it is showing. If it is already gone,
        // nothing is animated.
        if (boardLayout.visibility == View.VISIBLE) {
            // Hide the view if it's visible
            boardLayout.visibility = View.GONE
            val slideDown = ScaleAnimation(
                1f, 0f, // Start X, End X
                1f, 0f, // Start Y, End Y
                Animation.RELATIVE_TO_SELF, 0.5f, // Pivot X
                Animation.RELATIVE_TO_SELF, 0.5f // Pivot Y (center)
            )
            slideDown.duration = 200 // Animation duration in milliseconds
            slideDown.fillAfter = true
            slideDown.setAnimationListener(HideAnimationListener(boardLayout))
            boardLayout.startAnimation(slideDown) // Start the animation
        }
        // HomeFragment is shown unless the current user's session id finds a stored record, in
        // which case RunFragment is shown. When the user or session id is null, an empty id is
        // looked up instead.
        if (viewModel.getRecordById(viewModel.getCurrentUser()?.sessionId ?: "") != null)
            supportFragmentManager.beginTransaction().replace(R.id.content_frame, RunFragment()).commit()
        else
            supportFragmentManager.beginTransaction().replace(R.id.content_frame, HomeFragment()).commit()

    }

    /**
     * Setting selectedItemId on the bottom navigation triggers HomeFragment's own item-selection
     * handling. When content_frame holds any other fragment, the call does nothing.
     */
    fun selectNavItem(itemId: Int) {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.content_frame)
        if (currentFragment is HomeFragment) {
            val navZone = currentFragment.binding.navigationBarLayout
            (navZone as BottomNavigationView).selectedItemId = itemId
        }
    }

    /**
     * This is the one transaction here that adds to the back stack, so back returns to the
     * previous content, and the picker result above can clear it.
     */
    fun openMyRoutes() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.content_frame, RoutedArtFragment())
            .addToBackStack(null)
            .commit()
    }

    /**
     * Reached from onBackPressed when ProfileFragment is showing. Settings replaces content_frame
     * without a back-stack entry.
     */
    fun openOverviewScreen() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.content_frame, SettingsFragment())
            .commit()
    }

    /**
     * Back presses first handle the overlay, then handle the screen in content_frame.
     */
    override fun onBackPressed() {
        // check board state if the boardLayout is visible
        val boardLayout = findViewById<FrameLayout>(R.id.fragment_board)
        if (boardLayout.visibility == View.VISIBLE) {
            // then check the child component
            val contentComponent = supportFragmentManager.findFragmentById(R.id.fragment_board)
            // Only the paywall opened by showBoardOverlay closes on back. The setup screens for
            // states 1 to 3 fall through to the default back handling.
            if (contentComponent is BillingBoardType4Fragment) {
                if (boardLayout.visibility == View.VISIBLE) {
                    boardLayout.visibility = View.GONE
                    val slideDown = ScaleAnimation(
                        1f, 0f, // Start X, End X
                        1f, 0f, // Start Y, End Y
                        Animation.RELATIVE_TO_SELF, 0.5f, // Pivot X
                        Animation.RELATIVE_TO_SELF, 0.5f // Pivot Y (center)
                    )
                    slideDown.duration = 200 // Animation duration in milliseconds
                    slideDown.fillAfter = true
                    slideDown.setAnimationListener(HideAnimationListener(boardLayout))
                    boardLayout.startAnimation(slideDown) // Start the animation
                }
            } else {
                super.onBackPressed()
            }
        } else {
            // With no overlay, drawing, template, start and settings screens go home through
            // showHomeContent, which re-runs its setup and permission request. Profile goes to
            // settings. Anything else, including HomeFragment and the gallery on the back stack,
            // uses the default handling.
            when (supportFragmentManager.findFragmentById(R.id.content_frame)) {
                is MapTemplatePreviewFragment, is SettingsFragment,
                is MapDrawingFragment, is StartFragment, is MapTemplateFragment -> {
                    showHomeContent()
                }
                is ProfileFragment -> { openOverviewScreen() }
                else -> {
                   super.onBackPressed()
                }
            }
        }
    }

    /**
     * Ends the billing connection and unregisters the receiver before super.onDestroy runs.
     */
    override fun onDestroy() {
        // Disconnect from the billing service
        billingManager?.billingClient?.endConnection()
        connectionReceiver?.let {
            unregisterReceiver(it)
        }
        super.onDestroy()

    }

    /**
     * Replaces content_frame with settings without adding a back-stack entry. Back from there goes
     * home through onBackPressed.
     */
    fun openSettingsScreen() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.content_frame, SettingsFragment())
            .commit()
    }

    /**
     * Loads the template and sets drawing mode 1, then asks HomeFragment to show it. From any
     * other screen it first runs this activity's back handling, then looks up content_frame again
     * and calls showTemplate only if HomeFragment is there now.
     */
    fun onTemplateSelected(template: GpsArtTemplate) {
        App.trackEvent("use_gpsArt_template", template.name)
        viewModel.loadTemplate(template.path)
        viewModel.drawingMode = 1
        var currentFragment = supportFragmentManager.findFragmentById(R.id.content_frame)
        Log.e("tr", "fragment $currentFragment")
        if (currentFragment is HomeFragment) {
            currentFragment.showTemplate()
        } else {
            onBackPressed()
            currentFragment = supportFragmentManager.findFragmentById(R.id.content_frame)
            if (currentFragment is HomeFragment) {
                currentFragment.showTemplate()
            }
        }
    }

    /**
     * Opens the paywall overlay whatever board_state is stored. This is the fragment that
     * onBackPressed lets the user close.
     */
    fun showBoardOverlay() {
        // show the board fragment on top after clicking the center bottom nav
        val boardLayout = findViewById<FrameLayout>(R.id.fragment_board)
        if (boardLayout.visibility == View.GONE) {
            boardLayout.visibility = View.VISIBLE
            val slideDown = ScaleAnimation(
                0f, 1f, // Start X, End X
                0f, 1f, // Start Y, End Y
                Animation.RELATIVE_TO_SELF, 0.5f, // Pivot X
                Animation.RELATIVE_TO_SELF, 0.5f // Pivot Y (center)
            )
            slideDown.duration = 200 // Animation duration in milliseconds
            slideDown.fillAfter = true
            slideDown.setAnimationListener(ShowAnimationListener(boardLayout))
            boardLayout.startAnimation(slideDown) // Start the animation
        }
        // The paywall replaces any board fragment already shown, so only one paywall exists at a
        // time.
        supportFragmentManager.beginTransaction().replace(R.id.fragment_board, BillingBoardType4Fragment()).commit()
    }

    /**
     * Starts a subscription purchase for one offered product. position is the nav item to reselect
     * once the purchase succeeds.
     */
    fun startSubscriptionPurchase(
        product: ProductOffer,
        position: Int?,
    ) {

        // Stored before any early return, so the tab is recorded even when no billing flow
        // launches.
        selectedPosition = position
        App.trackEvent("subs_purchase_started", null)

        // Each call fills the details for this product. trial is always false here.
        purchaseParams["price"] = product.price
        purchaseParams["currency"] = product.currency
        purchaseParams["product_id"] = product.productId
        purchaseParams["trial"] = false

        // Returns without launching when billing hasn't been created or the product's details
        // haven't loaded into productDetails.
        val manager = billingManager ?: return
        val productDetails = manager.productDetails.value?.get(product.productId) ?: return

        // Pick the offer with the lowest priced phase
        val offers = productDetails.subscriptionOfferDetails?.toMutableList()
        // Walks every pricing phase of every offer and keeps the token of the offer with the
        // lowest priceAmountMicros seen. For example, a base plan with one phase at 4990000 and an
        // offer with a free-trial phase at 0 gives the trial offer's token. Because the comparison
        // is strict, a tie keeps the first offer found.
        val offerToken = if (offers != null) {
            var leastPricedToken = ""
            if (offers.isNotEmpty()) {
                var lowestPrice = Int.MAX_VALUE
                for (offer in offers) {
                    for (phase in offer.pricingPhases.pricingPhaseList) {
                        if (phase.priceAmountMicros < lowestPrice) {
                            lowestPrice = phase.priceAmountMicros.toInt()
                            leastPricedToken = offer.offerToken
                        }
                    }
                }
            }
            leastPricedToken
        } else {
            null
        }

        // When the product has no subscription offer list, offerToken is null, flowParams stays
        // null and no flow starts.
        val flowParams = if (offerToken != null) {
            BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(
                    listOf(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(productDetails)
                            .setOfferToken(offerToken)
                            .build()
                    )
                )
                .build()
        } else {
            null
        }
        if (flowParams != null) {
            // The outcome arrives through the purchases listener set in onCreate. It posts to
            // purchaseState, which reaches purchaseObserver.
            manager.billingClient?.launchBillingFlow(this, flowParams)
        }
    }

    fun openWorkoutResult(workoutWeb: Workout) {
        // The workout travels to ResultActivity as the workoutWeb extra.
        resultLauncher.launch(Intent(this, ResultActivity::class.java).putExtra("workoutWeb", workoutWeb))
    }

    /**
     * apply() writes to disk asynchronously, but the in-memory preferences hold the new value at
     * once, so applyBoardState reads the state just stored.
     */
    fun setBoardState(type: Int) {
        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        prefs.edit().putInt("board_state", type).apply()
        applyBoardState()
    }

    companion object {
        const val DEFAULT_BOARD_STATE = 0
    }

}
