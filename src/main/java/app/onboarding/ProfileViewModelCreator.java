package app.onboarding;

import android.content.Context;

import app.home.HomeViewModel;

/**
 * Creates a HomeViewModel on the application context. requireActivity throws if the fragment is
 * detached.
 */
public final class ProfileViewModelCreator extends uc.h_2 implements tc.a_2 {
    public final CommentsBoardFragment fragment;

    public ProfileViewModelCreator(CommentsBoardFragment commentsBoardFragment) {
        super(0);
        this.fragment = commentsBoardFragment;
    }

    @Override // tc.a_2
    public final Object k() {
        Context applicationContext = this.fragment.requireActivity().getApplicationContext();
        return new HomeViewModel(applicationContext);
    }
}
