/*
 * Holds the views of an exercise item in one of two layouts. The two constructors fill the same
 * twenty fields with different widget types: font is a CardView in one and a ViewPager in the
 * other, and title is an EmojiTextView in one and a FrameLayout in the other. Each field is
 * therefore declared with a type that fits both. No field records which constructor built the
 * binding, so a caller has to know the layout before it casts a field to a concrete widget.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import com.mibevan.fitness.view.TouchView;
import com.vanniktech.emoji.EmojiTextView;
import com.zhpan.indicator.IndicatorView;

public final class ExerciseItemBinding {
  public final FrameLayout frame;

  public final ImageView day;

  public final TextView date;

  /**
   * Declared as View because the first constructor passes a View here and the second passes a
   * TextView.
   */
  public final View age;

  public final TextView weight;

  public final LinearLayout layoutContext;

  /**
   * Declared as ViewGroup because it holds a CardView from the first constructor and a ViewPager
   * from the second.
   */
  public final ViewGroup font;

  public final LinearLayout row4;

  public final FrameLayout row5;

  public final ImageView headline;

  public final TextView typeAge;

  /**
   * Holds an EmojiTextView from the first constructor and a FrameLayout from the second.
   */
  public final View title;

  public final TextView titleSize;

  public final TextView info;

  /**
   * Holds an ImageView from the first constructor and an IndicatorView from the second.
   */
  public final View movements;

  public final TextView typeWeight;

  public final LinearLayout exercise;

  public final ViewGroup workouts;

  public final ViewGroup tabs;

  /**
   * Holds a TouchView from the first constructor and a plain TextView from the second.
   */
  public final View addTimer;

  public ExerciseItemBinding(
      FrameLayout frame,
      ImageView day,
      TextView date,
      View age,
      TextView weight,
      LinearLayout layoutContext,
      CardView font,
      LinearLayout row4,
      FrameLayout row5,
      ImageView headline,
      TextView typeAge,
      EmojiTextView title,
      TextView titleSize,
      EmojiTextView info,
      ImageView movements,
      TextView typeWeight,
      LinearLayout exercise,
      LinearLayout workouts,
      LinearLayout tabs,
      TouchView addTimer) {
    this.frame = frame;
    this.day = day;
    this.date = date;
    this.age = age;
    this.weight = weight;
    this.layoutContext = layoutContext;
    this.font = font;
    this.row4 = row4;
    this.row5 = row5;
    this.headline = headline;
    this.typeAge = typeAge;
    this.title = title;
    this.titleSize = titleSize;
    this.info = info;
    this.movements = movements;
    this.typeWeight = typeWeight;
    this.exercise = exercise;
    this.workouts = workouts;
    this.tabs = tabs;
    this.addTimer = addTimer;
  }

  /**
   * The parameters come in a different order from the first constructor, but each one is assigned
   * to the field of the same name. Callers must match arguments by role, because many parameters
   * share a type and a swap would still compile.
   */
  public ExerciseItemBinding(
      FrameLayout frame,
      TextView date,
      TextView weight,
      FrameLayout row5,
      IndicatorView movements,
      TextView typeAge,
      ImageView day,
      ImageView headline,
      TextView titleSize,
      TextView typeWeight,
      TextView age,
      LinearLayout layoutContext,
      LinearLayout row4,
      LinearLayoutCompat workouts,
      LinearLayoutCompat tabs,
      LinearLayout exercise,
      ViewPager font,
      FrameLayout title,
      TextView info,
      TextView addTimer) {
    this.frame = frame;
    this.date = date;
    this.weight = weight;
    this.row5 = row5;
    this.movements = movements;
    this.typeAge = typeAge;
    this.day = day;
    this.headline = headline;
    this.titleSize = titleSize;
    this.typeWeight = typeWeight;
    this.age = age;
    this.layoutContext = layoutContext;
    this.row4 = row4;
    this.workouts = workouts;
    this.tabs = tabs;
    this.exercise = exercise;
    this.font = font;
    this.title = title;
    this.info = info;
    this.addTimer = addTimer;
  }
}
