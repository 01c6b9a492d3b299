package app.run;

import android.content.Context;

import tc.a_2;

import uc.g_2;
import uc.h_2;

import app.home.HomeViewModel;

public final class SessionManagerFactory extends h_2 implements a_2 {
    public final StartFragment fragment;

    public SessionManagerFactory(StartFragment startFragment) {
        super(0);
        this.fragment = startFragment;
    }

    @Override // tc.a_2
    public final Object k() {
        // The HomeViewModel is given the application context, which outlives the fragment's
        // activity.
        Context applicationContext = this.fragment.requireActivity().getApplicationContext();
        g_2.e(applicationContext, "requireActivity().applicationContext");
        return new HomeViewModel(applicationContext);
    }
}
