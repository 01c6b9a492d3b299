/*
 * Holds direct references to the views of the onboarding's height and weight step, so the fragment
 * reads them without lookups. The constructor only stores what it is given, in parameter order.
 * getRoot returns the top LinearLayout. There is no bind or inflate method, so whoever builds this
 * must find each view and pass it in.
 */
package app.title;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.vanniktech.emoji.EmojiTextView;

/** Binding of the onboarding's height and weight step (layout_4 of fragment_board_full). */
public final class MeasureBinding implements ViewBinding {
  public final LinearLayout root;

  public final TextView buttonSkip;

  public final CheckBox checkBoxDefault;

  public final TextView itemHeight;

  public final TextView itemWeight;

  public final LinearLayout layoutHeight;

  public final LinearLayout layoutWeight;

  public final EmojiTextView titleLayout4;

  /**
   * The arguments are stored unchecked, so a null passed here stays null in the public final
   * field.
   */
  public MeasureBinding(LinearLayout root, TextView buttonSkip, CheckBox checkBoxDefault, TextView itemHeight,
      TextView itemWeight, LinearLayout layoutHeight, LinearLayout layoutWeight, EmojiTextView titleLayout4) {
    this.root = root;
    this.buttonSkip = buttonSkip;
    this.checkBoxDefault = checkBoxDefault;
    this.itemHeight = itemHeight;
    this.itemWeight = itemWeight;
    this.layoutHeight = layoutHeight;
    this.layoutWeight = layoutWeight;
    this.titleLayout4 = titleLayout4;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
