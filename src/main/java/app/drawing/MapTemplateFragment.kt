/*
 * Shows a map with a route template drawn over it and lets the user trace strokes on an overlay,
 * which become route segments. When the map is ready, the camera is fitted to the current route's
 * points, and those points are painted as a line bitmap onto imageLine. Strokes from drawingView
 * are converted from screen pixels to LatLngPoint values through the map projection, added to
 * routePoints, simplified and drawn. Typing in editSearch starts a delayed city autocomplete
 * through the Places API on a Timer thread. onViewCreated must run first, since it builds the
 * binding that the other methods read.
 */
package app.drawing

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.material.tabs.TabLayoutMediator
import com.mibevan.fitness.R
import app.adapter.TutorialAdapter
import app.databinding.KeepDrawingBinding
import app.databinding.MapTemplateBinding
import app.databinding.TabPagerBinding
import app.home.DialogClickListener2
import app.home.DialogUtils
import app.home.HomeViewModel
import app.home.ViewAnimationHelper
import com.google.android.gms.maps.GoogleMap
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import kotlin.jvm.internal.Ref
import app.model.ImageTitle
import app.model.LatLngPoint
import app.model.RouteLines
import app.model.RouteStats
import app.onboarding.SearchKeyListener
import java.util.Timer
import java.util.TimerTask

class MapTemplateFragment : RouteDrawingFragment(R.layout.fragment_map_template) {

    /**
     * DEFAULT_MODE is an index into the list that HomeViewModel.loadActivityTypes passes back, so
     * the first entry is preselected.
     */
    companion object {
        const val DEFAULT_MODE = 0
    }

