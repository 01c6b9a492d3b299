package app.util;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Reads a colour resource for the drawing views and fragments; the lookup is androidx ContextCompat's. */
public final class ContextCompatHelper {
    private ContextCompatHelper() {
    }

    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }
}
