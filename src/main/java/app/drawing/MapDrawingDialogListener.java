/*
 * Click listener for the drawing screen whose behaviour is fixed by the action code given at
 * construction. Action 0 toggles the clear panel and swaps the clear button between its stop and
 * play backgrounds. Action 1 resumes drawing and replaces the info panel with its save variant.
 * Any other code asks for confirmation in an AlertDialog before finishing, with
 * DialogShowColorizer run when the dialog appears.
 */
package app.drawing;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;


import com.mibevan.fitness.R;
import com.mibevan.fitness.fragments.drawing.MapDrawingFragment;

public final class MapDrawingDialogListener implements View.OnClickListener {
   public final int action;
   public final MapDrawingFragment fragment;
   public MapDrawingDialogListener(MapDrawingFragment mapDrawingFragment,int action) {
      this.fragment = mapDrawingFragment;
      this.action = action;
   }

   @Override
   public final void onClick(View view) {
      switch (this.action) {
         case 0:
             MapDrawingFragment mapDrawingFragment = this.fragment;
             // An open playback panel is closed and the button shows the stop
             // icon. Otherwise the other panels are hidden so only playback shows.
             if (mapDrawingFragment.getBinding().clearView.getVisibility() == View.VISIBLE) {
                mapDrawingFragment.getBinding().buttonClear.setBackgroundResource(R.drawable.round_stop);
                mapDrawingFragment.getBinding().clearView.setVisibility(View.GONE);
             } else {
                mapDrawingFragment.getBinding().layoutDrawing.setVisibility(View.GONE);
                mapDrawingFragment.getBinding().layoutSearch.setVisibility(View.GONE);
                mapDrawingFragment.getBinding().buttonClear.setBackgroundResource(R.drawable.round_play);
                mapDrawingFragment.getBinding().clearView.setVisibility(View.VISIBLE);
             }

             return;
         case 1:
             MapDrawingFragment drawingFragment = this.fragment;
             // Drawing resumes before the panels change, so the save panel appears over an active
             // session.
             drawingFragment.resumeDrawing();
             drawingFragment.getBinding().layoutYourInfo.setVisibility(View.GONE);
             drawingFragment.getBinding().layoutYourInfoSave.setVisibility(View.VISIBLE);
             return;
         default:
            MapDrawingFragment fragment = this.fragment;
            // requireContext throws IllegalStateException if the fragment is not attached.
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext());
            builder.setTitle("Do you really want to finish creating the GPS  Art?");
            builder.setMessage("Route data will not be saved.");
            // Only the positive button acts. Confirming runs DialogActionListener.
            DialogActionListener listener = new DialogActionListener(fragment);
            builder.setPositiveButton("Yes, I want", (DialogInterface.OnClickListener)listener);
            // Cancel gets its own handler, DialogDismissHandler.
            builder.setNegativeButton("Cancel", new DialogDismissHandler());
            // create is used instead of show, so the show listener can be attached before the
            // dialog first appears.
            Dialog dialog = builder.create();
            DialogShowColorizer colorizer = new DialogShowColorizer(dialog, fragment);
            dialog.setOnShowListener((DialogInterface.OnShowListener) colorizer);
            dialog.show();
      }

   }
}
