/*
 * Applies the share screen's info switch to both map pages of the pager: each toggle looks up the
 * pages at positions 0 and 1 in the activity's fragment manager and sets their layout visibility
 * to the new checked state.
 */
package app.share;

import android.widget.CompoundButton;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
   public final ShareFragment fragment;

   public CheckedChangeListener(ShareFragment shareFragment) {
      this.fragment = shareFragment;
   }

   @Override // android.widget.CompoundButton.OnCheckedChangeListener
   public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
      ShareFragment shareFragment = this.fragment;
      ViewPager2 viewPager2 = shareFragment.getBinding().viewPagerArt;
      FragmentManager supportFragmentManager = shareFragment.requireActivity().getSupportFragmentManager();
      // The cast holds because ShareMapParent is the only page type the pager creates.
      ShareMapParent firstPage = (ShareMapParent) ShareFragment.findFragment(viewPager2, supportFragmentManager, 0);
      ViewPager2 viewPager22 = shareFragment.getBinding().viewPagerArt;
      FragmentManager supportFragmentManager2 = shareFragment.requireActivity().getSupportFragmentManager();
      ShareMapParent secondPage = (ShareMapParent) ShareFragment.findFragment(viewPager22, supportFragmentManager2, 1);
      // A page not yet created comes back null and is skipped, so it keeps its current visibility.
      if (firstPage != null) {
         firstPage.setLayoutVisible(isChecked);
      }
      if (secondPage != null) {
         secondPage.setLayoutVisible(isChecked);
      }
   }
}
