/*
 * Factory function that builds a new HomeViewModel from the application context of the fragment's
 * activity, so the view model holds no reference to the activity itself. requireActivity throws
 * IllegalStateException when the fragment is not attached, so call this only while the fragment is
 * attached.
 */
package app.onboarding;

import android.content.Context;

import app.home.HomeViewModel;

public final class ViewModelInitializer extends kotlin.jvm.internal.Lambda<HomeViewModel> implements kotlin.jvm.functions.Function0<HomeViewModel> {
    public final UserSetupFragment fragment;

    public ViewModelInitializer(UserSetupFragment userSetupFragment) {
        super(0);
        this.fragment = userSetupFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final HomeViewModel invoke() {
        Context applicationContext = this.fragment.requireActivity().getApplicationContext();
        return new HomeViewModel(applicationContext);
    }
}
