package app.gallery;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * mode picks the action: 0 opens drawing, 2 shows the full-access offer, and any other value does nothing.
 */
public final class ButtonClickListener  implements android.view.View.OnClickListener {
    public final int mode;
    public final ArtFragment.ArtPagerAdapter owner;

    public ButtonClickListener(int mode, ArtFragment.ArtPagerAdapter owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View it) {
        int mode = this.mode;
        ArtFragment.ArtPagerAdapter adapter = this.owner;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        if (mode != 0) {
            if (mode == 2) {
                adapter.activity.showFullAccessOffer();
            }
        } else {
            adapter.activity.createOwnArt();
        }
    }
}
