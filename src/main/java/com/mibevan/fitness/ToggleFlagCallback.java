package com.mibevan.fitness;

import cd.Dispatchers;

import core.Unit;

import tc.Function1;

import uc.CoroutineScopes;
import uc.CoroutineUtils;
import uc.Lambda;

// Callback storing the flag and launching an update task
public final class ToggleFlagCallback extends Lambda implements Function1 {
    public final MainActivity activity;
    @Override public final Object invoke(Object o) {
        boolean isBusy = (boolean)(Boolean)o;
        // Stored before the launch, so the task started below runs after the new flag is set.
        activity.isBusy = isBusy;
        // A new scope is created on every call, so each toggle starts its own task.
        CoroutineUtils.launch(CoroutineScopes.create(Dispatchers.b), new BusyStateUpdater(activity, null)); // Create and launch the updating task
        return Unit.INSTANCE;
    }

    public ToggleFlagCallback(MainActivity activity) {
        super(1);
        this.activity = activity;
    }
}
