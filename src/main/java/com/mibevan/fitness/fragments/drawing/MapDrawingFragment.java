/*
 * Lets the user draw a route by finger on a Google map and erase parts of it. Each finished
 * drawing stroke arrives as screen points. It is projected to LatLng values, passed to the view
 * model's simplifyRoute, stored as one RouteLines segment in the inherited routePoints list, and
 * drawn. Each finished eraser stroke removes points lying within half of 35 dp of any stroke
 * point, both from the on-map routePolyline and from the stored segments, and distance and
 * elevation are then computed again. onViewCreated builds the binding that getBinding and every UI
 * method need, and wires the buttons, the search box and both stroke listeners; a Timer debounces
 * typed text into a PlacesSearchTask. The view model's loading flag is raised in onViewCreated and
 * cleared in onLocationUpdated, which limits the automatic my-location click to at most one per
 * view creation.
 */
package com.mibevan.fitness.fragments.drawing;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CustomCap;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.material.tabs.TabLayoutMediator;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;
import com.mibevan.fitness.R;
import com.mibevan.fitness.view.ClearView;
import com.mibevan.fitness.view.DrawingView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Timer;

import app.adapter.TutorialAdapter;
import app.databinding.KeepDrawingBinding;
import app.databinding.MapDrawingBinding;
import app.databinding.TabPagerBinding;
import app.drawing.ButtonClickListener;
import app.drawing.GoalPickerListener;
import app.drawing.GpsStatsUpdater;
import app.drawing.ItemClickListener;
import app.drawing.MapDrawingActionListener;
import app.drawing.MapDrawingDialogListener;
import app.drawing.MapLoadedHandler;
import app.drawing.RouteDrawingFragment;
import app.home.CoroutineUtils;
import app.home.HomeViewModel;
import app.home.DialogClickListener2;
import app.home.DialogUtils;
import app.home.ViewAnimationHelper;
import app.model.ImageTitle;
import app.model.LatLngPoint;
import app.model.Route;
import app.model.RouteLines;
import app.model.RouteStats;
import app.model.Trail;
import app.onboarding.SearchKeyListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;

/**
 * Reads and writes the map, routePoints, routePolyline and session fields and calls dpToPx,
 * drawSegment, computeDistanceAndElevation and redrawWithCheck, none of which are declared here,
 * so they come from RouteDrawingFragment and are shared with it.
 */
public final class MapDrawingFragment extends RouteDrawingFragment {

    public static final int CLASS_INIT = 0;

    /**
     * Debounce timer for the search box. Each text change cancels it and puts a fresh Timer in its
     * place, because a cancelled java.util.Timer rejects new tasks. As a result, at most the
     * newest query's task is left waiting to run.
     */
    public Timer searchTimer;

    /**
     * Assigned once in onViewCreated after every required view has been found. Until then it is
     * null, and getBinding throws instead of returning it.
     */
    public MapDrawingBinding binding;

    /**
     * Hands the fragment_map_drawing layout id to the super constructor. searchTimer is created
     * here so that the first text change and onDestroyView can cancel it without a null check.
     */
    public MapDrawingFragment() {
        super(R.layout.fragment_map_drawing);
        this.searchTimer = new Timer();
        new Handler();
    }

    @Override
    public final void onMapReady(GoogleMap googleMap) {
        // The super implementation runs first, so whatever it prepares for the map is in place
        // before the stats request and the redraw below.
        super.onMapReady(googleMap);

        // Asks for the route's distance and elevation, with a GpsStatsUpdater bound to this
        // fragment as the receiver; eraseRoutePoints makes the same call after every erase, so
        // both paths update the figures the same way.
        computeDistanceAndElevation(new GpsStatsUpdater(this));
        // Redraws with the flag true and IgnoreBooleanCallback, whose invoke unboxes the Boolean
        // result and discards it, so nothing here depends on how the redraw turned out.
        redrawWithCheck(IgnoreBooleanCallback.INSTANCE, true);

        // The Maps SDK calls this handler when the map has finished rendering, which is later than
        // onMapReady.
        googleMap.setOnMapLoadedCallback(new MapLoadedHandler(this));
    }

    /**
     * Runs on a location update. It swaps the location spinner for the my-location button and, at
     * most once per view creation, clicks that button in code. It reads the binding, so
     * onViewCreated must have run before it.
     */
    @Override
    public final void onLocationUpdated() {
        ProgressBar progressBarLocation = getBinding().progressBarLocation;
        Intrinsics.checkNotNullExpressionValue(progressBarLocation, "binding.progressBarLocation");
        // The spinner goes to hideWithScale and the button to showWithScale on every update, not
        // only the first, so later updates repeat the same swap.
        ViewAnimationHelper.hideWithScale(progressBarLocation);
        ImageView buttonMyLocation = getBinding().buttonMyLocation;
        Intrinsics.checkNotNullExpressionValue(buttonMyLocation, "binding.buttonMyLocation");
        ViewAnimationHelper.showWithScale(buttonMyLocation);

        // The log line is written at error level under the tag tr on every update, before the
        // early return, and shows whether the automatic click is still pending.
        StringBuilder sb = new StringBuilder("routeToMyLocation ");
        sb.append(getViewModel().loading);
        Log.e("tr", sb.toString());
        // Trace: with loading false, because the click has already happened, the method returns at
        // once. With loading true but no location value yet, it also returns, and loading stays
        // true, so a later update that brings a location can still make the click.
        if (!getViewModel().loading || getViewModel().location.getValue() == null) {
            return;
        }
        // loading is cleared before performClick, so any update that arrives while the click's
        // listener runs finds it false and cannot click a second time.
        getViewModel().loading = false;
        // This runs the MapDrawingActionListener set on buttonMyLocation in onViewCreated exactly
        // as a tap would.
        getBinding().buttonMyLocation.performClick();
    }

