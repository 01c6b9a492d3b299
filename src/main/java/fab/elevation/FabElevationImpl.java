/*
 * Applies elevation and Z translation to the floating action button q through platform animators.
 * On API 21, i() sets both directly from the enabled, pressed, focused and hovered state. On other
 * versions, j() builds and installs a StateListAnimator from createElevationAnimator entries, kept
 * in stateAnimator. f() and needsPadding() test the same padding condition.
 */
package fab.elevation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.floatingactionbutton.d_2;

import java.util.ArrayList;

public final class FabElevationImpl extends d_2 {

    /**
     * Starts null, so the first j() call builds an animator only if the button has none installed;
     * later calls rebuild only while the button still holds this one.
     */
    public StateListAnimator stateAnimator;

    public FabElevationImpl(FloatingActionButton floatingActionButton, FloatingActionButton.b_2 delegate) {
        super(floatingActionButton, delegate);
    }

    public final AnimatorSet createElevationAnimator(float elevation, float translationZ) {
        AnimatorSet animatorSet = new AnimatorSet();
        // Elevation jumps at once with duration 0 while translationZ animates over 100 ms, both
        // starting together.
        animatorSet.play(ObjectAnimator.ofFloat(this.q, "elevation", elevation).setDuration(0L)).with(ObjectAnimator.ofFloat(this.q, View.TRANSLATION_Z, translationZ).setDuration(100L));
        animatorSet.setInterpolator(d_2.x);
        return animatorSet;
    }

    @Override
    public final float e() {
        return this.q.getElevation();
    }

    @Override
    public final void f(Rect rect) {
        if (((FloatingActionButton.b_2) this.r).this$0.y) {
            super.f(rect);
            return;
        }
        int padding = 0;
        // With b set and a size dimension of -8, each side gets (0 - -8) / 2 = 4; otherwise all
        // four insets are 0.
        if (this.b && this.q.getSizeDimension() < 0) {
            padding = (0 - this.q.getSizeDimension()) / 2;
        }
        rect.set(padding, padding, padding, padding);
    }

    @Override
    public final void g() {
    }

    @Override
    public final void h() {
        n();
        throw null;
    }

    @Override
    public final void m() {
    }

    @Override
    public final void i(int[] iArr) {
        // Other versions do nothing here and rely on the animator installed by j().
        if (Build.VERSION.SDK_INT == 21) {
            float translationZ = 0.0f;
            if (this.q.isEnabled()) {
                // An enabled button gets elevation d and a lift of f when pressed, e when focused
                // or hovered, and 0 otherwise.
                this.q.setElevation(this.d);
                if (this.q.isPressed()) {
                    translationZ = this.f;
                } else if (this.q.isFocused() || this.q.isHovered()) {
                    translationZ = this.e;
                }
            } else {
                // A disabled button drops to zero elevation and keeps translationZ at 0.
                this.q.setElevation(0.0f);
            }
            this.q.setTranslationZ(translationZ);
        }
    }

    @Override
    public final void l() {
    }

    @Override
    public final void j(float elevation, float focusedTranslationZ, float pressedTranslationZ) {
        int sdk = Build.VERSION.SDK_INT;
        if (sdk == 21) {
            // On API 21 no animator is built; only the drawable state is refreshed.
            this.q.refreshDrawableState();
        } else if (this.q.getStateListAnimator() == this.stateAnimator) {
            StateListAnimator stateListAnimator = new StateListAnimator();
            // C gets the pressed lift, and D, E and F get the focused lift, all at the same
            // elevation.
            stateListAnimator.addState(d_2.C, createElevationAnimator(elevation, pressedTranslationZ));
            stateListAnimator.addState(d_2.D, createElevationAnimator(elevation, focusedTranslationZ));
            stateListAnimator.addState(d_2.E, createElevationAnimator(elevation, focusedTranslationZ));
            stateListAnimator.addState(d_2.F, createElevationAnimator(elevation, focusedTranslationZ));
            AnimatorSet animatorSet = new AnimatorSet();
            ArrayList arrayList = new ArrayList();
            arrayList.add(ObjectAnimator.ofFloat(this.q, "elevation", new float[]{elevation}).setDuration(0));
            // On API 22 to 24 an extra 100 ms step holds translationZ at its current value before
            // the final drop to 0; the steps play one after another.
            if (sdk >= 22 && sdk <= 24) {
                FloatingActionButton floatingActionButton = this.q;
                arrayList.add(ObjectAnimator.ofFloat(floatingActionButton, View.TRANSLATION_Z, new float[]{floatingActionButton.getTranslationZ()}).setDuration(100));
            }
            arrayList.add(ObjectAnimator.ofFloat(this.q, View.TRANSLATION_Z, new float[]{0.0f}).setDuration(100));
            animatorSet.playSequentially((Animator[]) arrayList.toArray(new Animator[0]));
            animatorSet.setInterpolator(d_2.x);
            stateListAnimator.addState(d_2.G, animatorSet);
            // H takes both elevation and translationZ to 0.
            stateListAnimator.addState(d_2.H, createElevationAnimator(0.0f, 0.0f));
            // Stored before installation so the identity check above matches on the next call.
            this.stateAnimator = stateListAnimator;
            this.q.setStateListAnimator(stateListAnimator);
        }
        if (needsPadding()) {
            n();
            throw null;
        }
    }

    // True when compat padding is on or the button is smaller than its minimum touch target
    public final boolean needsPadding() {
        return ((FloatingActionButton.b_2) this.r).this$0.y || (this.b && this.q.getSizeDimension() < 0);
    }
}
