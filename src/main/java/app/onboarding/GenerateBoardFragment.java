/*
 * Shows a circular progress ring that climbs to 100 % while a status line describes what is being
 * generated, then hands control back to the hosting activity. updateRunnable and
 * updateGeneratingText form a loop on one Handler: the runnable adds one percent and calls
 * updateGeneratingText, which rewrites the status text and posts the runnable again with a delay
 * chosen from the current percent. onViewCreated builds the binding and starts the loop, and
 * onDestroy removes any pending post. The fitness level and tags in the text come from the current
 * user of an activity-scoped HomeViewModel that is created lazily.
 */
package app.onboarding;

import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.databinding.CardItemBinding;
import app.home.HomeViewModel;
import app.input.CallbackHandler;
import app.model.SelectableTag;
import app.model.User;

import com.google.firebase.messaging.FirebaseMessaging;
import com.mibevan.fitness.R;
import com.linkdev.circleprogress.CircularProgress;
import com.vanniktech.emoji.EmojiTextView;

import androidx.core.content.ContextCompat;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;


import app.viewmodel.ViewModelFactory;
import androidx.lifecycle.ViewModelProviders;
import com.mibevan.fitness.MainActivity;

import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;

public final class GenerateBoardFragment extends Fragment {
   public static final int STABILITY;
   /**
    * Set only in onViewCreated and read through getBinding, which throws until then.
    */
   public CardItemBinding binding;
   /**
    * Built on the first getValue from the hosting activity's ViewModel store, so the fragment must
    * be attached by then, and it shares that instance with other users of the same activity and
    * type.
    */
   public final Lazy viewModel$delegate;
   public final Handler handler;
   public final Runnable updateRunnable;

   static {
      STABILITY = 0;
   }

   public GenerateBoardFragment() {
      super(R.layout.fragment_generate_board);
      final class ViewModelInitializer extends Lambda implements Function0 {
         public ViewModelInitializer() {
            super(0);
         }

         @Override
         public final Object invoke() {
            return (HomeViewModel) ViewModelProviders.of(GenerateBoardFragment.this.requireActivity(),
                    new ViewModelFactory(new GenerateBoardViewModelCreator(GenerateBoardFragment.this)))
                    .get(HomeViewModel.class);
         }
      }
      ViewModelInitializer viewModelProvider = new ViewModelInitializer();
      this.viewModel$delegate = LazyKt.lazy(viewModelProvider);
      // The no-argument Handler posts to the looper of the thread that constructs the fragment, so
      // every tick of the progress loop runs there.
      this.handler = new Handler();
      // Advances the ring by one percent per update; at 100 % the board moves on.
      this.updateRunnable = () -> {
         CircularProgress progressBar = (CircularProgress) this.getBinding().divider;
         // Below 100 the ring advances and the loop goes on; at 100 nothing reposts the runnable,
         // so the loop ends.
         if (progressBar.getProgress() < 100.0F) {
            progressBar.setProgress(progressBar.getProgress() + 1.0F);
            // The label shows the whole percent, so a progress of 42.0 reads 42%.
            this.getBinding().label.setText((int) progressBar.getProgress() + "%");
            // Called after setProgress so that the next delay is picked from the new percent.
            this.updateGeneratingText();
         } else {
            // The paywall when not subscribed, else home.
            MainActivity activity = (MainActivity) this.requireActivity();
            activity.setBoardState(activity.isBusy ? 4 : 3);
         }
      };
   }

