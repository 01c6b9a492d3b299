/*
 * Keeps eleven view references of one screen as public final fields set once by the constructor.
 * It has no root view and no getRoot, so it only groups views the caller has already found. Most
 * rows pair a LinearLayout named layoutX with a TextView named itemX; birthday swaps the pattern,
 * with itemBirthday the LinearLayout and textBirthday the TextView.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Binding of the profile screen (fragment_settings_profile); ProfileFragment looks the views up itself. */
public final class ProfileBinding {
  public final ImageView itemBack;

  public final LinearLayout itemBirthday;

  public final TextView itemGoals;

  public final TextView itemHeight;

  public final TextView itemLevel;

  public final TextView itemWeight;

  public final LinearLayout layoutGoals;

  public final LinearLayout layoutHeight;

  public final LinearLayout layoutLevel;

  public final LinearLayout layoutWeight;

  public final TextView textBirthday;

  public ProfileBinding(ImageView itemBack, LinearLayout itemBirthday, TextView itemGoals, TextView itemHeight,
      TextView itemLevel, TextView itemWeight, LinearLayout layoutGoals, LinearLayout layoutHeight,
      LinearLayout layoutLevel, LinearLayout layoutWeight, TextView textBirthday) {
    this.itemBack = itemBack;
    this.itemBirthday = itemBirthday;
    this.itemGoals = itemGoals;
    this.itemHeight = itemHeight;
    this.itemLevel = itemLevel;
    this.itemWeight = itemWeight;
    this.layoutGoals = layoutGoals;
    this.layoutHeight = layoutHeight;
    this.layoutLevel = layoutLevel;
    this.layoutWeight = layoutWeight;
    this.textBirthday = textBirthday;
  }
}
