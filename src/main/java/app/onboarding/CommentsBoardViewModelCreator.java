/*
 * Acts as a zero-argument Kotlin function, so Kotlin code can pass it wherever a () ->
 * HomeViewModel is expected; each invoke builds a new HomeViewModel and keeps no reference to it.
 */
package app.onboarding;

import android.content.Context;

import app.home.HomeViewModel;

/**
 * Creates a HomeViewModel on the application context. requireActivity throws if the fragment is
 * detached.
 */
public final class CommentsBoardViewModelCreator extends kotlin.jvm.internal.Lambda<HomeViewModel> implements kotlin.jvm.functions.Function0<HomeViewModel> {
    public final CommentsBoardFragment fragment;

    public CommentsBoardViewModelCreator(CommentsBoardFragment commentsBoardFragment) {
        // The 0 passed up is the function's arity, matching Function0.
        super(0);
        this.fragment = commentsBoardFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final HomeViewModel invoke() {
        Context applicationContext = this.fragment.requireActivity().getApplicationContext();
        return new HomeViewModel(applicationContext);
    }
}
