/*
 * Builds the screen shown before a run starts, where the user picks an activity type and a goal or
 * an art route, then starts. onViewCreated binds every view by hand, wires the click listeners and
 * the map preview callbacks, and ends with updateLayout. updateLayout loads the activity types and
 * passes the first to setMode. It then branches on viewModel.sortMode: 0 shows a pager of goals,
 * and any other value shows the art-route layout. The start button runs checkBackgroundLocation,
 * which either asks for background location or calls showModeFragment, and that hands selectedMode
 * and artList to RunFragment.
 */
package app.run

import android.Manifest
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.billing2.NoOpClickListener
import app.callback.PermissionResultCallback
import app.databinding.FragmentStartBinding
import app.home.ClickListener
import app.home.ButtonClickListener
import app.home.DialogClickListener2
import app.home.HomeViewModel
import app.home.HideAnimationListener
import app.home.ShowAnimationListener
import app.home.ViewAnimationHelper
import app.model.Goal
import app.model.LatLngPoint
import app.model.Route
import app.viewmodel.ViewModelFactory
import com.mibevan.fitness.MainActivity
import com.mibevan.fitness.R
import com.mibevan.fitness.fragments.MapFragment
import com.zhpan.indicator.IndicatorView
import com.zhpan.indicator.enums.IndicatorSlideMode
import com.zhpan.indicator.enums.IndicatorStyle
import com.zhpan.indicator.option.IndicatorOptions
import kotlin.jvm.internal.Ref
import app.errors.ClickListener as StartClickListener
import app.databinding.ExerciseItemBinding

class StartFragment : Fragment(R.layout.fragment_start) {
    companion object {
        const val NONE = 0
    }