    /**
     * A cancelled Timer cannot schedule again, so each text edit replaces this field with a new
     * Timer instead of reusing it.
     */
    private var searchTimer = Timer()
    /**
     * Set only in onViewCreated, so any handler that touches binding before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: MapTemplateBinding

    override fun onMapReady(map: GoogleMap) {
        super.onMapReady(map)
        Log.e("tr", "onMapReady")
        // Draws the template only when the view model already holds a route with a point list;
        // otherwise the map opens without a line.
        viewModel().currentRoute?.listLatLng?.let {
            drawRoute(it)
        }
        computeDistanceAndElevation(SummaryUpdater(this))
        redrawWithCheck(NoopBooleanCallback, true)
        Log.e("tr", "routeToMyLocation ${viewModel().loading}")
        // The loading flag is cleared before moving to the user's location, so this jump happens
        // once per time the flag is set.
        if (viewModel().loading) {
            viewModel().loading = false
            routeToMyLocation()
        }
    }

    override fun onLocationUpdated() {
        ViewAnimationHelper.hideWithScale(binding.progressBarLocation)
        ViewAnimationHelper.showWithScale(binding.buttonMyLocation)
        Log.e("tr", "updateLocation")
        // Only when no marker exists yet does a location update move the map to the user, so later
        // fixes leave the camera where the user put it.
        if (marker == null) {
            Log.e("tr", "updateLocation marker")
            routeToMyLocation()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The returned view is discarded; the call only makes a missing backgroundEdit fail here,
        // the same way a missing bound view would.
        requireChildView<LinearLayout>(view, R.id.backgroundEdit)
        binding = MapTemplateBinding(
            buttonBackDraw = requireChildView(view, R.id.buttonBackDraw),
            buttonCancel = requireChildView(view, R.id.buttonCancel),
            buttonClose = requireChildView(view, R.id.buttonClose),
            buttonContinue = requireChildView(view, R.id.buttonContinue),
            buttonDone = requireChildView(view, R.id.buttonDone),
            buttonEditStart = requireChildView(view, R.id.buttonEditStart),
            buttonEditStop = requireChildView(view, R.id.buttonEditStop),
            buttonMyLocation = requireChildView(view, R.id.buttonMyLocation),
            buttonSave = requireChildView(view, R.id.buttonSave),
            cardInfo = requireChildView(view, R.id.cardInfo),
            cardSwitcher = requireChildView(view, R.id.cardSwitcher),
            drawingView = requireChildView(view, R.id.drawingView),
            editSearch = requireChildView(view, R.id.editSearch),
            imageLine = requireChildView(view, R.id.imageLine),
            infoRouteName = requireChildView(view, R.id.infoRouteName),
            infoTextDistance = requireChildView(view, R.id.infoTextDistance),
            infoTextDistanceSave = requireChildView(view, R.id.infoTextDistanceSave),
            infoTextElevation = requireChildView(view, R.id.infoTextElevation),
            infoTextElevationSave = requireChildView(view, R.id.infoTextElevationSave),
            itemHeader = requireChildView(view, R.id.itemHeader),
            itemImageMode = requireChildView(view, R.id.itemImageMode),
            itemTextMode = requireChildView(view, R.id.itemTextMode),
            itemTypeGoal = requireChildView(view, R.id.itemTypeGoal),
            keepDrawing = KeepDrawingBinding.bind(requireChildView(view, R.id.keepDrawing)),
            layoutBackDraw = requireChildView(view, R.id.layoutBackDraw),
            layoutBuilding = requireChildView(view, R.id.layoutBuilding),
            layoutDrawing = run {
                // layoutControlMap is required in the layout but not kept in the binding
                requireChildView<FrameLayout>(view, R.id.layoutControlMap)
                requireChildView(view, R.id.layoutDrawing)
            },
            layoutSearch = requireChildView(view, R.id.layoutSearch),
            layoutYourInfo = requireChildView(view, R.id.layoutYourInfo),
            layoutYourInfoSave = requireChildView(view, R.id.layoutYourInfoSave),
            progressBarLocation = requireChildView(view, R.id.progressBarLocation),
            switchSnapToRoad = requireChildView(view, R.id.switchSnapToRoad),
            textToDragMap = requireChildView(view, R.id.textToDragMap),
            layoutEdit = requireChildView(view, R.id.layoutEdit),
            layoutScale = requireChildView(view, R.id.layoutScale)
        )

        // Several controls share one listener class and differ only in the number passed with the
        // fragment.
        binding.buttonMyLocation.setOnClickListener(GpsArtClickListener(this, 0))
        binding.switchSnapToRoad.setOnClickListener(ControlClickListener(this, 1))
        binding.editSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun onTextChanged(chars: CharSequence, start: Int, before: Int, count: Int) {
                // Each keystroke cancels the pending search and schedules a new one 500 ms later,
                // so typing three letters quickly sends one query for all three, not three
                // queries.
                searchTimer.cancel()
                searchTimer = Timer()
                // TextChangeTask runs on the Timer's own background thread, not the main thread.
                searchTimer.schedule(TextChangeTask(this@MapTemplateFragment, chars), 500)
            }

            override fun afterTextChanged(editable: Editable?) {}
        })

        binding.editSearch.setOnKeyListener(SearchKeyListener(this, 2))
        binding.editSearch.onItemClickListener = SearchItemClickListener(this)
        binding.buttonEditStart.setOnClickListener(ControlClickListener(this, 2))
        binding.buttonContinue.setOnClickListener(GpsArtClickListener(this, 1))
        binding.buttonEditStop.setOnClickListener(GpsArtActionListener(this, 1))
        binding.buttonDone.setOnClickListener(ControlClickListener(this, 3))
        binding.buttonCancel.setOnClickListener(GpsArtClickListener(this, 2))
        binding.buttonSave.setOnClickListener(GpsArtActionListener(this, 2))
        viewModel()
        HomeViewModel.loadActivityTypes { modes ->
            val current = modes[DEFAULT_MODE]
            // The route type is copied only when a session already exists; the icon and title
            // below are set either way.
            session?.let {
                it.type = current.routeType
            }
            binding.itemImageMode.setImageResource(current.icon)
            binding.itemTextMode.setText(current.title)
            binding.itemTypeGoal.setOnClickListener(GoalModeClickListener(this, modes, current))
        }

        binding.buttonClose.setOnClickListener(GpsArtActionListener(this, 0))
        binding.buttonBackDraw.setOnClickListener(ControlClickListener(this, 0))
        binding.drawingView.image = binding.imageLine
        // Each event delivered by this listener is passed on to the map fragment's view, so the
        // map still receives gestures under the drawing overlay; nothing happens if the map view
        // is absent.
        binding.drawingView.setListenerEvent { event ->
            val supportMapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
            val view = supportMapFragment?.view
            view?.dispatchTouchEvent(event)
        }
        binding.drawingView.setListenerUp { points ->
            if (routePoints == null) {
                routePoints = ArrayList<RouteLines>()
            }
            val segment = RouteLines()
            val drawLine = RouteStats()
            segment.drawLine = drawLine
            drawLine.lineList = ArrayList<LatLngPoint?>()
            // Each screen point is converted through the current projection; points are silently
            // dropped while googleMap or its projection is null, so a stroke can end with an empty
            // lineList.
            points.forEach { point ->
                googleMap?.projection?.fromScreenLocation(point)?.let { latLng ->
                    val latLngPoint = LatLngPoint()
                    latLngPoint.lat = latLng.latitude
                    latLngPoint.lng = latLng.longitude
                    drawLine.lineList?.add(latLngPoint)
                }
            }
            drawLine.lineList?.let {
                // The list is handed to simplifyRoutes before the segment is stored and drawn,
                // with RouteListHandler holding the same RouteStats the segment points to.
                viewModel().simplifyRoutes(it, RouteListHandler(drawLine))
            }
            routePoints?.add(segment)
            drawSegment(segment)
            // Runs the same handler as a tap on buttonEditStop, so finishing a stroke goes through
            // that button's path.
            binding.buttonEditStop.performClick()
        }

        val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
        val tutorialCount = defaultSharedPreferences.getInt("drawing_tutorial_template_count", 0)
        // The tutorial shows while the stored count is below 2; once shown it is set to 2 (first use only).
        if (tutorialCount < 2) {
            defaultSharedPreferences.edit().putInt("drawing_tutorial_template_count", 2).apply()
            val tutorialBinding = TabPagerBinding.bind(layoutInflater.inflate(R.layout.dialog_how_to_draw_first, null, false))
            tutorialBinding.title.setText("How to apply templates\nsuccessfully?")
            // The dialog is kept in a Ref holder so that DialogClickListener2 and the show call
            // below share the same AlertDialog instance.
            val dialog = Ref.ObjectRef<AlertDialog>()
            dialog.element = DialogUtils.DialogHelper.createDialog(requireContext(), tutorialBinding.root)
            val data = ArrayList<ImageTitle>()
            data.add(ImageTitle("Rule 1: Choose an area with\ndeveloped road conditions.", R.mipmap.image_tutorial_template_1))
            data.add(ImageTitle("Rule 2: Rotate and scale the map\nso that roads match a template.", R.mipmap.image_tutorial_template_2))
            data.add(ImageTitle("Rule 3: Bad result? Try a different\nlocation or change map position.", R.mipmap.image_tutorial_template_3))
            val tutorialAdapter = TutorialAdapter(data)
            tutorialBinding.pager.adapter = tutorialAdapter
            // The empty configuration lambda gives the tabs no text, so they serve only as page
            // position markers.
            TabLayoutMediator(tutorialBinding.tabs, tutorialBinding.pager) { _, _ -> }.attach()
            tutorialBinding.layout.setOnClickListener(
                DialogClickListener2(
                    tutorialBinding,
                    dialog,
                    this,
                    4
                )
            )
            dialog.element.show()
        }
    }

    override fun onDestroyView() {
        // A search still waiting would run on a detached fragment; the next edit makes a new timer.
        searchTimer.cancel()
        super.onDestroyView()
    }

    // Finds a required view among the root's children, failing the same way generated view bindings do
    private fun <T : View> requireChildView(rootView: View, id: Int): T {
        // The root itself is never matched; only its children and their subtrees are searched, and
        // a root that is not a ViewGroup always ends in the exception.
        if (rootView is ViewGroup) {
            for (i in 0 until rootView.childCount) {
                val found = rootView.getChildAt(i).findViewById<T>(id)
                if (found != null) {
                    return found
                }
            }
        }
        // getResourceName puts the readable resource name into the message instead of the raw
        // integer id.
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }

    fun drawRoute(drawPoints: ArrayList<LatLng>) {
        // Bounds come from the view model's current route, not from drawPoints, and
        // LatLngBounds.Builder.build throws if no point was included.
        val builder = LatLngBounds.Builder()
        viewModel().currentRoute?.listLatLng?.forEach {
            builder.include(it)
        }

        // Pads the fitted bounds by 32 dp on every side; the camera is moved before
        // drawTemplateLine so its projection uses the new position.
        val cameraUpdate = CameraUpdateFactory.newLatLngBounds(builder.build(), dpToPx(32))
        googleMap?.moveCamera(cameraUpdate)
        drawTemplateLine(drawPoints)
    }

    /**
     * Draws the template's points as a line on imageLine where the current camera shows them, and
     * keeps their screen points in currentRoute.listPoints.
     */
    fun drawTemplateLine(drawPoints: ArrayList<LatLng> = viewModel.currentRoute?.listLatLng ?: ArrayList()) {
        // The non-null cast throws if no SupportMapFragment is attached under R.id.map; a null
        // view only skips drawing.
        val view = (childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).view
        if (view != null) {
            // The bitmap matches the map view's size, so projected screen coordinates land on the
            // same pixels of the overlay.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            val paint = Paint()
            paint.color = ContextCompat.getColor(requireContext(), R.color.colorAccent)
            paint.strokeWidth = 10f
            paint.isDither = true
            paint.style = Paint.Style.STROKE
            paint.strokeJoin = Paint.Join.ROUND
            paint.strokeCap = Paint.Cap.ROUND
            paint.isAntiAlias = true
            // listPoints is replaced on every call, so it always reflects the latest camera and
            // never accumulates points from earlier draws.
            viewModel().currentRoute?.listPoints = ArrayList()
            for (i in drawPoints.indices) {
                val pointA = googleMap?.projection?.toScreenLocation(drawPoints[i])
                if (pointA != null) {
                    viewModel().currentRoute?.listPoints?.add(pointA)
                    // Each point is joined to the next one, so three projected points give two
                    // line pieces and three stored screen points; if the next point fails to
                    // project, that piece is skipped.
                    if (i < drawPoints.size - 1) {
                        val pointB = googleMap?.projection?.toScreenLocation(drawPoints[i + 1])
                        if (pointB != null) {
                            canvas.drawLine(
                                pointA.x.toFloat(),
                                pointA.y.toFloat(),
                                pointB.x.toFloat(),
                                pointB.y.toFloat(),
                                paint
                            )
                        }
                    }
                }
            }
            binding.imageLine.setImageBitmap(bitmap)
        }
    }

