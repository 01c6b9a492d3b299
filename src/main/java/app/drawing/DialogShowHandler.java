/*
 * Fills and shows the route preview dialog once a trail has loaded. invoke stores the trail in the
 * route and, if the top section was hidden, reveals it with a scale-in animation. It then writes
 * the trail's name, description, distance, difficulty, location and author into the card and wires
 * the back and use-template buttons. Last, it posts DialogTopMeasurer on the root view with the
 * root height read now, which starts the chain that sizes the map area and attaches the drag
 * handler.
 */
package app.drawing;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;

import app.home.ShowAnimationListener;
import app.model.RouteInfo;
import app.model.Trail;
import app.model.User;

import com.vanniktech.emoji.EmojiTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DialogShowHandler extends Lambda implements Function1 {
   public final RouteInfo routeInfo;
   public final MapTemplatePreviewFragment fragment;
   public DialogShowHandler(RouteInfo routeInfo, MapTemplatePreviewFragment f) {
      super(1);
      this.routeInfo = routeInfo;
      this.fragment = f;
   }

   @Override
   public final Object invoke(Object updatedTrail) {
      Trail trail = (Trail)updatedTrail;
      RouteInfo routeInfo = this.routeInfo;
      // setRoute is called before any null check, so it also receives a null trail.
      routeInfo.setRoute(trail);
      View dialogTop = this.fragment.getBinding().dialogTop;

      // The animation runs only when the top was hidden; an already visible top keeps its current
      // size.
      if (dialogTop.getVisibility() == View.GONE) {
         dialogTop.setVisibility(View.VISIBLE);
         // Scales from 0 to full size around the centre.
         // fillAfter keeps the final size after 200 ms.
         Animation showAnimation = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
         showAnimation.setDuration(200L);
         showAnimation.setFillAfter(true);
         ShowAnimationListener showListener = new ShowAnimationListener(dialogTop);
         showAnimation.setAnimationListener(showListener);
         dialogTop.startAnimation(showAnimation);
      }

      // The content shows even when the user or the trail is null, leaving whatever text the views
      // already hold.
      this.fragment.getBinding().dialogContent.setVisibility(View.VISIBLE);

      User user = this.fragment.getViewModel().getCurrentUser();

      // The distance unit comes from the user, so without a current user none of the fields are
      // filled.
      if (user != null) {
         MapTemplatePreviewFragment fragment = this.fragment;

         if (trail != null) {
            // Example: a trail named Loop gives the title "Loop:".
            String title = trail.getName() + ":";
            fragment.getBinding().itemTitle.setText(title);

            // String.valueOf turns a null description into the text "null", while the visibility
            // check below hides the layout in that case.
            fragment.getBinding().itemDescription.setText(String.valueOf(trail.getDescription()));

            fragment.getBinding().itemDistance.setText(String.valueOf(trail.formatDistance(user.isMiles())));

            EmojiTextView difficultyLabel = fragment.getBinding().itemDifficulty;
            difficultyLabel.setText(String.valueOf(trail.getDifficultyLabel()));

            EmojiTextView locationLabel = fragment.getBinding().itemOriginalLocation;
            locationLabel.setText(String.valueOf(trail.getLocationLabel()));

            String description = trail.getDescription();
            // layoutDescription shows only for a route with a description.
            if (description != null && description.length() != 0) {
               LinearLayout dialogDetail = fragment.getBinding().layoutDescription;
               dialogDetail.setVisibility(View.VISIBLE);
            } else {
               fragment.getBinding().layoutDescription.setVisibility(View.GONE);
            }

            User userObject = trail.getUserObject();
            // Without an author object, the author name view keeps its previous text.
            if (userObject != null) {
               fragment.getBinding().authorName.setText(userObject.getName());
            }
         }
      }

      View close = this.fragment.getBinding().itemBack;
      // Listeners are set again on every load, replacing the earlier ones.
      close.setOnClickListener(new DialogCloseListener(this.fragment));

      View next = this.fragment.getBinding().buttonMyLocation;
      next.setOnClickListener(new UseTemplateClickListener(this.fragment, 1));

      View rootLayout = this.fragment.getBinding().rootView;
      // The root height is read now, before the posted runnable runs. post defers the measuring to
      // a later main-thread message.
      rootLayout.post(new DialogTopMeasurer(this.fragment, rootLayout.getHeight()));

      return Unit.INSTANCE;
   }
}
