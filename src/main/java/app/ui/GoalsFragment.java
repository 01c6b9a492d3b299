/*
 * Shows the current user's goals as a vertical list and saves the user whenever the list reports a
 * selection. onViewCreated looks up three child views one by one, wraps them in
 * FragmentSettingsGoalsBinding, then asks the activity-scoped HomeViewModel for the current user
 * and hands that user's goal list to GoalBoardAdapter. The view model is built lazily on the first
 * getValue() through GoalsViewModelFactory, so that first read must happen while the fragment is
 * attached to an activity.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.GoalBoardAdapter;
import app.home.ActionClickListener;
import app.home.HomeViewModel;
import app.layout.FragmentSettingsGoalsBinding;
import app.model.SelectableTag;
import app.model.User;
import androidx.viewbinding.ViewBindings;
import app.viewmodel.ViewModelFactory;
import kotlin.Lazy;
import kotlin.LazyKt;
import app.widget.LayoutLiveStyleListBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

public final class GoalsFragment extends Fragment {
    public static final int DEFAULT_VALUE = 0;
    public FragmentSettingsGoalsBinding binding;
    public final Lazy viewModel;

    public GoalsFragment() {
        super(com.mibevan.fitness.R.layout.fragment_settings_goals);
        final class ViewModelInitializer extends Lambda implements Function0 {
            ViewModelInitializer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // Passing requireActivity() scopes the HomeViewModel to the activity, so fragments
                // of one activity share one instance. ViewModelProviders only asks its factory for
                // a new one when the activity has none yet.
                return (HomeViewModel) ViewModelProviders.of(GoalsFragment.this.requireActivity(), new ViewModelFactory(new GoalsViewModelFactory(GoalsFragment.this))).get(HomeViewModel.class);
            }
        }
        this.viewModel = LazyKt.lazy(new ViewModelInitializer());
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // id tracks which view is being checked so the exception at the end can name it. It is
        // advanced before each lookup except textDate, whose id is set only after that lookup
        // fails.
        int id = com.mibevan.fitness.R.id.itemBack;
        ImageView backView = (ImageView) ViewBindings.findChildViewById(view, com.mibevan.fitness.R.id.itemBack);
        if (backView != null) {
            id = com.mibevan.fitness.R.id.live_style;
            View liveStyleView = ViewBindings.findChildViewById(view, com.mibevan.fitness.R.id.live_style);
            if (liveStyleView != null) {
                LayoutLiveStyleListBinding liveStyleList = LayoutLiveStyleListBinding.bind(liveStyleView);
                TextView dateView = (TextView) ViewBindings.findChildViewById(view, com.mibevan.fitness.R.id.textDate);
                if (dateView != null) {
                    LinearLayout root = (LinearLayout) view;
                    this.binding = new FragmentSettingsGoalsBinding(root, backView, liveStyleList, dateView);
                    this.binding.itemBack.setOnClickListener(new ActionClickListener(9, this));
                    User user = ((HomeViewModel) this.viewModel.getValue()).getCurrentUser();
                    // With no current user, or a user whose goal list is null, the list gets no
                    // adapter or layout manager, but the method still returns normally.
                    if (user != null) {
                        ArrayList<SelectableTag> userGoals = user.getUserGoals();
                        if (userGoals != null) {
                            LayoutLiveStyleListBinding goalsView = this.binding.liveStyle;
                            goalsView.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
                            RecyclerView recyclerView = goalsView.recyclerView;
                            Context context = requireContext();
                            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                            final class GoalSelectListener extends Lambda implements Function1 {
                                GoalSelectListener() {
                                    super(1);
                                }

                                @Override
                                public final Object invoke(Object obj) {
                                    ((HomeViewModel) GoalsFragment.this.viewModel.getValue()).saveUser(user);
                                    return Unit.INSTANCE;
                                }
                            }
                            // The adapter gets the user's goal list and the callback above; the
                            // layout manager was set first on the same RecyclerView.
                            recyclerView.setAdapter(new GoalBoardAdapter(context, userGoals, new GoalSelectListener()));
                        }
                    }
                    // Returning here skips the error below; reaching this point means all three
                    // views were found.
                    return;
                }
                id = com.mibevan.fitness.R.id.textDate;
            }
        }
        // Reached only after a failed lookup; getResourceName turns the recorded id into its
        // resource name for the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }
}
