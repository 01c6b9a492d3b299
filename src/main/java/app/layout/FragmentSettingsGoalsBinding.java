/*
 * Holds the views of the settings goals screen in public final fields, each set once by the
 * constructor with no null checks; getRoot hands back the LinearLayout so ViewBinding callers can
 * attach the whole screen.
 */
package app.layout;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.widget.LayoutLiveStyleListBinding;

/** Binding of the settings goals screen (fragment_settings_goals). */
public final class FragmentSettingsGoalsBinding implements ViewBinding {
  public final LinearLayout root;

  public final ImageView itemBack;

  /** The included live_style list. */
  public final LayoutLiveStyleListBinding liveStyle;

  public final TextView textDate;

  public FragmentSettingsGoalsBinding(LinearLayout root, ImageView itemBack, LayoutLiveStyleListBinding liveStyle, TextView textDate) {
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
