package app.progress;

import android.content.Context;

import app.home.HomeViewModel;

/**
 * Creates a HomeViewModel on demand for its MonthChartFragment. k must run while the fragment is
 * attached, because requireActivity throws otherwise.
 */
public final class FragmentContextLoader extends uc.h_2 implements tc.a_2 {
  public final MonthChartFragment owner;

  public FragmentContextLoader(MonthChartFragment monthChartFragment) {
    super(0);
    this.owner = monthChartFragment;
  }

  @Override
  public final Object k() {
    // The application context outlives the activity, so the view model keeps no activity
    // reference.
    Context applicationContext = this.owner.requireActivity().getApplicationContext();
    uc.g_2.e(applicationContext, "requireActivity().applicationContext");
    return new HomeViewModel(applicationContext);
  }
}
