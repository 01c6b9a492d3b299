/*
 * Holds the icon, label and divider of a row. The two constructors accept either generic views or
 * concrete widget types, and neither keeps the root it is given.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class CardItemBinding {
  public final View icon;

  public final TextView label;

  public final View divider;

  public CardItemBinding(View root, View icon, TextView label, View divider) {
    this.icon = icon;
    this.label = label;
    this.divider = divider;
  }

  public CardItemBinding(LinearLayout root, ImageView icon, TextView label, TextView divider) {
    this.icon = icon;
    this.label = label;
    this.divider = divider;
  }
}
