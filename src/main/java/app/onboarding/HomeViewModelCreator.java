/*
 * HomeFragment gives this to a ViewModelFactory for an activity-scoped ViewModelProvider, so
 * invoke only runs when the activity has no HomeViewModel stored yet; later lookups get the stored
 * instance.
 */
package app.onboarding;

import android.content.Context;

import app.home.HomeViewModel;

/**
 * Creates a new HomeViewModel from the application context on each call.
 */
public final class HomeViewModelCreator extends kotlin.jvm.internal.Lambda<HomeViewModel> implements kotlin.jvm.functions.Function0<HomeViewModel> {
    public final HomeFragment fragment;

    public HomeViewModelCreator(HomeFragment homeFragment) {
        // Arity 0, as Function0 expects.
        super(0);
        this.fragment = homeFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final HomeViewModel invoke() {
        Context applicationContext = this.fragment.requireActivity().getApplicationContext();
        return new HomeViewModel(applicationContext);
    }
}
