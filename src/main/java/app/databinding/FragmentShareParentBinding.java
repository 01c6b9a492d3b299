package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;

/** Views of fragment_share_parent (one page of the share pager, app.share.ShareMapParent): frame = activityInfo, header = layoutBottom, row = layoutDistance, content = layoutElevation, icon = layoutLine, card = the root, footer = layoutTime, divider = layoutTop, title/value/unit = textDistance/textElevation/textTime. */
public final class FragmentShareParentBinding implements ViewBinding {
  public final FrameLayout frame;
  public final View header;
  public final LinearLayout row;
  public final LinearLayout content;
  public final ImageView icon;
  public final CardView card;
  public final LinearLayout footer;
  public final View divider;
  public final TextView title;
  public final TextView value;
  public final TextView unit;

  public FragmentShareParentBinding(
      FrameLayout frame,
      View header,
      LinearLayout row,
      LinearLayout content,
      ImageView icon,
      CardView card,
      LinearLayout footer,
      View divider,
      TextView title,
      TextView value,
      TextView unit) {
    this.frame = frame;
    this.header = header;
    this.row = row;
    this.content = content;
    this.icon = icon;
    this.card = card;
    this.footer = footer;
    this.divider = divider;
    this.title = title;
    this.value = value;
    this.unit = unit;
  }

  @Override
  public CardView getRoot() {
    return card;
  }
}
