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
  public final View backgroundDialog;
  public final TextView buttonMyLocation;
  public final LinearLayout buttonOriginalLocation;
  public final CardView dialogCard;
  public final LinearLayout dialogContent;
  public final FrameLayout dialogTop;
  public final ImageView itemBack;
  public final TextView itemDescription;
  public final EmojiTextView itemDifficulty;
  public final TextView itemDistance;
  public final EmojiTextView itemOriginalLocation;
  public final ImageView itemScaleButton;
  public final TextView itemTitle;
  public final LinearLayout layoutButtons;
  public final LinearLayout layoutDescription;
  public final LinearLayout mapLayout;
  public final TouchView touchView;
  // The same views under the names the screen's listeners use.
  public final FrameLayout rootLayout;
  public final TextView textAuthor;
  public final View dimView;
  public final CardView cardView;
  public final TextView textDescription;
  public final EmojiTextView textDifficulty;
  public final TextView textDistance;
  public final EmojiTextView textLocation;
  public final TextView textName;
  public final LinearLayout dialogInfo;
  public final LinearLayout dialogContainer;
  public final ImageView buttonClose;
  public final ImageView icon;
  public final TextView buttonNext;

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
    this.rootLayout = rootView;
    this.textAuthor = authorName;
    this.dimView = backgroundDialog;
    this.cardView = dialogCard;
    this.textDescription = itemDescription;
    this.textDifficulty = itemDifficulty;
    this.textDistance = itemDistance;
    this.textLocation = itemOriginalLocation;
    this.textName = itemTitle;
    this.dialogInfo = dialogContent;
    this.dialogContainer = mapLayout;
    this.buttonClose = itemBack;
    this.icon = itemScaleButton;
    this.buttonNext = buttonMyLocation;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
