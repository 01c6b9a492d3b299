/*
 * Holds the twenty views of a template preview: author details, a dialog card with title,
 * description, difficulty and distance, location buttons, a scale button, and a map area with a
 * TouchView. It has no inflate or bind, so the caller finds each view and passes it in. The
 * constructor stores them without checks, and getRoot returns the FrameLayout root.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import com.mibevan.fitness.view.TouchView;
import com.vanniktech.emoji.EmojiTextView;

/** Views of fragment_map_template_preview (a template before it is used). */
public final class FragmentMapTemplatePreviewBinding implements ViewBinding {
  public final FrameLayout rootView;
  public final ImageView authorImage;
  public final TextView authorName;
  /**
   * Typed only as View, so only generic View methods such as visibility or click listeners are
   * available without a cast.
   */
  public final View backgroundDialog;
  public final TextView buttonMyLocation;
  public final LinearLayout buttonOriginalLocation;
  public final CardView dialogCard;
  public final LinearLayout dialogContent;
  public final FrameLayout dialogTop;
  public final ImageView itemBack;
  public final TextView itemDescription;
  /**
   * Typed as EmojiTextView rather than TextView, so callers can use that class's own methods as
   * well as the TextView ones; the same holds for itemOriginalLocation.
   */
  public final EmojiTextView itemDifficulty;
  public final TextView itemDistance;
  public final EmojiTextView itemOriginalLocation;
  public final ImageView itemScaleButton;
  public final TextView itemTitle;
  public final LinearLayout layoutButtons;
  public final LinearLayout layoutDescription;
  public final LinearLayout mapLayout;
  public final TouchView touchView;

  /**
   * Each parameter goes into the field of the same name. Several share a type, such as
   * itemDescription, itemDistance and itemTitle, so an argument in the wrong slot compiles but
   * binds the wrong view.
   */
  public FragmentMapTemplatePreviewBinding(FrameLayout rootView, ImageView authorImage, TextView authorName, View backgroundDialog, TextView buttonMyLocation, LinearLayout buttonOriginalLocation, CardView dialogCard, LinearLayout dialogContent, FrameLayout dialogTop, ImageView itemBack, TextView itemDescription, EmojiTextView itemDifficulty, TextView itemDistance, EmojiTextView itemOriginalLocation, ImageView itemScaleButton, TextView itemTitle, LinearLayout layoutButtons, LinearLayout layoutDescription, LinearLayout mapLayout, TouchView touchView) {
    this.rootView = rootView;
    this.authorImage = authorImage;
    this.authorName = authorName;
    this.backgroundDialog = backgroundDialog;
    this.buttonMyLocation = buttonMyLocation;
    this.buttonOriginalLocation = buttonOriginalLocation;
    this.dialogCard = dialogCard;
    this.dialogContent = dialogContent;
    this.dialogTop = dialogTop;
    this.itemBack = itemBack;
    this.itemDescription = itemDescription;
    this.itemDifficulty = itemDifficulty;
    this.itemDistance = itemDistance;
    this.itemOriginalLocation = itemOriginalLocation;
    this.itemScaleButton = itemScaleButton;
    this.itemTitle = itemTitle;
    this.layoutButtons = layoutButtons;
    this.layoutDescription = layoutDescription;
    this.mapLayout = mapLayout;
    this.touchView = touchView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
