/*
 * Each invoke reads the activity's application context and returns a brand new HomeViewModel. The
 * fragment is its only state, and it keeps no instance between calls.
 */
package app.gallery;

import android.content.Context;

import app.home.HomeViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Builds a HomeViewModel for GpsArtFragment from the application context. requireActivity throws
 * if the fragment is detached.
 */
public final class GpsArtViewModelInitializer extends Lambda<HomeViewModel> implements Function0<HomeViewModel> {
    public final GpsArtFragment fragment;

    @Override
    public final HomeViewModel invoke() {
        // The application context goes into the view model, so the activity itself is not passed
        // in.
        Context context = this.fragment.requireActivity().getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireActivity().applicationContext");
        return new HomeViewModel(context);
    }

    public GpsArtViewModelInitializer(GpsArtFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
