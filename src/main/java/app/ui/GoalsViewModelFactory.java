/*
 * Supplies a new HomeViewModel for GoalsFragment when invoked, built from the application context
 * of the fragment's activity rather than from the activity itself. Calling invoke before the
 * fragment is attached makes requireActivity() throw.
 */
package app.ui;

import android.content.Context;

import app.home.HomeViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GoalsViewModelFactory extends Lambda implements Function0 {
    public final GoalsFragment fragment;

    public GoalsViewModelFactory(GoalsFragment goalsFragment) {
        super(0);
        this.fragment = goalsFragment;
    }

    @Override
    public final Object invoke() {
        Context applicationContext = this.fragment.requireActivity().getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "requireActivity().applicationContext");
        return new HomeViewModel(applicationContext);
    }
}
