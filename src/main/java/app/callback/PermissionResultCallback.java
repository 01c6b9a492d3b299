/*
 * Acts only on kind 8 with a true result. A denial, a null result or any other kind leaves the
 * screen as it is.
 */
package app.callback;

import androidx.activity.result.ActivityResultCallback;

import app.run.StartFragment;

/**
 * Result of a permission request. Kind 8: the background location asked by StartFragment; when
 * granted the workout starts.
 */
public final class PermissionResultCallback implements ActivityResultCallback<Boolean> {
    public final int kind;
    public final Object target;

    public PermissionResultCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onActivityResult(Boolean granted) {
        // Boolean.TRUE.equals treats a null result as not granted instead of throwing on unboxing.
        if (kind == 8 && Boolean.TRUE.equals(granted)) {
            ((StartFragment) target).showModeFragment();
        }
    }
}
