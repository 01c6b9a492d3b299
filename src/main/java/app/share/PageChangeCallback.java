package app.share;

import androidx.viewpager2.widget.ViewPager2;

/**
 * The override of onPageSelected is empty, so registering this callback has no effect.
 */
public final class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
   @Override
   public final void onPageSelected(int position) {
   }
}
