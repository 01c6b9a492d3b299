/*
 * Before each draw, compares the rotation of impl.q with the value held in impl.j. On a change it
 * stores the new rotation and calls impl.m(). Returning true lets the draw go ahead.
 */
package fab.elevation;

import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.d_2;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final d_2 fab;

    public PreDrawListener(d_2 impl) {
        this.fab = impl;
    }

    @Override
    public final boolean onPreDraw() {
        d_2 impl = this.fab;
        float rotation = impl.q.getRotation();
        if (impl.j != rotation) {
            impl.j = rotation;
            impl.m();
        }
        return true;
    }
}
