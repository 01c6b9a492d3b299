package app.util;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** Finds a child view by id for the binding classes and fragments; the lookup is androidx ViewBindings'. */
public final class ViewFinder {
    private ViewFinder() {
    }

    public static <T extends View> T find(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }

    public static <T extends View> T findChildViewById(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }
}
