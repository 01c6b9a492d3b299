package com.mibevan.fitness;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Callback storing the flag (MainActivity.isBusy: the subscription state)
public final class ToggleFlagCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final MainActivity activity;
    @Override public final Unit invoke(Boolean o) {
        boolean isBusy = (boolean)(Boolean)o;
        // Screens read the flag when they are built, so storing it is the whole update.
        activity.isBusy = isBusy;
        return Unit.INSTANCE;
    }

    public ToggleFlagCallback(MainActivity activity) {
        super(1);
        this.activity = activity;
    }
}
