/*
 * Holds the views of a progress page: a pager of data pages with its indicator, a list, and
 * separate layouts for the empty and the filled state. The caller finds these views and passes
 * them in. The constructor stores them as given, and the FrameLayout root is private behind
 * getRoot.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.zhpan.indicator.IndicatorView;

/**
 * Views of fragment_progress_day (days and months pages of the Progress tab); ProgressDayFragment
 * looks them up.
 */
public final class FragmentProgressDayBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final IndicatorView indicator;

  public final LinearLayout layoutEmpty;

  public final LinearLayout layoutProgress;

  public final RecyclerView recyclerView;

  public final ViewPager viewPagerProgressData;

  public FragmentProgressDayBinding(FrameLayout rootView, IndicatorView indicator, LinearLayout layoutEmpty,
      LinearLayout layoutProgress, RecyclerView recyclerView, ViewPager viewPagerProgressData) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.layoutEmpty = layoutEmpty;
    this.layoutProgress = layoutProgress;
    this.recyclerView = recyclerView;
    this.viewPagerProgressData = viewPagerProgressData;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
