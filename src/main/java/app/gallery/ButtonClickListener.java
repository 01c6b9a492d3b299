/*
 * Routes a view click to the activity held by an ArtPagerAdapter, with the action fixed at
 * construction by an integer mode. Both fields are final, so one listener instance always performs
 * the same action.
 */
package app.gallery;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * mode picks the action: 0 opens drawing, 2 shows the full-access offer, and any other value does nothing.
 */
public final class ButtonClickListener  implements android.view.View.OnClickListener {
    public final int mode;
    public final ArtFragment.ArtPagerAdapter pagerAdapter;

    public ButtonClickListener(int mode, ArtFragment.ArtPagerAdapter pagerAdapter) {
        this.mode = mode;
        this.pagerAdapter = pagerAdapter;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        ArtFragment.ArtPagerAdapter adapter = this.pagerAdapter;
        // The adapter is checked before the mode is examined, so a null adapter throws on every
        // click, even for modes that would do nothing.
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        // Mode 0 reaches createOwnArt through the else branch; mode 1, for example, fails both
        // tests and returns without any call.
        if (mode != 0) {
            if (mode == 2) {
                adapter.activity.showFullAccessOffer();
            }
        } else {
            adapter.activity.createOwnArt();
        }
    }
}
