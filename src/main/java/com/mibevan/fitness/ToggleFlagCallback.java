/*
 * Kotlin one-argument function object that copies each Boolean it is given into the isBusy field
 * of the MainActivity it was built with, and returns Unit.
 */
package com.mibevan.fitness;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Callback storing the subscription flag (MainActivity's purchase observer calls it)
public final class ToggleFlagCallback extends Lambda implements Function1 {
    public final MainActivity activity;
    @Override public final Object invoke(Object o) {
        // A null argument fails on unboxing and a non-Boolean one fails the cast, both with an
        // exception.
        boolean isBusy = (boolean)(Boolean)o;
        activity.isBusy = isBusy;
        return Unit.INSTANCE;
    }

    public ToggleFlagCallback(MainActivity activity) {
        super(1);
        this.activity = activity;
    }
}
