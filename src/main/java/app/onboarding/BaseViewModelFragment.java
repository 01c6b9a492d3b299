package app.onboarding;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.home.HomeViewModel;

/**
 * viewModel stays null until onViewCreated.
 */
public class BaseViewModelFragment extends Fragment {
    public HomeViewModel viewModel;

    public BaseViewModelFragment(int i) {
        super(i);
    }

    /**
     * Never returns null. Calling it before onViewCreated throws.
     */
    public final HomeViewModel getViewModel() {
        HomeViewModel homeViewModel = this.viewModel;
        if (homeViewModel == null) {
            uc.g_2.m("viewModel");
            throw null;
        }
        return homeViewModel;
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The view model is scoped to the activity, so every fragment in the same activity shares
        // one HomeViewModel.
        androidx.fragment.app.q_2 activity = requireActivity();
        androidx.lifecycle.l0_2 viewModelStore = activity.getViewModelStore();
        androidx.lifecycle.i0_2.b_2 factory = activity.getDefaultViewModelProviderFactory();
        d1.a_2 defaultViewModelCreationExtras = activity.getDefaultViewModelCreationExtras();
        HomeViewModel homeViewModel = new androidx.lifecycle.i0_2(viewModelStore, factory, defaultViewModelCreationExtras).a(HomeViewModel.class);
        this.viewModel = homeViewModel;
    }
}
