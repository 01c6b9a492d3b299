/*
 * Hands StepsGoalFragment's HomeViewModel builder to ViewModelFactory, which calls invoke only
 * when the activity's store lacks a model.
 */
package app.ui;

import android.content.Context;

import app.home.HomeViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Builds HomeViewModel with the application context rather than the activity, so the model can
 * outlive recreation. Call only while attached.
 */
public final class StepsGoalViewModelFactory extends Lambda implements Function0 {
    public final StepsGoalFragment fragment;

    public StepsGoalViewModelFactory(StepsGoalFragment stepsGoalFragment) {
        super(0);
        this.fragment = stepsGoalFragment;
    }

    @Override
    public final Object invoke() {
        Context applicationContext = this.fragment.requireActivity().getApplicationContext();
        // Throws with this expression text in the message if the context is null.
        Intrinsics.checkNotNullExpressionValue(applicationContext, "requireActivity().applicationContext");
        return new HomeViewModel(applicationContext);
    }
}
