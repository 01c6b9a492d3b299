package app.gallery

import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.adapter.TemplateAdapter
import app.errors.ClickListener
import app.home.ActionClickListener
import app.home.HomeViewModel
import app.databinding.FragmentArtBinding
import com.mibevan.fitness.MainActivity
import com.mibevan.fitness.R
import com.zhpan.indicator.IndicatorView
import com.zhpan.indicator.enums.IndicatorSlideMode
import com.zhpan.indicator.enums.IndicatorStyle
import com.zhpan.indicator.option.IndicatorOptions
import app.viewmodel.ViewModelFactory

/**
 * Art tab: a top slider with an indicator, two horizontal template lists and a delayed task posted
 * on the main thread.
 */
class ArtFragment : Fragment(R.layout.fragment_art) {
    lateinit var binding: FragmentArtBinding

    /**
     * Resolved on first access. Reading viewModel before the fragment is attached throws, because
     * requireActivity() fails.
     */
    private val viewModelLazy = lazy {
        ViewModelProvider(
            requireActivity(),
            ViewModelFactory(
                DrawingViewModelInitializer(this@ArtFragment)
            )
        )
            .get(HomeViewModel::class.java)
    }
    val viewModel by viewModelLazy

    class ArtPagerAdapter(@JvmField var activity: MainActivity) : PagerAdapter() {

        override fun getCount(): Int {
            // While the activity is busy, only positions 0 and 1 are shown and the third page
            // drops out.
            return if (activity.isBusy) 2 else 3
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            // Each page is keyed by its own root view, because instantiateItem returns that view.
            return view == obj
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // Inflated without attaching, then added explicitly below, so the same view can be
            // returned as the page key.
            val view = LayoutInflater.from(container.context).inflate(
                R.layout.page_item_art_draw,
                container,
                false
            )
            val title = view.findViewById<View>(R.id.itemTitle) as TextView
            val titleArt = view.findViewById<View>(R.id.itemTitleArt) as TextView
            val description = view.findViewById<View>(R.id.itemDescription) as TextView
            val image = view.findViewById<View>(R.id.itemImage) as ImageView
            // The click handler gets the page position so it can tell which page's action was
            // pressed.
            view.findViewById<View>(R.id.itemAction).setOnClickListener(
                ButtonClickListener(
                    position,
                    this
                )
            )

            // getCount is at most 3, so no other position reaches this point.
            when (position) {
                0 -> {
                    title.setText(R.string.art_title_create)
                    titleArt.setText(R.string.art_title_create_art)
                    description.setText(R.string.art_description_create_art)
                    image.setImageResource(R.mipmap.art_map)
                }
                1 -> {
                    title.setText(R.string.art_title_challenge)
                    titleArt.setText(R.string.art_title_challenge_art)
                    description.setText(R.string.art_description_challenge_art)
                    image.setImageResource(R.mipmap.art_heart)
                }
                2 -> {
                    title.setText(R.string.art_title_full)
                    titleArt.setText(R.string.art_title_full_art)
                    description.setText(R.string.art_description_full_art)
                    image.setImageResource(R.mipmap.art_gift)
                }
            }
            container.addView(view)

            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            // Assumes the page layout's root is a LinearLayout; any other root throws
            // ClassCastException.
            container.removeView(obj as LinearLayout)
        }


    }

    private val handler = Handler(Looper.getMainLooper())