    /**
     * Scoped to the activity, so other fragments of the same activity that ask the same provider
     * get this HomeViewModel instance. It is lazy, so it is built on first access, and that access
     * throws if the fragment is not yet attached, because requireActivity fails then.
     */
    val viewModel: HomeViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ViewModelFactory(StartViewModelFactory(this)),
        )[HomeViewModel::class.java]
    }
    /**
     * Assigned only in onViewCreated. Calling setMode or updateLayout before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentStartBinding
    /**
     * Taken from the child fragment manager in onViewCreated. Goal mode in updateLayout resets its
     * mapInitialized flag and removes its preview polyline.
     */
    @JvmField var mapFragment: MapFragment? = null
    @JvmField
    var selectedMode: Route? = null
    @JvmField
    var artList: ArrayList<LatLngPoint>? = null
    /**
     * Always stores the mode and shows its icon and title. The goal pager and its indicator are
     * rebuilt only when sortMode is 0. If goalList is null, the adapter stays as it was, but the
     * indicator is still attached to the pager.
     */
    fun setMode(mode: Route) {
        selectedMode = mode

        binding.itemImageMode.setImageResource(mode.icon)
        binding.itemTextMode.text = mode.title
        if (viewModel.sortMode == 0) {
            mode.goalList?.let { goals ->
                binding.tabContent.adapter = ModePagerAdapter(goals)
                // ページ変更リスナー（選択中のモードのゴールを更新）
                binding.tabContent.addOnPageChangeListener(
                    object : ViewPager.OnPageChangeListener {
                        override fun onPageSelected(position: Int) {
                            // The page index is the index into goalList, so swiping to the third
                            // goal sets selectGoal to 2. ViewPager does not call onPageSelected
                            // for page 0 when an adapter is set, so selectGoal keeps its earlier
                            // value until the user swipes.
                            selectedMode?.selectGoal = position
                        }

                        override fun onPageScrollStateChanged(value: Int) {
                        }

                        override fun onPageScrolled(position: Int, offset: Float, offsetPixels: Int) {
                        }
                    },
                )
            }
            val options =
                IndicatorOptions().apply {
                    val normalColor =
                        ContextCompat.getColor(requireContext(), R.color.normalColor)
                    normalSliderColor = normalColor
                    val selectColor =
                        ContextCompat.getColor(requireContext(), R.color.checkedColor)
                    checkedSliderColor = selectColor
                    // 6 dp in pixels, using the system density and truncated to a whole pixel:
                    // density 2.75 gives 16.5, then 16, then 16f. The height and both widths are
                    // equal, so every dot is round.
                    sliderHeight = (6 * Resources.getSystem().displayMetrics.density).toInt().toFloat()
                    normalSliderWidth = (6 * Resources.getSystem().displayMetrics.density).toInt().toFloat()
                    checkedSliderWidth = (6 * Resources.getSystem().displayMetrics.density).toInt().toFloat()
                }
            val pager = binding.tabContent
            binding.indicatorView.setIndicatorOptions(options)
            // The slide mode and style go on after the options, which replace the view's own.
            binding.indicatorView.setSlideMode(IndicatorSlideMode.WORM)
            binding.indicatorView.setIndicatorStyle(IndicatorStyle.CIRCLE)
            // Ties the dot count and the highlighted dot to the pager's adapter and current page.
            binding.indicatorView.setupWithViewPager(pager)
        }
    }

    /** The start button (errors.ClickListener 13): location permission, then the run. */
    fun startTraining() {
        // The run never starts here directly. Every path goes through the background-location
        // check first.
        checkBackgroundLocation()
    }

    /**
     * Packs the selection into a Bundle for RunFragment. putSerializable only accepts Serializable
     * values, so Route must implement it. ArrayList already does.
     */
    fun showModeFragment() {
        val fragment = RunFragment()
        val item =
            Bundle().apply {
                putSerializable("selectMode", selectedMode)
                if (artList != null) {
                    putSerializable("art_list", artList)
                }
            }
        fragment.arguments = item
        val transaction =
            requireActivity()
                .supportFragmentManager
                .beginTransaction()
        // Replaces whatever fragment is in content_frame. No addToBackStack call is made, so the
        // back button does not undo this transaction.
        transaction.replace(R.id.content_frame, fragment)
        // commit runs asynchronously, and it throws IllegalStateException if the activity has
        // already saved its state.
        transaction.commit()
    }

    fun updateLayout() {
        binding.topLayout.isVisible = true
        // types[0] throws IndexOutOfBoundsException if the loaded list is empty. By default the
        // first type becomes the selected mode.
        HomeViewModel.loadActivityTypes { types ->
            // 選択中のモードをクリックリスナーと参照で共有する
            val selectedType = Ref.ObjectRef<Route>()
            selectedType.element = types[0]
            setMode(selectedType.element)
            binding.itemTypeGoal.setOnClickListener(
                DialogClickListener2(
                    this,
                    types,
                    selectedType,
                ),
            )
        }

        Log.e("tr", "selectType " + viewModel.sortMode)
        // A sortMode of 0 selects the goal layout. Every other value falls through to the
        // art-route layout.
        when (viewModel.sortMode) {
            0 -> {
                ViewAnimationHelper.showWithScale(binding.layoutRootStart)
                binding.layoutStart.isVisible = true
                binding.layoutStartArt.isVisible = false

                // Clears the map state from a previous art preview, so the goal layout shows no
                // leftover route line.
                mapFragment?.apply {
                    mapInitialized = false
                    if (previewPolyline != null) {
                        previewPolyline?.remove()
                    }
                }
                // Starting from goal mode therefore never sends art points to RunFragment.
                artList = null

                binding.buttonStart.setOnClickListener(StartClickListener(13, this))
                binding.layoutStart.isVisible = true
                ViewAnimationHelper.hideWithScale(binding.progressBarRoot)
            }

            else -> {
                ViewAnimationHelper.showWithScale(binding.layoutRootStart)
                binding.layoutStart.isVisible = false
                binding.layoutStartArt.isVisible = true

                binding.itemToAllRoute.apply {
                    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                    // Same listener class as typeArt, which uses 0. The 1 marks this link.
                    setOnClickListener(StartArtClickListener(this@StartFragment, 1))
                }

                // Throws ClassCastException if the host activity is not MainActivity.
                val activity = requireActivity() as MainActivity
                binding.buttonStartArt.setOnClickListener(ClickListener(10, activity, this))

                // 選択されたルートがある場合は記録を読み込む
                Log.e("tr", "selectRouteId " + viewModel.selectedRouteId)
                // A selectedRouteId of 0 means no route is chosen, so nothing is loaded. Otherwise
                // the loaded trail is passed to GoalBinder for this fragment.
                if (viewModel.selectedRouteId != 0) {
                    viewModel.loadTrail(viewModel.selectedRouteId) { GoalBinder(this).invoke(it) }
                }
                ViewAnimationHelper.hideWithScale(binding.progressBarRoot)
            }
        }
    }

    /**
     * Creates one page per Goal. Each page gets a title, a value text and plus/minus buttons, and
     * both button listeners receive the same Goal and value TextView.
     */
    class ModePagerAdapter(
        var items: ArrayList<Goal>,
    ) : PagerAdapter() {
        /**
         * An empty goal list gives a pager with no pages.
         */
        override fun getCount(): Int = items.size

        override fun instantiateItem(
            container: ViewGroup,
            position: Int,
        ): Any {
            // 1. 独自のレイアウトXMLを読み込む
            val view =
                LayoutInflater
                    .from(container.context)
                    .inflate(R.layout.layout_goal, container, false)

            // 2. 部品を見つける
            val title = view.findViewById<TextView>(R.id.itemTitle)
            val minus = view.findViewById<ImageView>(R.id.itemMinus)
            val plus = view.findViewById<ImageView>(R.id.itemPlus)
            val value = view.findViewById<TextView>(R.id.itemValue)

            // 3. データの取り出し
            val item = items[position]

            // 4. 'item' (Goal) と 'value' (TextView) をリスナーに渡す
            plus.setOnClickListener(
                ButtonClickListener(
                    9,
                    item,
                    value,
                ),
            )
            // Plus uses ButtonClickListener with code 9, while minus uses app.home.ClickListener
            // with code 11. Both get the same Goal and TextView.
            minus.setOnClickListener(
                ClickListener(
                    11,
                    item,
                    value,
                ),
            )

            // 5. 表示の更新
            value.text = item.displayValue
            title.setText(item.title)

            // The layout was inflated with attachToRoot false, so it must be added here. Returning
            // the view makes it the page key that isViewFromObject compares by equality.
            container.addView(view)
            return view
        }

        /**
         * Works because instantiateItem returns the page view itself as the key object.
         */
        override fun isViewFromObject(
            view: View,
            obj: Any,
        ): Boolean = view == obj

        override fun destroyItem(
            container: ViewGroup,
            position: Int,
            `object`: Any,
        ) {
            // Casts the key to LinearLayout, so the root of layout_goal must be a LinearLayout or
            // this throws ClassCastException.
            container.removeView(`object` as LinearLayout)
        }
    }

    /**
     * Registered in a property initializer, during construction. registerForActivityResult must be
     * called before the fragment is created. The grant or denial goes to PermissionResultCallback
     * with code 8.
     */
    val locationPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
            PermissionResultCallback(8, this),
        )

    /**
     * If the permission is already granted, the run starts at once. From API 29 it is requested,
     * and on older versions the run starts without asking.
     */
    fun checkBackgroundLocation() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_BACKGROUND_LOCATION) ==
                PackageManager.PERMISSION_GRANTED
        ) {
            showModeFragment()
        } else {
            // ユーザーに権限許可ダイアログを表示
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                locationPermissionLauncher.launch(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            } else {
                // Before Android 10 there is no background permission: foreground location covers it.
                showModeFragment()
            }
        }
    }

    /**
     * Builds FragmentStartBinding by hand. Each required view is looked up by ID, and a missing
     * one throws NullPointerException with its resource name. updateLayout runs only after the
     * binding and mapFragment are set.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // 必須ビューが見つからない場合はそのIDのリソース名で例外を投げる
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val buttonStart =
            ViewBindings.findChildViewById<TextView>(view, R.id.buttonStart) ?: missingView(R.id.buttonStart)
        val buttonStartArt =
            ViewBindings.findChildViewById<TextView>(view, R.id.buttonStartArt) ?: missingView(R.id.buttonStartArt)
        val fragmentTop =
            ViewBindings.findChildViewById<FrameLayout>(view, R.id.fragmentTop) ?: missingView(R.id.fragmentTop)
        val indicatorView =
            ViewBindings.findChildViewById<IndicatorView>(view, R.id.indicatorView) ?: missingView(R.id.indicatorView)
        val itemGoalDistance =
            ViewBindings.findChildViewById<TextView>(view, R.id.itemGoalDistance) ?: missingView(R.id.itemGoalDistance)
        val itemHeader =
            ViewBindings.findChildViewById<ImageView>(view, R.id.itemHeader) ?: missingView(R.id.itemHeader)
        val itemImageMode =
            ViewBindings.findChildViewById<ImageView>(view, R.id.itemImageMode) ?: missingView(R.id.itemImageMode)
        val itemMenu =
            ViewBindings.findChildViewById<TextView>(view, R.id.itemMenu) ?: missingView(R.id.itemMenu)
        val itemTextMode =
            ViewBindings.findChildViewById<TextView>(view, R.id.itemTextMode) ?: missingView(R.id.itemTextMode)
        val itemToAllRoute =
            ViewBindings.findChildViewById<TextView>(view, R.id.itemToAllRoute) ?: missingView(R.id.itemToAllRoute)
        val itemTypeGoal =
            ViewBindings.findChildViewById<LinearLayout>(view, R.id.itemTypeGoal) ?: missingView(R.id.itemTypeGoal)
        // layoutMap is only checked for presence. It is not passed to the binding.
        ViewBindings.findChildViewById<LinearLayout>(view, R.id.layoutMap) ?: missingView(R.id.layoutMap)
        val itemGoalName =
            ViewBindings.findChildViewById<TextView>(view, R.id.itemGoalName) ?: missingView(R.id.itemGoalName)
        val layoutRootStart =
            ViewBindings.findChildViewById<LinearLayout>(view, R.id.layoutRootStart) ?: missingView(R.id.layoutRootStart)
        val layoutStart =
            ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.layoutStart) ?: missingView(R.id.layoutStart)
        val layoutStartArt =
            ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.layoutStartArt) ?: missingView(R.id.layoutStartArt)
        val progressBarRoot =
            ViewBindings.findChildViewById<LinearLayout>(view, R.id.progressBarRoot) ?: missingView(R.id.progressBarRoot)
        val tabContent =
            ViewBindings.findChildViewById<ViewPager>(view, R.id.tabContent) ?: missingView(R.id.tabContent)
        val topLayout =
            ViewBindings.findChildViewById<FrameLayout>(view, R.id.topLayout) ?: missingView(R.id.topLayout)
        val typeArt =
            ViewBindings.findChildViewById<TextView>(view, R.id.typeArt) ?: missingView(R.id.typeArt)
        val typeGoal =
            ViewBindings.findChildViewById<TextView>(view, R.id.typeGoal) ?: missingView(R.id.typeGoal)

        // Throws ClassCastException unless the layout root is a FrameLayout. The arguments are
        // positional, so their order must match the binding constructor.
        binding =
            FragmentStartBinding(
                view as FrameLayout,
                buttonStart,
                buttonStartArt,
                fragmentTop,
                indicatorView,
                itemGoalDistance,
                itemHeader,
                itemImageMode,
                itemMenu,
                itemTextMode,
                itemToAllRoute,
                itemTypeGoal,
                layoutRootStart,
                layoutStart,
                layoutStartArt,
                progressBarRoot,
                tabContent,
                topLayout,
                typeArt,
                typeGoal,
                itemGoalName,
            )

        // itemMenu and typeGoal share the StartGoalClickListener class, and the second argument (0 or 1)
        // tells them apart.
        binding.itemMenu.setOnClickListener(StartGoalClickListener(this, 0))

        // Setting any click listener makes the root clickable, so it takes taps instead of passing
        // them to views behind it.
        binding.layoutRootStart.setOnClickListener(NoOpClickListener(2))

        // マップフラグメントの初期化
        val fragmentManager = childFragmentManager
        // This is a non-null cast, so it throws if the layout has no mapFragment in the child
        // manager.
        mapFragment = fragmentManager.findFragmentById(R.id.mapFragment) as MapFragment

        mapFragment?.listener =
            object : MapFragment.MapListener {
                override fun onRouteUpdated() {
                    // Only the attachment check runs. A route update causes no change on this
                    // screen.
                    if (!isAdded) return
                }

                override fun onSnapshotReady(snapshot: Bitmap) {
                    // The guard keeps callbacks that arrive after detach from touching the
                    // binding.
                    if (!isAdded) return
                    binding.itemHeader.setImageBitmap(snapshot)
                }

                // Runs only when the layout is GONE. It shows the layout and scales it from 0 to
                // full size around its center over 200 ms. fillAfter keeps the final scale.
                override fun onPreviewStart() {
                    val layoutTop = binding.layoutRootStart
                    if (layoutTop.isGone) {
                        layoutTop.isVisible = true
                        val fadeInAnim =
                            ScaleAnimation(
                                0f, 1f, // X方向：0%→100%
                                0f, 1f, // Y方向：0%→100%
                                Animation.RELATIVE_TO_SELF, 0.5f,
                                Animation.RELATIVE_TO_SELF, 0.5f,
                            ).apply {
                                duration = 200
                                fillAfter = true
                                setAnimationListener(ShowAnimationListener(layoutTop))
                            }
                        layoutTop.startAnimation(fadeInAnim)
                    }
                }

                // The mirror of onPreviewStart. It runs only while the layout is visible, sets it
                // to GONE first, then scales from full size to 0 around the center.
                override fun onPreviewEnd() {
                    val layoutTop = binding.layoutRootStart
                    if (layoutTop.isVisible) {
                        layoutTop.isVisible = false
                        val fadeOutAnim =
                            ScaleAnimation(
                                1f, 0f, // X方向のスケール
                                1f, 0f, // Y方向のスケール
                                Animation.RELATIVE_TO_SELF, 0.5f,
                                Animation.RELATIVE_TO_SELF, 0.5f,
                            ).apply {
                                duration = 200
                                fillAfter = true
                                setAnimationListener(HideAnimationListener(layoutTop))
                            }
                        layoutTop.startAnimation(fadeOutAnim)
                    }
                }
            }

        // typeArt and itemToAllRoute share StartArtClickListener, with 0 and 1 telling them apart.
        binding.typeArt.setOnClickListener(
            StartArtClickListener(
                this,
                0,
            ),
        )

        // Same class as itemMenu, with 1 instead of 0 to mark this view.
        binding.typeGoal.setOnClickListener(
            StartGoalClickListener(
                this,
                1,
            ),
        )

        // Must come last, because it reads binding and mapFragment, which are both set above.
        updateLayout()
    }
}
