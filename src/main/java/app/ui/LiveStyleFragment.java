/*
 * Lets the user pick one of three lifestyle levels and shows the stored level as already selected.
 * onViewCreated checks three child views, builds LiveStyleBinding, and wires the back arrow to
 * ProfileFragment. It then attaches a listener to each lifestyle option for the current user and
 * clicks the option that matches user.getLifestyle(), so that option's listener runs at once. The
 * HomeViewModel comes lazily from the activity through LiveStyleViewModelFactory, and getBinding()
 * throws until onViewCreated has set the binding.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import app.databinding.StyleSelectorBinding;
import app.gps.LiveStyleBinding;
import app.home.ClickListener;
import app.home.ButtonClickListener;
import app.home.DialogClickListener;
import app.home.HomeViewModel;
import app.model.User;
import androidx.viewbinding.ViewBindings;
import app.viewmodel.ViewModelFactory;
import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LiveStyleFragment extends Fragment {
    public static final int DEFAULT_VALUE = 0;
    public LiveStyleBinding binding;
    public final Lazy viewModel;

    public LiveStyleFragment() {
        super(com.mibevan.fitness.R.layout.fragment_settings_livestyle);
        final class ViewModelInitializer extends Lambda implements Function0 {
            ViewModelInitializer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // Scoping to requireActivity() gives this screen the same HomeViewModel object as
                // the other fragments of that activity, so getCurrentUser() returns the user they
                // share.
                return (HomeViewModel) ViewModelProviders.of(LiveStyleFragment.this.requireActivity(), new ViewModelFactory(new LiveStyleViewModelFactory(LiveStyleFragment.this))).get(HomeViewModel.class);
            }
        }
        this.viewModel = LazyKt.lazy(new ViewModelInitializer());
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        String resourceName;
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // id holds the id being looked up so the error can name the missing view.
        int id = com.mibevan.fitness.R.id.itemBack;
        ImageView backView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (backView != null) {
            int liveStyleId = com.mibevan.fitness.R.id.live_style;
            View liveStyleView = ViewBindings.findChildViewById(view, liveStyleId);
            if (liveStyleView != null) {
                // live_style is an included layout; the StyleSelectorBinding built from it exposes
                // the styleSedentary, styleModerate and styleActive options.
                StyleSelectorBinding styleSelector = StyleSelectorBinding.bind(liveStyleView);
                id = com.mibevan.fitness.R.id.textDate;
                TextView dateView = (TextView) ViewBindings.findChildViewById(view, id);
                if (dateView != null) {
                    this.binding = new LiveStyleBinding((LinearLayout) view, backView, styleSelector, dateView);
                    // Back returns to the profile this screen was opened from.
                    getBinding().itemBack.setOnClickListener(v -> requireActivity().getSupportFragmentManager().beginTransaction().replace(com.mibevan.fitness.R.id.content_frame, new ProfileFragment()).commit());
                    User user = ((HomeViewModel) this.viewModel.getValue()).getCurrentUser();
                    if (user != null) {
                        // All three listeners are attached before performClick below, because
                        // performClick only runs a listener that is already set.
                        getBinding().liveStyle.styleSedentary.setOnClickListener(new DialogClickListener(8, this, user));
                        getBinding().liveStyle.styleModerate.setOnClickListener(new ButtonClickListener(7, this, user));
                        getBinding().liveStyle.styleActive.setOnClickListener(new ClickListener(8, this, user));
                        // Traced through the conditional: 0 selects sedentary, 1 selects moderate,
                        // and any other value, for example 2 or -1, falls through to active.
                        int lifestyle = user.getLifestyle();
                        // Select the option that matches the stored lifestyle
                        (lifestyle != 0
                                ? lifestyle != 1
                                        ? getBinding().liveStyle.styleActive
                                        : getBinding().liveStyle.styleModerate
                                : getBinding().liveStyle.styleSedentary).performClick();
                        return;
                    }
                    // Without a current user, no option listener is attached and nothing is
                    // preselected, but the method still returns without error.
                    return;
                }
            } else {
                // liveStyleId was not copied into id earlier, so this makes the error name
                // live_style.
                id = liveStyleId;
            }
        }
        // Reached only after a failed lookup; id holds the view that was missing.
        resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Returns the binding built in onViewCreated; reading it earlier throws
     * UninitializedPropertyAccessException instead of returning null.
     */
    public final LiveStyleBinding getBinding() {
        LiveStyleBinding gpsArtBinding = this.binding;
        if (gpsArtBinding != null) {
            return gpsArtBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
