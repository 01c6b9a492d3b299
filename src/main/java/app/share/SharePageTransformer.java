/*
 * Scales each ViewPager2 page's height, not its width, according to its distance from the centre.
 */
package app.share;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * The share pager's pages: the one in the middle at full size, its neighbours at the edges
 * slightly smaller.
 */
public final class SharePageTransformer implements ViewPager2.PageTransformer {
   @Override
   public void transformPage(View page, float position) {
      // Position 0 gives 1.0 and ±0.5 gives 0.925. At ±1 or beyond, min caps the distance, so the
      // scale stays at 0.85.
      float scale = 0.85f + 0.15f * (1f - Math.min(1f, Math.abs(position)));
      page.setScaleY(scale);
   }
}
