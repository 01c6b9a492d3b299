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
        // The argument must be an ArrayList; any other type throws ClassCastException here. The
        // list itself is stored, not a copy.
        target.setLineList((ArrayList)it); // Store the received points
        return Unit.INSTANCE;
    }

    public PointsCallback(RouteStats target) {
        super(1);
        this.target = target;
    }
}
