/*
 * Gives MainActivity a no-argument callback that, on every call, opens a fragment transaction and
 * swaps a new MapTemplatePreviewFragment into content_frame. Unlike the editor launcher, it checks
 * no activity state first.
 */
package app.home;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.drawing.MapTemplatePreviewFragment;
import com.mibevan.fitness.MainActivity;
import com.mibevan.fitness.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Zero-argument callback that puts the template preview screen into the main content area.
 */
public final class TemplatePreviewLauncher extends Lambda<Unit> implements Function0<Unit> {
    public final MainActivity activity;

    public TemplatePreviewLauncher(MainActivity activity) {
        // The argument 0 sets the Lambda arity to match Function0.
        super(0);
        this.activity = activity;
    }

    @Override
    public final Unit invoke() {
        MainActivity activity = this.activity;
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // A new fragment instance is created on every invoke, so nothing is shared between
        // launches.
        MapTemplatePreviewFragment fragment = new MapTemplatePreviewFragment();
        int container = R.id.content_frame;

        transaction.replace(container, fragment);
        // commit() queues the transaction for the main thread, so the replacement is not yet
        // visible when invoke returns.
        transaction.commit();
        return Unit.INSTANCE;
    }
}
