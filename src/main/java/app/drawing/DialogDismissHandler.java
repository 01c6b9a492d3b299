package app.drawing;

import android.content.DialogInterface;

/** A dialog button that only closes the dialog (which the dialog does by itself). */
public final class DialogDismissHandler implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
