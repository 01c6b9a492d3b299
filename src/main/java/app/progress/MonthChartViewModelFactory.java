/*
 * Serves as the parameterless builder a view-model factory calls for a HomeViewModel. The owning
 * fragment is asked for its activity's application context only at invoke time, not when this
 * object is made.
 */
package app.progress;

import android.content.Context;

import app.home.HomeViewModel;

/**
 * Creates a HomeViewModel on demand for its MonthChartFragment. invoke must run while the fragment is
 * attached, because requireActivity throws otherwise.
 */
public final class MonthChartViewModelFactory extends kotlin.jvm.internal.Lambda<HomeViewModel> implements kotlin.jvm.functions.Function0<HomeViewModel> {
  public final MonthChartFragment owner;

  public MonthChartViewModelFactory(MonthChartFragment monthChartFragment) {
    // Lambda receives arity 0, the parameter count of Function0's invoke.
    super(0);
    this.owner = monthChartFragment;
  }

  @Override
  public final HomeViewModel invoke() {
    // The application context outlives the activity, so the view model keeps no activity
    // reference.
    Context applicationContext = this.owner.requireActivity().getApplicationContext();
    // Every invoke returns a fresh HomeViewModel, so caching is left to whichever provider calls
    // it.
    return new HomeViewModel(applicationContext);
  }
}