   // Updates the status text and schedules the next update; the delay depends on the current progress.
   public final void updateGeneratingText() {
      // Stays 0 when there is no current user, so the next tick is posted with no delay and the
      // ring keeps climbing while the text is left unchanged.
      long duration = 0L;
      float percent = ((CircularProgress)this.getBinding().divider).getProgress();
      User user = ((HomeViewModel)this.viewModel$delegate.getValue()).getCurrentUser();
      if (user != null) {
         SpannableString spannable;
         ForegroundColorSpan accentSpan;
         // Below 60 % the text names the fitness level, and each tick waits 30 ms.
         if (percent < 60.0F) {
            duration = 30L;
            String message = "Generating templates suitable for a " + user.getFitnessLevelName() + " fitness level...";
            spannable = new SpannableString(message);
            accentSpan = new ForegroundColorSpan(ContextCompat.getColor(this.requireContext(), R.color.colorAccent));
            // indexOf finds the first occurrence, so the highlight lands on the earliest match in
            // the sentence; with a level name of Beginner it starts at 36 and the span covers 36
            // to 44.
            int start = message.indexOf(user.getFitnessLevelName());
            int end = message.indexOf(user.getFitnessLevelName());
            spannable.setSpan(accentSpan, start, end + user.getFitnessLevelName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((EmojiTextView)this.getBinding().icon).setText(spannable);
         } else if (!(percent > 60.0F && percent <= 65.0F)) {
            // At exactly 60 % and above 65 % the text lists the user's checked tags.
            duration = 30L;
            Iterable tags = user.getUserTags();
            // With no tag list the text stays as it was, but the 30 ms reschedule still happens.
            // With no checked tag the text stays as it was too.
            if (tags != null && !user.getSelectedTagNames().isEmpty()) {
               // Keeps the tags whose isChecked is true, in iteration order; that order decides
               // which names appear and in what sequence.
               ArrayList checkedTags = new ArrayList<>();
               // Each element must be a SelectableTag, or the cast throws ClassCastException.
               for (SelectableTag tag : (Iterable<SelectableTag>) tags) {
                  if (tag.isChecked()) {
                     checkedTags.add(tag);
                  }
               }

               // One, two and three checked tags each get their own sentence; with four or more,
               // only the first four are named, joined by commas with no spaces.
               int count = checkedTags.size();
               int end;
               String text;
               if (count != 1) {
                  if (count != 2) {
                     if (count != 3) {
                        text = "Designing the best routes for " + ((SelectableTag)checkedTags.get(0)).getName() + ',' + ((SelectableTag)checkedTags.get(1)).getName() + ',' + ((SelectableTag)checkedTags.get(2)).getName() + ',' + ((SelectableTag)checkedTags.get(3)).getName() + "...";
                        spannable = new SpannableString(text);
                        accentSpan = new ForegroundColorSpan(ContextCompat.getColor(this.requireContext(), R.color.colorAccent));
                        // Each name gets its own ForegroundColorSpan, because setting a span
                        // object that is already attached only moves it, which would drop the
                        // earlier highlight.
                        int start = text.indexOf(((SelectableTag)checkedTags.get(0)).getName());
                        end = text.indexOf(((SelectableTag)checkedTags.get(0)).getName());
                        spannable.setSpan(accentSpan, start, end + ((SelectableTag)checkedTags.get(0)).getName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        accentSpan = new ForegroundColorSpan(ContextCompat.getColor(this.requireContext(), R.color.colorAccent));
                        start = text.indexOf(((SelectableTag)checkedTags.get(1)).getName());
                        end = text.indexOf(((SelectableTag)checkedTags.get(1)).getName());
                        spannable.setSpan(accentSpan, start, end + ((SelectableTag)checkedTags.get(1)).getName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        accentSpan = new ForegroundColorSpan(ContextCompat.getColor(this.requireContext(), R.color.colorAccent));
                        start = text.indexOf(((SelectableTag)checkedTags.get(2)).getName());
                        end = text.indexOf(((SelectableTag)checkedTags.get(2)).getName());
                        spannable.setSpan(accentSpan, start, end + ((SelectableTag)checkedTags.get(2)).getName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        accentSpan = new ForegroundColorSpan(ContextCompat.getColor(this.requireContext(), R.color.colorAccent));
                        start = text.indexOf(((SelectableTag)checkedTags.get(3)).getName());
                        end = text.indexOf(((SelectableTag)checkedTags.get(3)).getName());
                        spannable.setSpan(accentSpan, start, end + ((SelectableTag)checkedTags.get(3)).getName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                     } else {
                        text = "Designing the best routes for " + ((SelectableTag)checkedTags.get(0)).getName() + ',' + ((SelectableTag)checkedTags.get(1)).getName() + " and " + ((SelectableTag)checkedTags.get(2)).getName() + " activities...";
                        spannable = new SpannableString(text);
                        accentSpan = new ForegroundColorSpan(ContextCompat.getColor(this.requireContext(), R.color.colorAccent));
                        int start = text.indexOf(((SelectableTag)checkedTags.get(0)).getName());
                        end = text.indexOf(((SelectableTag)checkedTags.get(0)).getName());
                        spannable.setSpan(accentSpan, start, end + ((SelectableTag)checkedTags.get(0)).getName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        accentSpan = new ForegroundColorSpan(ContextCompat.getColor(this.requireContext(), R.color.colorAccent));
                        start = text.indexOf(((SelectableTag)checkedTags.get(1)).getName());
                        end = text.indexOf(((SelectableTag)checkedTags.get(1)).getName());
                        spannable.setSpan(accentSpan, start, end + ((SelectableTag)checkedTags.get(1)).getName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        accentSpan = new ForegroundColorSpan(ContextCompat.getColor(this.requireContext(), R.color.colorAccent));
                        start = text.indexOf(((SelectableTag)checkedTags.get(2)).getName());
                        end = text.indexOf(((SelectableTag)checkedTags.get(2)).getName());
                        spannable.setSpan(accentSpan, start, end + ((SelectableTag)checkedTags.get(2)).getName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                     }
                  } else {
                     text = "Designing the best routes for " + ((SelectableTag)checkedTags.get(0)).getName() + " and " + ((SelectableTag)checkedTags.get(1)).getName() + " activities...";
                     spannable = new SpannableString(text);
                     accentSpan = new ForegroundColorSpan(ContextCompat.getColor(this.requireContext(), R.color.colorAccent));
                     end = text.indexOf(((SelectableTag)checkedTags.get(0)).getName());
                     int end1 = text.indexOf(((SelectableTag)checkedTags.get(0)).getName());
                     spannable.setSpan(accentSpan, end, end1 + ((SelectableTag)checkedTags.get(0)).getName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                     accentSpan = new ForegroundColorSpan(ContextCompat.getColor(this.requireContext(), R.color.colorAccent));
                     end = text.indexOf(((SelectableTag)checkedTags.get(1)).getName());
                     end1 = text.indexOf(((SelectableTag)checkedTags.get(1)).getName());
                     spannable.setSpan(accentSpan, end, end1 + ((SelectableTag)checkedTags.get(1)).getName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                  }
               } else {
                  // With one tag named Hiking, the name starts at 30, right after the fixed
                  // prefix, and the highlight covers 30 to 36.
                  text = "Designing the best routes for " + ((SelectableTag)checkedTags.get(0)).getName() + " activities...";
                  spannable = new SpannableString(text);
                  accentSpan = new ForegroundColorSpan(ContextCompat.getColor(this.requireContext(), R.color.colorAccent));
                  end = text.indexOf(((SelectableTag)checkedTags.get(0)).getName());
                  int end1 = text.indexOf(((SelectableTag)checkedTags.get(0)).getName());
                  spannable.setSpan(accentSpan, end, end1 + ((SelectableTag)checkedTags.get(0)).getName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
               }

               ((EmojiTextView)this.getBinding().icon).setText(spannable);
            }
         } else {
            // For a percent above 60 and up to 65 the text is left as it is and each tick waits
            // 200 ms; when progress moves in whole steps, that is the five ticks at 61 through 65.
            duration = 200L;
         }
      }

      Log.e("tr", "time " + duration);
      // Each call schedules one further tick, so calling this outside the loop would start a
      // second chain running in parallel.
      this.handler.postDelayed(this.updateRunnable, duration);
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      // missingId always holds the ID being looked up, so the exception below names the first
      // required child view that is absent.
      int missingId = R.id.center;
      FrameLayout center = (FrameLayout) ViewBindings.findChildViewById(view, R.id.center);
      if (center != null) {
         missingId = R.id.itemDesk;
         EmojiTextView itemDesk = (EmojiTextView) ViewBindings.findChildViewById(view, R.id.itemDesk);
         if (itemDesk != null) {
            missingId = R.id.itemStepsProgress;
            TextView itemStepsProgress = (TextView) ViewBindings.findChildViewById(view, R.id.itemStepsProgress);
            if (itemStepsProgress != null) {
               missingId = R.id.progressBar;
               CircularProgress progressBar = (CircularProgress) ViewBindings.findChildViewById(view, R.id.progressBar);
               if (progressBar != null) {
                  RelativeLayout root = (RelativeLayout) view;
                  // The binding is built only once all four child views have been found.
                  this.binding = new CardItemBinding(center, itemDesk, itemStepsProgress, progressBar);
                  FirebaseMessaging messaging = FirebaseMessaging.getInstance();
                  // Requests the messaging token asynchronously; a CallbackHandler built with this
                  // fragment handles the outcome.
                  messaging.getToken().addOnCompleteListener(new CallbackHandler(12, this));
                  // Starts the progress loop, which reads the binding, so the binding has to be
                  // set first.
                  this.updateGeneratingText();
                  return;
               }
            }
         }
      }
      String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
      throw new NullPointerException(message);
   }

   public final CardItemBinding getBinding() {
      CardItemBinding current = this.binding;
      if (current != null) {
         return current;
      } else {
         // Throws UninitializedPropertyAccessException when called before onViewCreated has set
         // the binding; the throw null after it is never reached.
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }
   }

   @Override
   public final void onDestroy() {
      // Removes any pending tick so the loop stops touching the binding and the activity once the
      // fragment is destroyed.
      this.handler.removeCallbacks(this.updateRunnable);
      super.onDestroy();
   }
}
