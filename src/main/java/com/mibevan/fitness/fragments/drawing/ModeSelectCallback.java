/*
 * Handles a pick in the route-mode bottom sheet. It stores the chosen Route in the shared
 * ObjectRef, applies that route's type to the fragment's current trail when one exists, shows the
 * route's icon and title in the fragment's mode item, and then closes the sheet. The second
 * argument is never read.
 */
package com.mibevan.fitness.fragments.drawing;

import app.model.Route;
import app.model.Trail;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;

// Callback for setting a route type
public final class ModeSelectCallback extends Lambda implements Function2 {
    /**
     * A shared box, so whoever created it reads the latest mode once this callback has run.
     */
    public final ObjectRef<Route> modeState;
    public final MapDrawingFragment fragment;
    public final BottomSheetDialog sheet;
    @Override public final Object invoke(Object selected, Object position) {
        Route mode = (Route)selected;
        Intrinsics.checkNotNullParameter(mode, "mode");
        modeState.element = mode; // Set the draw mode
        Trail trail = fragment.session;
        // With no session yet, only the ref and the mode item change.
        if(trail != null) trail.setType(mode.getRouteType());
        fragment.getBinding().itemImageMode.setImageResource(mode.getIcon());
        fragment.getBinding().itemTextMode.setText(mode.getTitle());
        // Dismissal comes last, so the fragment already shows the new mode when the sheet closes.
        sheet.dismiss(); // Remove the BottomSheetDialog
        return Unit.INSTANCE;
    }

    public ModeSelectCallback(ObjectRef<Route> modeState, MapDrawingFragment fragment, BottomSheetDialog sheet) {
        super(2);
        this.modeState = modeState;
        this.fragment = fragment;
        this.sheet = sheet;
    }
}
