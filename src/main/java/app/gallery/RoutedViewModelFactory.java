/*
 * Creator passed into ViewModelFactory by RoutedArtFragment. When invoked, it builds a
 * HomeViewModel from the application context.
 */
package app.gallery;

import android.content.Context;

import app.home.HomeViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RoutedViewModelFactory extends Lambda implements Function0 {
    public final RoutedArtFragment fragment;

    @Override
    public final Object invoke() {
        // requireActivity throws if the fragment is detached when the view model is first
        // requested. HomeViewModel receives the application context, not the activity.
        Context context = fragment.requireActivity().getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireActivity().applicationContext");
        return new HomeViewModel(context);
    }

    public RoutedViewModelFactory(RoutedArtFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
