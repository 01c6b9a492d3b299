/*
 * Gives the month steps screen typed access to its calendar controls, its list and a nested stats
 * binding. The constructor only stores what it receives, so the caller performs every lookup, and
 * the NestedScrollView root is kept private behind getRoot.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of fragment_steps_month (StepsMonthFragment). rootCalendar is the calendar block whose height
 * HeightAnimationListener animates.
 */
public final class FragmentCyveNoBinding implements ViewBinding {
  private final NestedScrollView rootView;

  public final TextView dayTitle;

  public final ImageView nextButton;

  public final ImageView prevButton;

  public final TextView itemTitle;

  /**
   * A binding nested inside this one; the views it covers are reached through this object, not
   * through fields here.
   */
  public final LayoutStepsStatsBinding layoutDates;

  public final RecyclerView recyclerView;

  public final LinearLayout rootCalendar;

  /**
   * Some parameter names differ from the fields they fill: itemDayTitle goes to dayTitle, itemNext
   * to nextButton and itemPrev to prevButton. Callers must therefore follow the parameter order,
   * not the field names.
   */
  public FragmentCyveNoBinding(NestedScrollView rootView, TextView itemDayTitle, ImageView itemNext, ImageView itemPrev,
      TextView itemTitle, LayoutStepsStatsBinding layoutDates, RecyclerView recyclerView, LinearLayout rootCalendar) {
    this.rootView = rootView;
    this.dayTitle = itemDayTitle;
    this.nextButton = itemNext;
    this.prevButton = itemPrev;
    this.itemTitle = itemTitle;
    this.layoutDates = layoutDates;
    this.recyclerView = recyclerView;
    this.rootCalendar = rootCalendar;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }
}
