package app.databinding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.m_2;

import com.google.android.material.datepicker.c_2;

import badge.BadgeView;
import favorites.FavoriteSectionBinding;
import gpsart.GpsArtBinding;
import selector.SelectorView;

/**
 * Holds the top-level views and nested bindings of one screen. It has no bind method, so every
 * part is passed in.
 */
public final class HomeBinding {
  public final LinearLayout header;

  public final TextView label;

  public final SelectorView selector;

  public final c_2 calendar;

  public final FavoriteSectionBinding track;

  public final StyleSelectorBinding styleBinding;

  public final BadgeView badge;

  public final RecyclerPanelBinding recyclerBinding;

  /**
   * Has the same type as styleBinding. Swapping the two in the constructor compiles without error.
   */
  public final StyleSelectorBinding listBinding;

  public final GpsArtBinding stats;

  public final m_2 toolbar;

  public final LinearLayout footer;

  public final ProgressBar progress;

  /**
   * Several parameters share a type, so a wrong argument order still compiles and binds the wrong
   * views.
   */
  public HomeBinding(
      LinearLayout header,
      TextView label,
      SelectorView selector,
      c_2 calendar,
      FavoriteSectionBinding track,
      StyleSelectorBinding styleBinding,
      BadgeView badge,
      RecyclerPanelBinding recyclerBinding,
      StyleSelectorBinding listBinding,
      GpsArtBinding stats,
      m_2 toolbar,
      LinearLayout footer,
      ProgressBar progress) {
    this.header = header;
    this.label = label;
    this.selector = selector;
    this.calendar = calendar;
    this.track = track;
    this.styleBinding = styleBinding;
    this.badge = badge;
    this.recyclerBinding = recyclerBinding;
    this.listBinding = listBinding;
    this.stats = stats;
    this.toolbar = toolbar;
    this.footer = footer;
    this.progress = progress;
  }
}
