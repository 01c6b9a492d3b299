/*
 * Closes the AlertDialog held in a shared Kotlin reference when a view is clicked. The reference
 * is read at click time, so the dialog can be stored in it after this listener is built. Both
 * switch branches dismiss the same dialog.
 */
package app.drawing;

import android.view.View;

import androidx.appcompat.app.AlertDialog;



import kotlin.jvm.internal.Ref;

public final class DialogDismissListener implements View.OnClickListener {
   public final int action;
   /**
    * dialog.element must hold an AlertDialog by the first click, or the cast fails; a null element
    * makes dismiss throw NullPointerException.
    */
   public final Ref.ObjectRef dialog;
   public DialogDismissListener(Ref.ObjectRef objectRef,int action) {
      this.dialog = objectRef;
      this.action = action;
   }

   @Override
   public final void onClick(View view) {
      switch (this.action) {
         case 0:
             Ref.ObjectRef dialog = this.dialog;
             ((AlertDialog)dialog.element).dismiss();
             return;
         default:
             Ref.ObjectRef dialogRef = this.dialog;
             ((AlertDialog)dialogRef.element).dismiss();
      }

   }
}
