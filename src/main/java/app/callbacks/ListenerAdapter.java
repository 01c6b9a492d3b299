/*
 * Serves many unrelated callback interfaces from one class, each method handling one of them by
 * casting the shared owner to the type that callback expects. The same instance can therefore only
 * answer the callbacks that match what owner really is; any other call fails with
 * ClassCastException. The callbacks cover a database step, an activity result that resets
 * navigation, a crash-report enqueue outcome that deletes stored report files, a map click, a
 * bundle pass-through, a non-empty-list check and a screen-region capture. mode matters only in
 * a(), where it picks between two sources.
 */
package app.callbacks;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import app.drawing.DrawingCallback;
import app.onboarding.NavigationHostFragment;
import app.pages.ChildPageFragment;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mibevan.fitness.MainActivity;
import com.mibevan.fitness.R;
import com.mibevan.fitness.fragments.MapResultFragment;
import com.mibevan.fitness.fragments.drawing.MapDrawingFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import k9.f0_2;
import k9.x_2;

public final class ListenerAdapter implements o.a_2, q5.b_2.a_2, i9.a_2, p7.c_2, androidx.activity.result.b_2, h7.a_2.c_2, h7.a_2.b_2, ViewPager2.g_2 {

    /**
     * Target for every callback; set once by the constructor and cast per method, so its runtime
     * type decides which callbacks can be used.
     */
    public final Object owner;
    /**
     * Read only by a(): 1 selects the p5.c_2 path, and every other value selects the o5.j_2 loop.
     */
    public final int mode;

    /**
     * Calls stream.prepare() before asking databaseSource.g0() for the object handed to
     * databaseCallback.c. N() on that object then picks V() or i(). Always returns null.
     */
    @Override
    public final Object apply(final Object value) {
        final Stream stream = (Stream) owner;
        final n1.a_2 database = (n1.a_2) value;
        stream.prepare();
        n1.a_2 writable = stream.databaseSource.g0();
        stream.databaseCallback.c(writable);
        if (writable.N()) {
            writable.V();
        } else {
            writable.i();
        }
        return null;
    }

    @Override
    public final Object a() {
        switch (mode) {
            case 1: {
                return ((p5.c_2)owner).j();
            }

            default: {
                o5.j_2 source = (o5.j_2)owner;
                // Each item returned by source.b.G() is passed to source.c.a with the fixed
                // argument 1, in the order G() yields them, and the method returns null.
                for (k5.k_2 item : source.b.G()) {
                    source.c.a(item, 1);
                }
                return null;
            }
        }
    }

    /**
     * Any result code other than RESULT_OK leaves the screen untouched.
     */
    @Override
    public final void b(Object result) {
        final MainActivity activity = (MainActivity) owner;
        final androidx.activity.result.a_2 activityResult = (androidx.activity.result.a_2) result;
        // Check the result code
        if (activityResult.p == Activity.RESULT_OK) {

            // Remove the shown child page and switch to the progress tab
            Fragment content = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
            // If the content frame holds any other fragment, or none, nothing changes.
            if (content instanceof NavigationHostFragment) {

                NavigationHostFragment host = (NavigationHostFragment) content;
                FragmentManager childManager = host.getChildFragmentManager();
                androidx.fragment.app.a_2 transaction = androidx.activity.e.c(childManager, childManager);
                ChildPageFragment page = host.childPage;
                if (page != null) {
                    transaction.j(page);
                }
                // g() runs even when there was no child page, so the transaction is always
                // finished before the reference is cleared.
                transaction.g();
                // Cleared after the transaction so the host no longer points at the page it just
                // handed to j().
                host.childPage = null;

                BottomNavigationView navigation = (BottomNavigationView) host.getBinding().bottomNavigation;
                navigation.setSelectedItemId(R.id.action_progress);
            }
        }
    }

    /**
     * Parameter order is mode first, then owner.
     */
    public ListenerAdapter(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    /**
     * Returns true only when result.p() holds. On that path the report id from b() is used both
     * for the debug message and for the filter that finds its files.
     */
    @Override
    public final Object then(p7.l_2 result) {
        final f0_2 reporter = (f0_2) owner;
        if (result.p()) {
            final x_2 report = (x_2) result.l();
            String message = android.support.v4.media.d_2.d("Crashlytics report successfully enqueued to DataTransport: ")
                    .append(report.b()).toString();
            // The debug message is built every time but written only when the FirebaseCrashlytics
            // tag allows DEBUG.
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                Log.d("FirebaseCrashlytics", message, null);
            }

            // Delete the stored files of the enqueued report
            final p9.c_2 fileStore = reporter.b;
            final p9.b_2 filter = new p9.b_2(report.b());
            File first = p9.c_2.c(fileStore.c, filter);
            File second = p9.c_2.c(fileStore.e, filter);
            File third = p9.c_2.c(fileStore.d, filter);
            // p9.c_2.a gathers the three lookups into one list; each file is deleted and the
            // boolean that delete() returns is not checked.
            for (final File file : (ArrayList<File>) p9.c_2.a(first, second, third)) {
                file.delete();
            }

            return true;
        }
        // On failure no files are deleted, and the exception from result.k() goes with the
        // warning.
        Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", result.k());
        return false;
    }

    /**
     * Steps run in order: show the result container, wire the action icon to a t4.e built with 5
     * and this fragment, notify the optional listener, then refresh the map before the controls.
     */
    @Override
    public final void c(LatLng point) {
        final MapResultFragment fragment = (MapResultFragment) owner;
        ((FrameLayout)fragment.getBinding().resultContainer).setVisibility(View.VISIBLE);
        ((ImageView)fragment.getBinding().actionIcon).setOnClickListener(new t4.e(5, fragment));
        MapResultFragment.Listener listener = fragment.listener;
        if (listener != null) {
            listener.onMapClick();
        }
        fragment.refreshMap();
        fragment.refreshControls();
    }

    /**
     * Forwards the bundle to the owner's field a.
     */
    @Override
    public final void f(Bundle bundle) {
        ((g9.a_2)owner).a.f(bundle);
    }

    /**
     * Tells the listener only whether the list has any entries. An empty list gives false, and a
     * null list throws NullPointerException.
     */
    public final void d(p2.g_2 response, List items) {
        tc.l_2 listener = (tc.l_2) owner;
        listener.e(items.size() > 0);
    }

    /**
     * The region starts at the drawing area's x and the header area's y, and uses the drawing
     * area's width and height. The float positions are truncated by the int casts, so 12.7 becomes
     * 12.
     */
    @Override
    public final void e() {
        final MapDrawingFragment fragment = (MapDrawingFragment) owner;
        fragment.captureRegion((int) fragment.getBinding().drawingArea.getX(), (int) fragment.getBinding().headerArea.getY(), fragment.getBinding().drawingArea.getWidth(), fragment.getBinding().drawingArea.getHeight(), new DrawingCallback(fragment));
    }
}
