package app.onboarding;

import android.graphics.Bitmap;
import com.google.android.gms.maps.GoogleMap;
import kotlin.jvm.functions.Function1;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

/**
 * Receives a map snapshot, crops a strip from the top and blurs it, then hands the result to the
 * callback.
 */
public final class BlurredSnapshotCallback implements GoogleMap.SnapshotReadyCallback {
    public final MapBaseFragment fragment;
    public final int cropHeight;
    public final Function1 callback;

    public BlurredSnapshotCallback(MapBaseFragment fragment, int cropHeight, Function1 callback) {
        this.fragment = fragment;
        this.cropHeight = cropHeight;
        this.callback = callback;
    }

    @Override
    public final void onSnapshotReady(Bitmap bitmap) {
        MapBaseFragment mapBaseFragment = this.fragment;
        int i = this.cropHeight;
        Function1 callback = this.callback;
        // The snapshot can arrive after the fragment is detached, or be null. In either case the
        // callback is never called.
        if (mapBaseFragment.isAdded() && bitmap != null) {
            // Full width, starting at the top-left. createBitmap throws if the crop height exceeds
            // the snapshot height.
            Bitmap blur = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), mapBaseFragment.getCropHeight(i));
            RenderScript create = RenderScript.create(mapBaseFragment.requireContext());
            Allocation createFromBitmap = Allocation.createFromBitmap(create, blur);
            Allocation createTyped = Allocation.createTyped(create, createFromBitmap.getType());
            ScriptIntrinsicBlur create2 = ScriptIntrinsicBlur.create(create, Element.U8_4(create));
            // ScriptIntrinsicBlur accepts radii greater than 0 and up to 25.
            create2.setRadius(15.0f);
            create2.setInput(createFromBitmap);
            create2.forEach(createTyped);
            // The blurred pixels overwrite the cropped bitmap, which is what the callback
            // receives.
            createTyped.copyTo(blur);
            createFromBitmap.destroy();
            createTyped.destroy();
            create2.destroy();
            create.destroy();
            callback.invoke(blur);
        }
    }
}
