package app.progress;

import android.content.Context;

import app.home.HomeViewModel;

/**
 * Creates a HomeViewModel on demand for its ProgressTabsFragment. invoke must run while the fragment is
 * attached, because requireActivity throws otherwise.
 */
public final class ProgressTabsViewModelFactory extends kotlin.jvm.internal.Lambda<HomeViewModel> implements kotlin.jvm.functions.Function0<HomeViewModel> {
  public final ProgressTabsFragment owner;

  public ProgressTabsViewModelFactory(ProgressTabsFragment progressFragment) {
    super(0);
    this.owner = progressFragment;
  }

  @Override
  public final HomeViewModel invoke() {
    // The application context outlives the activity, so the view model keeps no activity
    // reference.
    Context applicationContext = this.owner.requireActivity().getApplicationContext();
    return new HomeViewModel(applicationContext);
  }
}
