/*
 * A no-argument Kotlin function (a Lambda of arity 0) used as a factory: each invoke creates a new
 * HomeViewModel from the application context of the fragment's activity.
 */
package app.gallery;

import android.content.Context;

import app.home.HomeViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Builds a HomeViewModel from the application context. requireActivity throws
 * IllegalStateException if the fragment is not attached.
 */
public final class ArtViewModelInitializer extends Lambda<HomeViewModel> implements Function0<HomeViewModel> {
    public final ArtFragment fragment;

    @Override
    public final HomeViewModel invoke() {
        Context context = this.fragment.requireActivity().getApplicationContext();
        // Throws NullPointerException naming the expression if the context is null, instead of
        // passing null into HomeViewModel.
        Intrinsics.checkNotNullExpressionValue(context, "requireActivity().applicationContext");
        return new HomeViewModel(context);
    }

    public ArtViewModelInitializer(ArtFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