    /**
     * Builds the binding by looking up each required child by ID in a fixed order. The first one
     * missing throws a NullPointerException carrying that view's resource name. Only when every
     * lookup succeeds is the binding stored, the listeners and both stroke callbacks attached, and
     * the first-run tutorial considered.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The super call comes before any lookup, so the base class has finished its own view
        // setup before this method adds to it.
        super.onViewCreated(view, bundle);
        // Raised on every view creation; onLocationUpdated clears it after its single automatic
        // my-location click, so a recreated view gets one more automatic click.
        getViewModel().loading = true;
        // Lookups nest one level per view. The failure branch of each is the matching throw near
        // the end of the method, with the innermost lookup's throw coming first.
        View find = ViewBindings.findChildViewById(view, R.id.bascgroundEdit);
        if (find != null) {
            // Each found view is cast to the type the binding expects; a view of another type in
            // the layout fails with ClassCastException here, not with the missing-view message.
            LinearLayout bascgroundEdit = (LinearLayout) find;
            View find2 = ViewBindings.findChildViewById(view, R.id.buttonBackDraw);
            if (find2 != null) {
                ImageView buttonBackDraw = (ImageView) find2;
                View find3 = ViewBindings.findChildViewById(view, R.id.buttonCancel);
                if (find3 != null) {
                    TextView buttonCancel = (TextView) find3;
                    View find4 = ViewBindings.findChildViewById(view, R.id.buttonClear);
                    if (find4 != null) {
                        ImageView buttonClear = (ImageView) find4;
                        View find5 = ViewBindings.findChildViewById(view, R.id.buttonClose);
                        if (find5 != null) {
                            ImageView buttonClose = (ImageView) find5;
                            View find6 = ViewBindings.findChildViewById(view, R.id.buttonDone);
                            if (find6 != null) {
                                TextView buttonDone = (TextView) find6;
                                View find7 = ViewBindings.findChildViewById(view, R.id.buttonEditStart);
                                if (find7 != null) {
                                    ImageView buttonEditStart = (ImageView) find7;
                                    View find8 = ViewBindings.findChildViewById(view, R.id.buttonEditStop);
                                    if (find8 != null) {
                                        ImageView buttonEditStop = (ImageView) find8;
                                        View find9 = ViewBindings.findChildViewById(view, R.id.buttonMyLocation);
                                        if (find9 != null) {
                                            ImageView buttonMyLocation = (ImageView) find9;
                                            View find10 = ViewBindings.findChildViewById(view, R.id.buttonSave);
                                            if (find10 != null) {
                                                TextView buttonSave = (TextView) find10;
                                                View find11 = ViewBindings.findChildViewById(view, R.id.cardInfo);
                                                if (find11 != null) {
                                                    CardView cardInfo = (CardView) find11;
                                                    View find12 = ViewBindings.findChildViewById(view, R.id.cardLayout);
                                                    if (find12 != null) {
                                                        LinearLayout cardLayout = (LinearLayout) find12;
                                                        View find13 = ViewBindings.findChildViewById(view, R.id.cardSwitcher);
                                                        if (find13 != null) {
                                                            CardView cardSwitcher = (CardView) find13;
                                                            View find14 = ViewBindings.findChildViewById(view, R.id.clearView);
                                                            if (find14 != null) {
                                                                ClearView clearView = (ClearView) find14;
                                                                View find15 = ViewBindings.findChildViewById(view, R.id.drawingView);
                                                                if (find15 != null) {
                                                                    DrawingView drawingView = (DrawingView) find15;
                                                                    View find16 = ViewBindings.findChildViewById(view, R.id.editSearch);
                                                                    if (find16 != null) {
                                                                        AutoCompleteTextView editSearch = (AutoCompleteTextView) find16;
                                                                        View find17 = ViewBindings.findChildViewById(view, R.id.imageLine);
                                                                        if (find17 != null) {
                                                                            ImageView imageLine = (ImageView) find17;
                                                                            View find18 = ViewBindings.findChildViewById(view, R.id.infoRouteName);
                                                                            if (find18 != null) {
                                                                                EditText infoRouteName = (EditText) find18;
                                                                                View find19 = ViewBindings.findChildViewById(view, R.id.infoTextDistance);
                                                                                if (find19 != null) {
                                                                                    TextView infoTextDistance = (TextView) find19;
                                                                                    View find20 = ViewBindings.findChildViewById(view, R.id.infoTextDistanceSave);
                                                                                    if (find20 != null) {
                                                                                        TextView infoTextDistanceSave = (TextView) find20;
                                                                                        View find21 = ViewBindings.findChildViewById(view, R.id.infoTextElevation);
                                                                                        if (find21 != null) {
                                                                                            TextView infoTextElevation = (TextView) find21;
                                                                                            View find22 = ViewBindings.findChildViewById(view, R.id.infoTextElevationSave);
                                                                                            if (find22 != null) {
                                                                                                TextView infoTextElevationSave = (TextView) find22;
                                                                                                View find23 = ViewBindings.findChildViewById(view, R.id.itemHeader);
                                                                                                if (find23 != null) {
                                                                                                    ImageView itemHeader = (ImageView) find23;
                                                                                                    View find24 = ViewBindings.findChildViewById(view, R.id.itemImageMode);
                                                                                                    if (find24 != null) {
                                                                                                        ImageView itemImageMode = (ImageView) find24;
                                                                                                        View find25 = ViewBindings.findChildViewById(view, R.id.itemTextMode);
                                                                                                        if (find25 != null) {
                                                                                                            TextView itemTextMode = (TextView) find25;
                                                                                                            View find26 = ViewBindings.findChildViewById(view, R.id.itemTypeGoal);
                                                                                                            if (find26 != null) {
                                                                                                                LinearLayout itemTypeGoal = (LinearLayout) find26;
                                                                                                                View find27 = ViewBindings.findChildViewById(view, R.id.keepDrawing);
                                                                                                                if (find27 != null) {
                                                                                                                    // keepDrawing is wrapped with KeepDrawingBinding.bind instead
                                                                                                                    // of being cast to a single view.
                                                                                                                    KeepDrawingBinding keepDrawing = KeepDrawingBinding.bind(find27);
                                                                                                                    View find28 = ViewBindings.findChildViewById(view, R.id.layoutBackDraw);
                                                                                                                    if (find28 != null) {
                                                                                                                        LinearLayout layoutBackDraw = (LinearLayout) find28;
                                                                                                                        View find29 = ViewBindings.findChildViewById(view, R.id.layoutBuilding);
                                                                                                                        if (find29 != null) {
                                                                                                                            LinearLayout layoutBuilding = (LinearLayout) find29;
                                                                                                                            View find30 = ViewBindings.findChildViewById(view, R.id.layoutClear);
                                                                                                                            if (find30 != null) {
                                                                                                                                LinearLayout layoutClear = (LinearLayout) find30;
                                                                                                                                View find31 = ViewBindings.findChildViewById(view, R.id.layoutControlMap);
                                                                                                                                if (find31 != null) {
                                                                                                                                    FrameLayout layoutControlMap = (FrameLayout) find31;
                                                                                                                                    View find32 = ViewBindings.findChildViewById(view, R.id.layoutDrawing);
                                                                                                                                    if (find32 != null) {
                                                                                                                                        FrameLayout layoutDrawing = (FrameLayout) find32;
                                                                                                                                        View find33 = ViewBindings.findChildViewById(view, R.id.layoutSearch);
                                                                                                                                        if (find33 != null) {
                                                                                                                                            LinearLayout layoutSearch = (LinearLayout) find33;
                                                                                                                                            View find34 = ViewBindings.findChildViewById(view, R.id.layoutYourInfo);
                                                                                                                                            if (find34 != null) {
                                                                                                                                                LinearLayout layoutYourInfo = (LinearLayout) find34;
                                                                                                                                                View find35 = ViewBindings.findChildViewById(view, R.id.layoutYourInfoSave);
                                                                                                                                                if (find35 != null) {
                                                                                                                                                    LinearLayout layoutYourInfoSave = (LinearLayout) find35;
                                                                                                                                                    View find36 = ViewBindings.findChildViewById(view, R.id.progressBarLocation);
                                                                                                                                                    if (find36 != null) {
                                                                                                                                                        ProgressBar progressBarLocation = (ProgressBar) find36;
                                                                                                                                                        View find37 = ViewBindings.findChildViewById(view, R.id.switchSnapToRoad);
                                                                                                                                                        if (find37 != null) {
                                                                                                                                                            // switchSnapToRoad is the last lookup and is cast
                                                                                                                                                            // straight into the constructor call below; the root
                                                                                                                                                            // view passed in is cast to FrameLayout and becomes
                                                                                                                                                            // the binding's root.
                                                                                                                                                            FrameLayout rootLayout = (FrameLayout) view;
                                                                                                                                                            // The binding is stored before any listener is
                                                                                                                                                            // attached, because every getBinding call that
                                                                                                                                                            // follows would otherwise throw
                                                                                                                                                            // UninitializedPropertyAccessException.
                                                                                                                                                            this.binding = new MapDrawingBinding(rootLayout, buttonBackDraw, buttonCancel, buttonClear, buttonClose, buttonDone, buttonEditStart, buttonEditStop, buttonMyLocation, buttonSave, cardInfo, cardLayout, cardSwitcher, clearView, drawingView, editSearch, imageLine, infoRouteName, infoTextDistance, infoTextDistanceSave, infoTextElevation, infoTextElevationSave, itemHeader, itemImageMode, itemTextMode, itemTypeGoal, keepDrawing, layoutBackDraw, layoutBuilding, layoutDrawing, layoutSearch, layoutYourInfo, layoutYourInfoSave, progressBarLocation, (Switch) find37);
                                                                                                                                                            // Besides user taps, onLocationUpdated clicks this
                                                                                                                                                            // button in code at most once per view creation, so
                                                                                                                                                            // this listener also runs without a tap.
                                                                                                                                                            getBinding().buttonMyLocation.setOnClickListener(new MapDrawingActionListener(this, 0));
                                                                                                                                                            // Four views share ButtonClickListener, each with
                                                                                                                                                            // its own int from 0 to 3: this switch uses 1,
                                                                                                                                                            // buttonEditStart 2, buttonCancel 3 and
                                                                                                                                                            // buttonBackDraw 0.
                                                                                                                                                            getBinding().switchSnapToRoad.setOnClickListener(new ButtonClickListener(this, 1));
                                                                                                                                                            // Only onTextChanged does any work; the before and
                                                                                                                                                            // after callbacks are left empty.
                                                                                                                                                            getBinding().editSearch.addTextChangedListener(new TextWatcher() {
                                                                                                                                                                public final void afterTextChanged(Editable editable) {
                                                                                                                                                                }

                                                                                                                                                                public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                                                                                                                                                                }

                                                                                                                                                                public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                                                                                                                                                                    Intrinsics.checkNotNullParameter(charSequence, "s");
                                                                                                                                                                    // Cancelling drops the search still waiting from the
                                                                                                                                                                    // previous keystroke. A search task that is already
                                                                                                                                                                    // running is not stopped by Timer.cancel and
                                                                                                                                                                    // finishes on its own.
                                                                                                                                                                    MapDrawingFragment.this.searchTimer.cancel();
                                                                                                                                                                    // A new Timer is required, because scheduling on the
                                                                                                                                                                    // cancelled one would throw IllegalStateException.
                                                                                                                                                                    MapDrawingFragment.this.searchTimer = new Timer();
                                                                                                                                                                    MapDrawingFragment mapDrawingFragment = MapDrawingFragment.this;
                                                                                                                                                                    // Trace: typing p, a and r within 500 ms of each
                                                                                                                                                                    // other cancels the first two tasks, so only one
                                                                                                                                                                    // search, for par, is sent. The task runs on the
                                                                                                                                                                    // Timer's own background thread, not the UI thread.
                                                                                                                                                                    mapDrawingFragment.searchTimer.schedule(new PlacesSearchTask(mapDrawingFragment, charSequence), 500);
                                                                                                                                                                }
                                                                                                                                                            });
                                                                                                                                                            // Key events in the search box go to
                                                                                                                                                            // SearchKeyListener with the int 1, and picks from
                                                                                                                                                            // the autocomplete drop-down go to
                                                                                                                                                            // ItemClickListener.
                                                                                                                                                            getBinding().editSearch.setOnKeyListener(new SearchKeyListener(this, 1));
                                                                                                                                                            getBinding().editSearch.setOnItemClickListener(new ItemClickListener(this));
                                                                                                                                                            // buttonEditStart uses ButtonClickListener with 2;
                                                                                                                                                            // its counterpart buttonEditStop below uses
                                                                                                                                                            // MapDrawingActionListener with 1.
                                                                                                                                                            getBinding().buttonEditStart.setOnClickListener(new ButtonClickListener(this, 2));
                                                                                                                                                            // DrawListener clicks this button in code at the end
                                                                                                                                                            // of every stroke, so this listener runs after each
                                                                                                                                                            // drawn segment as well as after a tap.
                                                                                                                                                            getBinding().buttonEditStop.setOnClickListener(new MapDrawingActionListener(this, 1));
                                                                                                                                                            // buttonDone, buttonClose and buttonClear all use
                                                                                                                                                            // MapDrawingDialogListener, with the ints 1, 2 and 0
                                                                                                                                                            // respectively.
                                                                                                                                                            getBinding().buttonDone.setOnClickListener(new MapDrawingDialogListener(this, 1));
                                                                                                                                                            getBinding().buttonCancel.setOnClickListener(new ButtonClickListener(this, 3));
                                                                                                                                                            // buttonSave uses MapDrawingActionListener with 2,
                                                                                                                                                            // the third int used with that class after
                                                                                                                                                            // buttonMyLocation's 0 and buttonEditStop's 1.
                                                                                                                                                            getBinding().buttonSave.setOnClickListener(new MapDrawingActionListener(this, 2));
                                                                                                                                                            getViewModel();
                                                                                                                                                            // Shows the first activity mode and lets the user pick another one
                                                                                                                                                            final class ModesCallback extends Lambda implements Function1 {
                                                                                                                                                                ModesCallback() {
                                                                                                                                                                    super(1);
                                                                                                                                                                }

                                                                                                                                                                @Override
                                                                                                                                                                public final Object invoke(Object p1) {
                                                                                                                                                                    // The list must hold at least one Route: get(0) on
                                                                                                                                                                    // an empty list throws IndexOutOfBoundsException,
                                                                                                                                                                    // and a null first entry fails the not-null check
                                                                                                                                                                    // right after it.
                                                                                                                                                                    ArrayList modes = (ArrayList) p1;
                                                                                                                                                                    Intrinsics.checkNotNullParameter(modes, "modes");
                                                                                                                                                                    // The selected mode is kept in an ObjectRef box
                                                                                                                                                                    // rather than a local Route, and the box itself goes
                                                                                                                                                                    // to GoalPickerListener, so whoever holds it can
                                                                                                                                                                    // swap in another mode.
                                                                                                                                                                    final ObjectRef objectRef = new ObjectRef();
                                                                                                                                                                    Object obj = modes.get(0);
                                                                                                                                                                    Intrinsics.checkNotNullExpressionValue(obj, "modes[0]");
                                                                                                                                                                    objectRef.element = (Route) obj;
                                                                                                                                                                    // session may be null. In that case the chosen mode
                                                                                                                                                                    // is only shown in the views and no type is set on a
                                                                                                                                                                    // session.
                                                                                                                                                                    Trail session = MapDrawingFragment.this.session;
                                                                                                                                                                    if (session != null) {
                                                                                                                                                                        session.setType(((Route) objectRef.element).getRouteType());
                                                                                                                                                                    }
                                                                                                                                                                    // The icon and title shown always come from the same
                                                                                                                                                                    // Route that was put in the box, so the views and
                                                                                                                                                                    // the session type agree on the first mode.
                                                                                                                                                                    MapDrawingFragment.this.getBinding().itemImageMode.setImageResource(((Route) objectRef.element).getIcon());
                                                                                                                                                                    MapDrawingFragment.this.getBinding().itemTextMode.setText(((Route) objectRef.element).getTitle());
                                                                                                                                                                    // A tap on itemTypeGoal gives GoalPickerListener the
                                                                                                                                                                    // full list together with the shared box, rather
                                                                                                                                                                    // than only the first mode.
                                                                                                                                                                    MapDrawingFragment.this.getBinding().itemTypeGoal.setOnClickListener(new GoalPickerListener(MapDrawingFragment.this, modes, objectRef));
                                                                                                                                                                    return Unit.INSTANCE;
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                            // ModesCallback is handed to loadActivityTypes,
                                                                                                                                                            // which supplies the mode list.
                                                                                                                                                            HomeViewModel.Companion.loadActivityTypes(new ModesCallback());
                                                                                                                                                            getBinding().buttonClose.setOnClickListener(new MapDrawingDialogListener(this, 2));
                                                                                                                                                            getBinding().buttonClear.setOnClickListener(new MapDrawingDialogListener(this, 0));
                                                                                                                                                            // buttonBackDraw sits in layoutBackDraw, which
                                                                                                                                                            // DrawListener makes visible once a segment is
                                                                                                                                                            // stored; it uses ButtonClickListener with 0.
                                                                                                                                                            getBinding().buttonBackDraw.setOnClickListener(new ButtonClickListener(this, 0));
                                                                                                                                                            // Both overlays, the drawing one and the eraser one,
                                                                                                                                                            // are given the same imageLine view.
                                                                                                                                                            getBinding().drawingView.setImage(getBinding().imageLine);
                                                                                                                                                            getBinding().clearView.setImage(getBinding().imageLine);
                                                                                                                                                            // Replaces the route polyline after an erase stroke
                                                                                                                                                            final class EraseListener extends Lambda implements Function1 {
                                                                                                                                                                EraseListener() {
                                                                                                                                                                    super(1);
                                                                                                                                                                }

                                                                                                                                                                @Override
                                                                                                                                                                public final Object invoke(Object p1) {
                                                                                                                                                                    // The stroke holds android.graphics.Point screen
                                                                                                                                                                    // positions. Each line point is projected to screen
                                                                                                                                                                    // space for the comparison, so what gets erased
                                                                                                                                                                    // depends on the camera position at the moment the
                                                                                                                                                                    // stroke ends.
                                                                                                                                                                    ArrayList stroke = (ArrayList) p1;
                                                                                                                                                                    Intrinsics.checkNotNullParameter(stroke, "points");
                                                                                                                                                                    // The replacement line takes the accent colour and a
                                                                                                                                                                    // width of 3 dp converted to pixels by dpToPx.
                                                                                                                                                                    PolylineOptions polylineOptions = new PolylineOptions();
                                                                                                                                                                    polylineOptions.color(ContextCompat.getColor(MapDrawingFragment.this.requireContext(), R.color.colorAccent));
                                                                                                                                                                    polylineOptions.width(MapDrawingFragment.this.dpToPx(3));
                                                                                                                                                                    // With no current polyline, nothing is copied, and
                                                                                                                                                                    // the new line is added with no points.
                                                                                                                                                                    Polyline currentLine = MapDrawingFragment.this.routePolyline;
                                                                                                                                                                    if (currentLine != null) {
                                                                                                                                                                        Iterable points = currentLine.getPoints();
                                                                                                                                                                        if (points != null) {
                                                                                                                                                                            Iterator it = points.iterator();
                                                                                                                                                                            while (it.hasNext()) {
                                                                                                                                                                                LatLng latLng = (LatLng) it.next();
                                                                                                                                                                                // The map is read again for each point; while it is
                                                                                                                                                                                // null, no point of the old line is carried over.
                                                                                                                                                                                GoogleMap googleMap = MapDrawingFragment.this.map;
                                                                                                                                                                                if (googleMap != null && googleMap.getProjection().toScreenLocation(latLng) != null) {
                                                                                                                                                                                    // A point of the line stays unless the eraser stroke passed within its half width.
                                                                                                                                                                                    boolean erased = false;
                                                                                                                                                                                    // Every stroke point is tested even after a hit,
                                                                                                                                                                                    // because erased is combined with |= and the loop
                                                                                                                                                                                    // never stops early; the outcome equals that of the
                                                                                                                                                                                    // list form of isErased.
                                                                                                                                                                                    Iterator strokeIterator = stroke.iterator();
                                                                                                                                                                                    while (strokeIterator.hasNext()) {
                                                                                                                                                                                        Point point = (Point) strokeIterator.next();
                                                                                                                                                                                        erased |= MapDrawingFragment.this.isErased(googleMap.getProjection().toScreenLocation(latLng), point);
                                                                                                                                                                                    }
                                                                                                                                                                                    // Points keep their order, so the new line runs
                                                                                                                                                                                    // through the surviving points in the old sequence
                                                                                                                                                                                    // and joins the neighbours on either side of an
                                                                                                                                                                                    // erased gap.
                                                                                                                                                                                    if (!erased) {
                                                                                                                                                                                        polylineOptions.add(latLng);
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                    // The erased points leave the route's data as well, so saving and redrawing do not
                                                                                                                                                                    // bring them back.
                                                                                                                                                                    MapDrawingFragment.this.eraseRoutePoints(stroke);
                                                                                                                                                                    // The old line's points were copied into
                                                                                                                                                                    // polylineOptions above, so it can be taken off the
                                                                                                                                                                    // map now without losing them.
                                                                                                                                                                    Polyline oldLine = MapDrawingFragment.this.routePolyline;
                                                                                                                                                                    if (oldLine != null) {
                                                                                                                                                                        oldLine.remove();
                                                                                                                                                                    }
                                                                                                                                                                    MapDrawingFragment mapDrawingFragment = MapDrawingFragment.this;
                                                                                                                                                                    GoogleMap currentMap = mapDrawingFragment.map;
                                                                                                                                                                    // If map is null, routePolyline becomes null, and
                                                                                                                                                                    // the cap step below is skipped.
                                                                                                                                                                    mapDrawingFragment.routePolyline = currentMap != null ? currentMap.addPolyline(polylineOptions) : null;
                                                                                                                                                                    // The line's ends get their markers again, as after a stroke.
                                                                                                                                                                    if (mapDrawingFragment.routePolyline != null) {
                                                                                                                                                                        // Each cap is drawn from a mipmap bitmap; the 10f is
                                                                                                                                                                        // the reference stroke width against which CustomCap
                                                                                                                                                                        // scales that bitmap.
                                                                                                                                                                        mapDrawingFragment.routePolyline.setStartCap(new CustomCap(BitmapDescriptorFactory.fromResource(R.mipmap.location_start), 10f));
                                                                                                                                                                        mapDrawingFragment.routePolyline.setEndCap(new CustomCap(BitmapDescriptorFactory.fromResource(R.mipmap.finish_icon), 10f));
                                                                                                                                                                    }
                                                                                                                                                                    return Unit.INSTANCE;
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                            // Eraser strokes from clearView are handled by
                                                                                                                                                            // EraseListener, which updates both the polyline and
                                                                                                                                                            // the stored segments.
                                                                                                                                                            getBinding().clearView.setListenerUp(new EraseListener());
                                                                                                                                                            // Turns a drawn stroke into a new route segment
                                                                                                                                                            final class DrawListener extends Lambda implements Function1 {
                                                                                                                                                                DrawListener() {
                                                                                                                                                                    super(1);
                                                                                                                                                                }

                                                                                                                                                                @Override
                                                                                                                                                                public final Object invoke(Object p1) {
                                                                                                                                                                    // The stroke holds screen positions, which are
                                                                                                                                                                    // turned into map coordinates through the projection
                                                                                                                                                                    // at the time the stroke ends.
                                                                                                                                                                    ArrayList stroke = (ArrayList) p1;
                                                                                                                                                                    Intrinsics.checkNotNullParameter(stroke, "points");
                                                                                                                                                                    // routePoints is created on the first stroke; until
                                                                                                                                                                    // then, eraseRoutePoints returns without erasing
                                                                                                                                                                    // anything.
                                                                                                                                                                    if (MapDrawingFragment.this.routePoints == null) {
                                                                                                                                                                        MapDrawingFragment.this.routePoints = new ArrayList();
                                                                                                                                                                    }
                                                                                                                                                                    // Each stroke becomes its own RouteLines, whose
                                                                                                                                                                    // drawLine starts with an empty list; roadLine is
                                                                                                                                                                    // not touched here.
                                                                                                                                                                    RouteLines routeLines = new RouteLines();
                                                                                                                                                                    MapDrawingFragment mapDrawingFragment = MapDrawingFragment.this;
                                                                                                                                                                    routeLines.setDrawLine(new RouteStats());
                                                                                                                                                                    RouteStats drawLine = routeLines.getDrawLine();
                                                                                                                                                                    if (drawLine != null) {
                                                                                                                                                                        drawLine.setLineList(new ArrayList());
                                                                                                                                                                    }
                                                                                                                                                                    RouteStats stats = routeLines.getDrawLine();
                                                                                                                                                                    if (stats != null) {
                                                                                                                                                                        Iterator it = stroke.iterator();
                                                                                                                                                                        while (it.hasNext()) {
                                                                                                                                                                            Point point = (Point) it.next();
                                                                                                                                                                            GoogleMap googleMap = mapDrawingFragment.map;
                                                                                                                                                                            if (googleMap != null) {
                                                                                                                                                                                // Trace: with a null map, no point is converted, the
                                                                                                                                                                                // segment keeps an empty list and is still added and
                                                                                                                                                                                // drawn below; the next erase then removes it,
                                                                                                                                                                                // because eraseRoutePoints drops segments whose
                                                                                                                                                                                // drawn list is empty.
                                                                                                                                                                                LatLng latLng = googleMap.getProjection().fromScreenLocation(point);
                                                                                                                                                                                if (latLng != null) {
                                                                                                                                                                                    // Latitude and longitude are copied into a
                                                                                                                                                                                    // LatLngPoint and appended in stroke order, so the
                                                                                                                                                                                    // list follows the direction the finger moved.
                                                                                                                                                                                    LatLngPoint latLngPoint = new LatLngPoint();
                                                                                                                                                                                    latLngPoint.setLat(latLng.latitude);
                                                                                                                                                                                    latLngPoint.setLng(latLng.longitude);
                                                                                                                                                                                    ArrayList<LatLngPoint> lineList = stats.getLineList();
                                                                                                                                                                                    if (lineList != null) {
                                                                                                                                                                                        lineList.add(latLngPoint);
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                        ArrayList<LatLngPoint> strokePoints = stats.getLineList();
                                                                                                                                                                        if (strokePoints != null) {
                                                                                                                                                                            // simplifyRoute receives the collected points along
                                                                                                                                                                            // with a PointsCallback tied to this segment's
                                                                                                                                                                            // stats; the segment is added and drawn right after
                                                                                                                                                                            // the request is made.
                                                                                                                                                                            mapDrawingFragment.getViewModel().simplifyRoute(strokePoints, new PointsCallback(stats));
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                    // Segments are appended in drawing order, and
                                                                                                                                                                    // eraseRoutePoints later walks them in that same
                                                                                                                                                                    // order.
                                                                                                                                                                    ArrayList<RouteLines> segments = mapDrawingFragment.routePoints;
                                                                                                                                                                    if (segments != null) {
                                                                                                                                                                        segments.add(routeLines);
                                                                                                                                                                    }
                                                                                                                                                                    // layoutBackDraw is shown once at
                                                                                                                                                                    // least one segment has been stored.
                                                                                                                                                                    mapDrawingFragment.getBinding().layoutBackDraw.setVisibility(View.VISIBLE);
                                                                                                                                                                    // drawSegment receives this stroke's RouteLines
                                                                                                                                                                    // only; earlier segments are left as they are.
                                                                                                                                                                    mapDrawingFragment.drawSegment(routeLines);
                                                                                                                                                                    // Clicking buttonEditStop in code makes every
                                                                                                                                                                    // finished stroke run that button's listener, just
                                                                                                                                                                    // as a tap on it would.
                                                                                                                                                                    MapDrawingFragment.this.getBinding().buttonEditStop.performClick();
                                                                                                                                                                    return Unit.INSTANCE;
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                            // Finished strokes on drawingView go to
                                                                                                                                                            // DrawListener, which adds one segment per stroke.
                                                                                                                                                            getBinding().drawingView.setListenerUp(new DrawListener());
                                                                                                                                                            // The tutorial shows while drawing_tutorial_count is
                                                                                                                                                            // below 2; a missing key reads as 0.
                                                                                                                                                            if (PreferenceManager.getDefaultSharedPreferences(requireContext()).getInt("drawing_tutorial_count", 0) < 2) {
                                                                                                                                                                // Once shown, the count reaches the limit: the tutorial shows on first use only.
                                                                                                                                                                PreferenceManager.getDefaultSharedPreferences(requireContext()).edit().putInt("drawing_tutorial_count", 2).apply();
                                                                                                                                                                // The tutorial layout is inflated with no parent and
                                                                                                                                                                // bound to TabPagerBinding; only its card view
                                                                                                                                                                // becomes the dialog's content.
                                                                                                                                                                TabPagerBinding tutorialBinding = TabPagerBinding.bind(getLayoutInflater().inflate(R.layout.dialog_how_to_draw_first, null, false));
                                                                                                                                                                // The dialog is kept in an ObjectRef box because
                                                                                                                                                                // DialogClickListener2 is built before the dialog is
                                                                                                                                                                // shown and needs to reach that same dialog
                                                                                                                                                                // instance.
                                                                                                                                                                ObjectRef objectRef = new ObjectRef();
                                                                                                                                                                Context context = requireContext();
                                                                                                                                                                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                                                                                                                                                                CardView tutorialCard = tutorialBinding.card;
                                                                                                                                                                Intrinsics.checkNotNullExpressionValue(tutorialCard, "bindingDialog.root");
                                                                                                                                                                objectRef.element = DialogUtils.DialogHelper.createDialog(context, tutorialCard);
                                                                                                                                                                // Three pages, each pairing a caption with an image,
                                                                                                                                                                // in the order the pager shows them.
                                                                                                                                                                ArrayList rules = new ArrayList();
                                                                                                                                                                rules.add(new ImageTitle("Rule 1: Draw lines along roads\nand paths.", R.mipmap.image_tutorial_draw_1));
                                                                                                                                                                rules.add(new ImageTitle("Rule 2: Continue drawing from\nthe point suggested by the app.", R.mipmap.image_tutorial_draw_2));
                                                                                                                                                                rules.add(new ImageTitle("Rule 3: Use the eraser to remove\nextra drawn lines.", R.mipmap.image_tutorial_draw_3));
                                                                                                                                                                tutorialBinding.pager.setAdapter(new TutorialAdapter(rules));
                                                                                                                                                                // The mediator keeps the tab strip in step with the
                                                                                                                                                                // pager. The empty configuration lambda gives the
                                                                                                                                                                // tabs no text or icon, so they work only as page
                                                                                                                                                                // markers.
                                                                                                                                                                new TabLayoutMediator(tutorialBinding.tabs, tutorialBinding.pager, (tab, position) -> { }).attach();
                                                                                                                                                                // Taps on the tutorial's layout go to
                                                                                                                                                                // DialogClickListener2 together with the binding,
                                                                                                                                                                // the dialog box, this fragment and the int 3.
                                                                                                                                                                tutorialBinding.layout.setOnClickListener(new DialogClickListener2(tutorialBinding, objectRef, this, 3));
                                                                                                                                                                ((AlertDialog) objectRef.element).show();
                                                                                                                                                                return;
                                                                                                                                                            }
                                                                                                                                                            // Both paths end the method here, so the throws that
                                                                                                                                                            // follow are reached only from a failed lookup.
                                                                                                                                                            return;
                                                                                                                                                        }
                                                                                                                                                        // Each throw matches the lookup with the same ID;
                                                                                                                                                        // getResourceName gives the full package-qualified
                                                                                                                                                        // name of the missing view's ID for the message.
                                                                                                                                                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.switchSnapToRoad)));
                                                                                                                                                    }
                                                                                                                                                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.progressBarLocation)));
                                                                                                                                                }
                                                                                                                                                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.layoutYourInfoSave)));
                                                                                                                                            }
                                                                                                                                            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.layoutYourInfo)));
                                                                                                                                        }
                                                                                                                                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.layoutSearch)));
                                                                                                                                    }
                                                                                                                                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.layoutDrawing)));
                                                                                                                                }
                                                                                                                                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.layoutControlMap)));
                                                                                                                            }
                                                                                                                            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.layoutClear)));
                                                                                                                        }
                                                                                                                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.layoutBuilding)));
                                                                                                                    }
                                                                                                                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.layoutBackDraw)));
                                                                                                                }
                                                                                                                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.keepDrawing)));
                                                                                                            }
                                                                                                            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.itemTypeGoal)));
                                                                                                        }
                                                                                                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.itemTextMode)));
                                                                                                    }
                                                                                                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.itemImageMode)));
                                                                                                }
                                                                                                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.itemHeader)));
                                                                                            }
                                                                                            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.infoTextElevationSave)));
                                                                                        }
                                                                                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.infoTextElevation)));
                                                                                    }
                                                                                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.infoTextDistanceSave)));
                                                                                }
                                                                                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.infoTextDistance)));
                                                                            }
                                                                            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.infoRouteName)));
                                                                        }
                                                                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.imageLine)));
                                                                    }
                                                                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.editSearch)));
                                                                }
                                                                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.drawingView)));
                                                            }
                                                            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.clearView)));
                                                        }
                                                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.cardSwitcher)));
                                                    }
                                                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.cardLayout)));
                                                }
                                                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.cardInfo)));
                                            }
                                            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.buttonSave)));
                                        }
                                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.buttonMyLocation)));
                                    }
                                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.buttonEditStop)));
                                }
                                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.buttonEditStart)));
                            }
                            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.buttonDone)));
                        }
                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.buttonClose)));
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.buttonClear)));
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.buttonCancel)));
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.buttonBackDraw)));
        }
        // bascgroundEdit is the first view looked up, so its throw is the outermost and the last
        // in the method.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.bascgroundEdit)));
    }

    @Override
    public final void onDestroyView() {
        // A search still waiting would run on a detached fragment; the next edit makes a new timer.
        this.searchTimer.cancel();
        // The timer is cancelled before super.onDestroyView runs. A later text change, after the
        // view is recreated, creates a new timer.
        super.onDestroyView();
    }

    /**
     * Gives the binding set in onViewCreated. Before that, it throws
     * UninitializedPropertyAccessException naming binding; the throw null after that call is never
     * reached and only ends the method under Java's flow rules.
     */
    public final MapDrawingBinding getBinding() {
        MapDrawingBinding mapDrawingBinding = this.binding;
        if (mapDrawingBinding != null) {
            return mapDrawingBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Hides the info card and both info rows, and shows
     * layoutBuilding.
     */
    public final void resetLayoutVisibility() {
        // These four settings are the opposite of resumeDrawing's for cardInfo and layoutBuilding,
        // so calling one undoes the other for those two views.
        getBinding().cardInfo.setVisibility(View.GONE);
        getBinding().layoutYourInfo.setVisibility(View.GONE);
        getBinding().layoutYourInfoSave.setVisibility(View.GONE);
        getBinding().layoutBuilding.setVisibility(View.VISIBLE);
    }

    /** True when the screen point lies under the eraser stroke (35 dp wide) at the stroke point. */
    public final boolean isErased(Point screenPoint, Point strokePoint) {
        // Integer division. Trace, if dpToPx(35) is 105: radius is 52, so the limit is 2704. A
        // line point at (100,100) with a stroke point at (130,140) gives 900 + 1600 = 2500, which
        // is erased. With the stroke point at (140,150), it gives 1600 + 2500 = 4100, which is
        // kept.
        int radius = dpToPx(35) / 2;
        int dx = strokePoint.x - screenPoint.x;
        int dy = strokePoint.y - screenPoint.y;
        // Comparing squared distances avoids a square root, and a point exactly on the circle
        // counts as erased because of <=.
        return dx * dx + dy * dy <= radius * radius;
    }

    /** True when the screen point lies under any point of the eraser stroke. */
    public final boolean isErased(Point screenPoint, ArrayList<Point> stroke) {
        // Returns true at the first stroke point within the radius; an empty stroke erases
        // nothing.
        for (Point p : stroke) {
            if (isErased(screenPoint, p)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Drops the drawn and road points under the eraser stroke from every segment, and the
     * segments left without drawn points; then recomputes the distance and elevation.
     */
    public final void eraseRoutePoints(ArrayList<Point> stroke) {
        GoogleMap googleMap = this.map;
        ArrayList<RouteLines> lines = this.routePoints;
        // Without a map there is no projection to compare against, and without segments there is
        // nothing to erase; returning here also skips the recomputation of distance and elevation
        // at the end.
        if (googleMap == null || lines == null) {
            return;
        }
        // An explicit Iterator lets whole segments be removed during the walk without
        // ConcurrentModificationException.
        Iterator<RouteLines> it = lines.iterator();
        while (it.hasNext()) {
            RouteLines line = it.next();
            // Each segment's drawn line and road line are filtered in turn. One that is null, or
            // has a null list, is skipped, and its distance is left unchanged.
            for (RouteStats stats : new RouteStats[]{line.getDrawLine(), line.getRoadLine()}) {
                if (stats != null && stats.getLineList() != null) {
                    // Removal goes through the list's own iterator, so the points are dropped from
                    // the list that the RouteStats already holds.
                    Iterator<LatLngPoint> points = stats.getLineList().iterator();
                    while (points.hasNext()) {
                        LatLngPoint p = points.next();
                        // Projection uses the current camera, so the same stored point maps to
                        // different pixels after a pan or zoom, and erasing acts on what is on
                        // screen at that moment.
                        Point screen = googleMap.getProjection().toScreenLocation(new LatLng(p.getLat(), p.getLng()));
                        if (screen != null && isErased(screen, stroke)) {
                            points.remove();
                        }
                    }
                    // The segment's distance is measured again over the points left.
                    double distance = 0;
                    // Sums distanceBetween over consecutive pairs. With 0 or 1 point left, the
                    // loop never runs and the distance is 0. For points A, B and C with B erased,
                    // the result is d(A,C), because the gap is bridged by the two points around
                    // it.
                    for (int i = 1; i < stats.getLineList().size(); i++) {
                        LatLngPoint a = stats.getLineList().get(i - 1);
                        LatLngPoint b = stats.getLineList().get(i);
                        distance += CoroutineUtils.distanceBetween(new LatLng(a.getLat(), a.getLng()), new LatLng(b.getLat(), b.getLng()));
                    }
                    stats.setDistance(distance);
                }
            }
            // A segment is removed only when its drawn line is missing or empty; a segment whose
            // road line was emptied keeps its place as long as drawn points remain.
            RouteStats drawLine = line.getDrawLine();
            if (drawLine == null || drawLine.getLineList() == null || drawLine.getLineList().isEmpty()) {
                it.remove();
            }
        }
        // Totals are recomputed once, after all segments have been filtered, through the same
        // GpsStatsUpdater path that onMapReady uses.
        computeDistanceAndElevation(new GpsStatsUpdater(this));
    }

    /**
     * Leaves drawing for the save panel: the eraser is switched off, the drawing layer and the
     * undo row are hidden, and the info card stays up.
     */
    public final void resumeDrawing() {
        // Once GONE, clearView receives no touches, so no further eraser strokes reach
        // EraseListener.
        getBinding().clearView.setVisibility(View.GONE);
        // buttonClear gets the round_stop background back at the same time the eraser overlay is
        // hidden.
        getBinding().buttonClear.setBackgroundResource(R.drawable.round_stop);
        getBinding().layoutDrawing.setVisibility(View.GONE);
        // layoutBackDraw, which DrawListener shows after each stored segment, is hidden here, and
        // it appears again only after the next stroke.
        getBinding().layoutBackDraw.setVisibility(View.GONE);
        getBinding().cardInfo.setVisibility(View.VISIBLE);
        getBinding().layoutBuilding.setVisibility(View.GONE);
    }
}
