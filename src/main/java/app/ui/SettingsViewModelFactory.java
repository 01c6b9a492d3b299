package app.ui;

import android.content.Context;

import app.home.HomeViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Creates the HomeViewModel for SettingsFragment on invoke, from the application context of the
 * fragment's activity rather than the activity itself. It must only run while the fragment is
 * attached, or requireActivity() throws.
 */
public final class SettingsViewModelFactory extends Lambda implements Function0 {
    public final SettingsFragment fragment;

    public SettingsViewModelFactory(SettingsFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        Context applicationContext = this.fragment.requireActivity().getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "requireActivity().applicationContext");
        return new HomeViewModel(applicationContext);
    }
}
