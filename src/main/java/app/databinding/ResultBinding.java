/*
 * Holds the views of a result screen. Two constructors fill the same eleven fields with different
 * widget types: card is a CardView or an ImageView, and footer is a LinearLayout or a
 * CircularProgress. The content field may even hold a nested ChartBinding, so a caller must know
 * which constructor ran before it casts.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.linkdev.circleprogress.CircularProgress;

public final class ResultBinding {
  public final FrameLayout frame;

  public final View header;

  public final LinearLayout row;

  /**
   * Typed as Object because the first constructor gives it a LinearLayout and the second gives it
   * a ChartBinding, which is not a View. Test it with instanceof before casting.
   */
  public final Object content;

  public final ImageView icon;

  public final View card;

  public final View footer;

  public final View divider;

  public final TextView title;

  public final TextView value;

  public final TextView unit;

  public ResultBinding(
      FrameLayout frame,
      View header,
      LinearLayout row0,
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
    this.row = row0;
    this.content = content;
    this.icon = icon;
    this.card = card;
    this.footer = footer;
    this.divider = divider;
    this.title = title;
    this.value = value;
    this.unit = unit;
  }

  public ResultBinding(
      TextView title,
      ImageView icon,
      ImageView card,
      ImageView header,
      TextView value,
      TextView unit,
      TextView divider,
      ChartBinding content,
      FrameLayout frame,
      LinearLayout row,
      CircularProgress footer) {
    this.title = title;
    this.icon = icon;
    this.card = card;
    this.header = header;
    this.value = value;
    this.unit = unit;
    this.divider = divider;
    this.content = content;
    this.frame = frame;
    this.row = row;
    this.footer = footer;
  }
}