    /** Every 2 s the slider turns to its next page, back to the first after the last. */
    private var refreshTask: Runnable = object : Runnable {
        override fun run() {
            if (!isAdded) return
            val pager = binding.viewPagerArt
            val count = pager.adapter?.count ?: 0
            if (count > 0) pager.currentItem = (pager.currentItem + 1) % count
            handler.postDelayed(this, TWO_SEC)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // bind the child views, reporting the first one that is missing
        var missingId = R.id.createArt
        // missingId is advanced before each lookup, so the exception names the first view that was
        // not found.
        val createArt = ViewBindings.findChildViewById<View>(view, R.id.createArt) as LinearLayout?
        if (createArt != null) {
            missingId = R.id.indicatorViewArt
            val indicatorViewArt = ViewBindings.findChildViewById<View>(view, R.id.indicatorViewArt) as IndicatorView?
            if (indicatorViewArt != null) {
                missingId = R.id.recyclerViewArt
                val recyclerViewArt = ViewBindings.findChildViewById<View>(view, R.id.recyclerViewArt) as RecyclerView?
                if (recyclerViewArt != null) {
                    missingId = R.id.recyclerViewPopular
                    val recyclerViewPopular = ViewBindings.findChildViewById<View>(view, R.id.recyclerViewPopular) as RecyclerView?
                    if (recyclerViewPopular != null) {
                        missingId = R.id.showAllPopular
                        val showAllPopular = ViewBindings.findChildViewById<View>(view, R.id.showAllPopular) as TextView?
                        if (showAllPopular != null) {
                            missingId = R.id.showAllTemplates
                            val showAllTemplates = ViewBindings.findChildViewById<View>(view, R.id.showAllTemplates) as TextView?
                            if (showAllTemplates != null) {
                                missingId = R.id.viewPagerArt
                                val viewPagerArt = ViewBindings.findChildViewById<View>(view, R.id.viewPagerArt) as ViewPager?
                                if (viewPagerArt != null) {
                                    // The root view must be a NestedScrollView, or the cast
                                    // throws.
                                    binding = FragmentArtBinding(
                                        view as NestedScrollView,
                                        createArt,
                                        indicatorViewArt,
                                        recyclerViewArt,
                                        recyclerViewPopular,
                                        showAllPopular,
                                        showAllTemplates,
                                        viewPagerArt
                                    )

                                    //Init Viewpager for top slider

                                    //setup slider view
                                    (binding.viewPagerArt as ViewPager).adapter = ArtPagerAdapter(requireActivity() as MainActivity)
                                    (binding.viewPagerArt as ViewPager).clipToPadding = false


                                    //setup indicator view
                                    (binding.indicatorViewArt as IndicatorView).apply {
                                        setSlideMode(IndicatorSlideMode.WORM)
                                        setIndicatorStyle(IndicatorStyle.CIRCLE)
                                    }
                                    IndicatorOptions().apply {
                                        val normalColor = resources.getColor(R.color.normalColor)
                                        val checkedColor = resources.getColor(R.color.checkedColor)
                                        normalSliderColor = normalColor
                                        checkedSliderColor = checkedColor
                                        // 6 dp in pixels, using the system density rather than the
                                        // app's configuration. For example, 6 × 2.75 = 16.5,
                                        // truncated to 16 px.
                                        sliderHeight = (6 * Resources.getSystem().displayMetrics.density).toInt().toFloat()
                                        normalSliderWidth = (6 * Resources.getSystem().displayMetrics.density).toInt().toFloat()
                                        checkedSliderWidth = normalSliderWidth
                                        // The view takes these options as a whole, so the slide
                                        // mode and style set above go in them too.
                                        slideMode = IndicatorSlideMode.WORM
                                        indicatorStyle = IndicatorStyle.CIRCLE
                                    }.also {
                                        (binding.indicatorViewArt as IndicatorView).setIndicatorOptions(it)
                                    }
                                    (binding.indicatorViewArt as IndicatorView)
                                        .setupWithViewPager(binding.viewPagerArt as ViewPager)


                                    (binding.showAllTemplates as TextView).setOnClickListener(ActionClickListener(1, this))
                                    (binding.showAllPopular as TextView).setOnClickListener(ShowTemplatesClickListener(this, 1))
                                    (binding.createArt as LinearLayout).setOnClickListener(ClickListener(6, this))


                                    // Each list gets a new adapter with its own click handler.
                                    // Both lists scroll horizontally.
                                    viewModel.loadTemplates(100) {
                                        TemplateAdapter(requireContext(), it, ArtTemplateClickListener(this@ArtFragment)).run {
                                            (binding.recyclerViewArt as RecyclerView).let {
                                                it.layoutManager =
                                                    LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
                                                it.adapter = this
                                            }
                                        }
                                    }
                                    viewModel.loadPopularTemplates(100, 1) {
                                        TemplateAdapter(
                                            requireContext(),
                                            it,
                                            ArtTemplateSelectHandler(this@ArtFragment)
                                        ).run {
                                            (binding.recyclerViewPopular as RecyclerView).let {
                                                it.layoutManager =
                                                    LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
                                                it.adapter = this
                                            }
                                        }
                                    }

                                    // The first run happens two seconds after the view is created.
                                    // onDestroy removes it if it is still pending.
                                    handler.postDelayed(refreshTask, TWO_SEC)
                                    // Returning here on success skips the throw below.
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }


    override fun onDestroy() {
        // Drops pending posts so refreshTask does not run after the fragment is destroyed.
        handler.removeCallbacks(refreshTask)
        super.onDestroy()
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Milliseconds.
         */
        private const val TWO_SEC = 2000L
    }
}
