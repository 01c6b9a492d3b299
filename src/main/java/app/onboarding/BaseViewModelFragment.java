/*
 * Fragment base whose onViewCreated fetches a HomeViewModel from the host activity's
 * ViewModelStore and stores it in viewModel, so fragments of the same activity get the same
 * instance. getViewModel is only usable after onViewCreated has run, because the field stays null
 * until then.
 */
package app.onboarding;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.home.HomeViewModel;
import app.viewmodel.ViewModelFactory;

public class BaseViewModelFragment extends Fragment {
    public HomeViewModel viewModel;

    public BaseViewModelFragment(int layoutId) {
        super(layoutId);
    }

    /**
     * A null field means onViewCreated has not run yet; the Kotlin helper then throws, so the
     * following throw null is never reached.
     */
    public final HomeViewModel getViewModel() {
        HomeViewModel homeViewModel = this.viewModel;
        if (homeViewModel == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        return homeViewModel;
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        FragmentActivity activity = requireActivity();
        // HomeViewModel has only a (Context) constructor, so the shared factory builds it.
        ViewModelProvider.Factory factory = new ViewModelFactory(() -> new HomeViewModel(activity.getApplicationContext()));
        // Using the activity's store rather than the fragment's keeps the instance alive after
        // this fragment is gone. The factory runs only when that store has no HomeViewModel yet;
        // later calls return the stored one.
        HomeViewModel homeViewModel = new ViewModelProvider(activity.getViewModelStore(), factory, activity.getDefaultViewModelCreationExtras()).get(HomeViewModel.class);
        this.viewModel = homeViewModel;
    }
}
