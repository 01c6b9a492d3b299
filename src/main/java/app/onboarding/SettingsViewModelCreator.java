package app.onboarding;

import android.content.Context;

import app.home.HomeViewModel;

/**
 * Creates a new HomeViewModel from the application context on each call.
 */
public final class SettingsViewModelCreator extends uc.h_2 implements tc.a_2 {
    public final HomeFragment fragment;

    public SettingsViewModelCreator(HomeFragment homeFragment) {
        super(0);
        this.fragment = homeFragment;
    }

    @Override // tc.a_2
    public final Object k() {
        Context applicationContext = this.fragment.requireActivity().getApplicationContext();
        return new HomeViewModel(applicationContext);
    }
}
