/*
 * Sets the view model's loading flag before the launcher runs: kind 1 gives true, and any other
 * kind gives false.
 */
package app.drawing;

import android.view.View;

import com.mibevan.fitness.MainActivity;

import app.home.TemplateEditorLauncher;

/**
 * The template dialog's "use it" buttons: kind 1 lays the template over the user's location
 * (the template screen first moves the map there), kind 0 over the place it was drawn. The
 * template screen opens through TemplateEditorLauncher, which shows the paywall instead when locked.
 */
public final class UseTemplateClickListener implements View.OnClickListener {
    public final MapTemplatePreviewFragment fragment;
    public final int kind;

    public UseTemplateClickListener(MapTemplatePreviewFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        fragment.getViewModel().loading = kind == 1;
        // A new launcher is built on every click, and the cast requires a MainActivity host.
        new TemplateEditorLauncher((MainActivity) fragment.requireActivity()).invoke();
    }
}
