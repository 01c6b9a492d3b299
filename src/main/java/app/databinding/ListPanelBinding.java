/*
 * Holds a panel's label, its row layout, an icon and a RecyclerView list. The constructor only
 * stores the four views, and there is no root field or bind method.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ListPanelBinding {
  public final TextView label;

  public final LinearLayout row;

  public final ImageView icon;

  public final RecyclerView list;

  public ListPanelBinding(
      TextView label,
      LinearLayout row,
      ImageView icon,
      RecyclerView list) {
    this.label = label;
    this.row = row;
    this.icon = icon;
    this.list = list;
  }
}
