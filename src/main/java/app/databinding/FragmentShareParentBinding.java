/*
 * Holds one share page's views, which the constructor stores as given, with no inflation or lookup
 * here. getRoot exposes the CardView rather than any of the FrameLayout or LinearLayout fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;

/** Views of fragment_share_parent (one page of the share pager, app.share.ShareMapParent). */
public final class FragmentShareParentBinding implements ViewBinding {
  public final FrameLayout activityInfo;
  public final View layoutBottom;
  public final LinearLayout layoutDistance;
  public final LinearLayout layoutElevation;
  public final ImageView layoutLine;
  public final CardView root;
  public final LinearLayout layoutTime;
  public final View layoutTop;
  public final TextView textDistance;
  public final TextView textElevation;
  public final TextView textTime;

  /**
   * The root is the sixth argument, not the first. layoutBottom and layoutTop are both plain Views
   * and the three text fields are all TextViews, so a misordered call still compiles and binds the
   * wrong view.
   */
  public FragmentShareParentBinding(
      FrameLayout activityInfo,
      View layoutBottom,
      LinearLayout layoutDistance,
      LinearLayout layoutElevation,
      ImageView layoutLine,
      CardView root,
      LinearLayout layoutTime,
      View layoutTop,
      TextView textDistance,
      TextView textElevation,
      TextView textTime) {
    this.activityInfo = activityInfo;
    this.layoutBottom = layoutBottom;
    this.layoutDistance = layoutDistance;
    this.layoutElevation = layoutElevation;
    this.layoutLine = layoutLine;
    this.root = root;
    this.layoutTime = layoutTime;
    this.layoutTop = layoutTop;
    this.textDistance = textDistance;
    this.textElevation = textElevation;
    this.textTime = textTime;
  }

  @Override
  public CardView getRoot() {
    return root;
  }
}
