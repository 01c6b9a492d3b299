package app.onboarding;

import android.content.Context;

import app.home.HomeViewModel;

/**
 * Builds a new HomeViewModel from the application context, so it holds no reference to the
 * activity.
 */
public final class ViewModelInitializer extends uc.h_2 implements tc.a_2 {
    public final UserSetupFragment fragment;

    public ViewModelInitializer(UserSetupFragment userSetupFragment) {
        super(0);
        this.fragment = userSetupFragment;
    }

    @Override // tc.a_2
    public final Object k() {
        Context applicationContext = this.fragment.requireActivity().getApplicationContext();
        return new HomeViewModel(applicationContext);
    }
}
