/*
 * Acts as a no-argument callback bound to one MainActivity. Each time it runs, it reads isBusy and
 * either swaps a new MapTemplateFragment into content_frame or calls showBoardOverlay. The flag is
 * read when the callback is invoked, not when it is built, so the same instance can take either
 * branch on different calls.
 */
package app.home;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.drawing.MapTemplateFragment;
import com.mibevan.fitness.MainActivity;
import com.mibevan.fitness.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Zero-argument callback that either opens the template editor or shows the board overlay,
 * depending on the activity's state.
 */
public final class TemplateEditorLauncher extends Lambda<Unit> implements Function0<Unit> {
    public final MainActivity activity;

    public TemplateEditorLauncher(MainActivity activity) {
        // The argument 0 gives the Lambda base its arity, which must match the zero parameters of
        // Function0.
        super(0);
        this.activity = activity;
    }

    @Override
    public final Unit invoke() {
        MainActivity activity = this.activity;
        
        // The fragment transaction runs only when isBusy is true. Otherwise showBoardOverlay is
        // called and the fragments are left as they were.
        if (activity.isBusy) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            MapTemplateFragment fragment = new MapTemplateFragment();
            int containerId = R.id.content_frame;

            transaction.replace(containerId, fragment);
            // commit() queues the replacement for the main thread, so the new fragment is not
            // attached yet when invoke returns.
            transaction.commit();
        } else {
            activity.showBoardOverlay();
        }
        return Unit.INSTANCE;
    }
}
