/*
 * Receives a map snapshot and crops a full-width strip from its top edge, with the strip height
 * worked out by the fragment's getCropHeight. It blurs the strip with RenderScript's intrinsic
 * blur and passes the blurred bitmap to the callback. Nothing is delivered, and the callback never
 * runs, when the fragment is detached or the snapshot is null.
 */
package app.onboarding;

import android.graphics.Bitmap;
import com.google.android.gms.maps.GoogleMap;
import kotlin.jvm.functions.Function1;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public final class BlurredSnapshotCallback implements GoogleMap.SnapshotReadyCallback {
    public final MapBaseFragment fragment;
    /**
     * This value is not a pixel count here: it only reaches the crop after
     * MapBaseFragment.getCropHeight converts it.
     */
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
        int heightDp = this.cropHeight;
        Function1 callback = this.callback;
        // The detached check comes before requireContext, which throws IllegalStateException for a
        // fragment that is not attached.
        if (mapBaseFragment.isAdded() && bitmap != null) {
            Bitmap blur = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), mapBaseFragment.getCropHeight(heightDp));
            RenderScript renderScript = RenderScript.create(mapBaseFragment.requireContext());
            Allocation input = Allocation.createFromBitmap(renderScript, blur);
            Allocation output = Allocation.createTyped(renderScript, input.getType());
            ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            blurScript.setRadius(15.0f);
            blurScript.setInput(input);
            // The blur writes into a second allocation of the same type, and copyTo then
            // overwrites the cropped bitmap with the blurred pixels, so no extra bitmap is
            // allocated.
            blurScript.forEach(output);
            output.copyTo(blur);
            // All RenderScript objects are released before the callback runs, so the callback
            // receives only the finished bitmap.
            input.destroy();
            output.destroy();
            blurScript.destroy();
            renderScript.destroy();
            callback.invoke(blur);
        }
    }
}
