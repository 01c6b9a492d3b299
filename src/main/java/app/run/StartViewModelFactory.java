/*
 * Builds StartFragment's HomeViewModel each time invoke runs, using the application context of the
 * fragment's activity. Call it only while the fragment is attached, since requireActivity throws
 * otherwise.
 */
package app.run;

import android.content.Context;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.home.HomeViewModel;

public final class StartViewModelFactory extends Lambda<HomeViewModel> implements Function0<HomeViewModel> {
    public final StartFragment fragment;

    public StartViewModelFactory(StartFragment startFragment) {
        // Arity 0 for Kotlin's Lambda base, because invoke takes no arguments.
        super(0);
        this.fragment = startFragment;
    }

    @Override
    public final HomeViewModel invoke() {
        // The HomeViewModel is given the application context, which outlives the fragment's
        // activity.
        Context applicationContext = this.fragment.requireActivity().getApplicationContext();
        // Throws with this expression text in the message if the context is null.
        Intrinsics.checkNotNullExpressionValue(applicationContext, "requireActivity().applicationContext");
        return new HomeViewModel(applicationContext);
    }
}
