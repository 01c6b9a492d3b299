package com.mibevan.fitness.fragments.drawing;

import app.model.RouteStats;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Callback for passing a list of points to the route stats
public final class PointsCallback extends Lambda implements Function1 {
    public final RouteStats target;
    @Override public final Object invoke(Object it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // simplifyRoutes hands back the list of lists it was given, holding this one stroke; the
        // stroke's list itself is stored, not a copy.
        target.setLineList((ArrayList)((ArrayList)it).get(0)); // Store the received points
        return Unit.INSTANCE;
    }

    public PointsCallback(RouteStats target) {
        super(1);
        this.target = target;
    }
}
