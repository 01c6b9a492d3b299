/*
 * Holds a case number and two untyped arguments, and run casts the arguments according to the
 * case. Only index 7 does anything; any other index makes run return without effect.
 */
package app.share;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.ShareAppAdapter;
import app.model.ShareTarget;

import java.util.ArrayList;

/**
 * Posted work that needs a measured view. Case 7 (ShareFragment, its share targets): the targets
 * fill the list's width in one row, each opening ShareAppHandler on a tap.
 */
public final class IndexedRunnable implements Runnable {
   public final int index;
   public final Object first;
   public final Object second;

   public IndexedRunnable(int index, Object first, Object second) {
      this.index = index;
      this.first = first;
      this.second = second;
   }

   @Override
   @SuppressWarnings("unchecked")
   public void run() {
      if (index == 7) {
         ShareFragment fragment = (ShareFragment) first;
         ArrayList<ShareTarget> items = (ArrayList<ShareTarget>) second;
         // The list scrolls horizontally and is not reversed, so the targets sit in one row from
         // left to right.
         fragment.getBinding().recyclerView.setLayoutManager(
               new LinearLayoutManager(fragment.requireContext(), LinearLayoutManager.HORIZONTAL, false));
         // Integer division splits the measured width evenly: 1080 px over 4 targets gives 270 px
         // each. getWidth is 0 before the list is laid out, and an empty list throws
         // ArithmeticException.
         int width = fragment.getBinding().recyclerView.getWidth() / items.size();
         fragment.getBinding().recyclerView.setAdapter(
               new ShareAppAdapter(fragment.requireContext(), width, items, new ShareAppHandler(fragment)));
      }
   }
}
