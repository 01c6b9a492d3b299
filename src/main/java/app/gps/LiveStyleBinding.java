/*
 * Groups the lifestyle settings screen's views behind one object, with a nested binding for the
 * included selector; getRoot returns the outer LinearLayout.
 */
package app.gps;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.databinding.StyleSelectorBinding;

/** Binding of the settings lifestyle screen (fragment_settings_livestyle). */
public final class LiveStyleBinding implements ViewBinding {
  public final LinearLayout root;

  public final ImageView itemBack;

  /** The included live_style selector. */
  public final StyleSelectorBinding liveStyle;

  public final TextView textDate;

  /**
   * Only stores the references it is given, with no lookup or null check, so callers must pass
   * views that were already found.
   */
  public LiveStyleBinding(LinearLayout root, ImageView itemBack, StyleSelectorBinding liveStyle, TextView textDate) {
    this.root = root;
    this.itemBack = itemBack;
    this.liveStyle = liveStyle;
    this.textDate = textDate;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