    /**
     * Hides the three info panels and shows layoutBuilding; callers are responsible for reversing
     * this.
     */
    fun hideControls() {
        binding.cardInfo.visibility = View.GONE
        binding.layoutYourInfo.visibility = View.GONE
        binding.layoutYourInfoSave.visibility = View.GONE
        binding.layoutBuilding.visibility = View.VISIBLE
    }

    /**
     * Captures the text as it was when the keystroke scheduled the task; a later keystroke cancels
     * the whole Timer before this runs.
     */
    class TextChangeTask(
        private val fragment: MapTemplateFragment,
        private val text: CharSequence
    ) : TimerTask() {
        override fun run() {
            val query = text.toString()
            // requireContext throws IllegalStateException if the fragment is detached by the time
            // the Timer fires, which is why onDestroyView cancels the timer.
            val placesClient = Places.createClient(fragment.requireContext())
            // A new client and session token are created for every query, and predictions are
            // restricted to cities.
            val sessionToken = AutocompleteSessionToken.newInstance()
            val request = FindAutocompletePredictionsRequest.builder()
                .setTypeFilter(TypeFilter.CITIES)
                .setSessionToken(sessionToken)
                .setQuery(query)
                .build()

            // Results go to PlacesAutocompleteListener; failures are only logged, so the search
            // field shows nothing new.
            placesClient.findAutocompletePredictions(request)
                .addOnSuccessListener(PlacesAutocompleteListener(fragment))
                .addOnFailureListener { Log.e("tr", "places search failed", it) }
        }
    }

    /**
     * A shared callback that ignores its Boolean argument, for calls such as redrawWithCheck that
     * require a callback even when no result is needed.
     */
    object NoopBooleanCallback : (Boolean) -> Unit {
        override fun invoke(p1: Boolean) {
        }
    }
}
