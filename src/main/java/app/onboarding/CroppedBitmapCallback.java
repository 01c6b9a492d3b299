/*
 * Crops a map snapshot to the rectangle cropX, cropY, cropWidth, cropHeight, given in snapshot
 * pixels, then blurs it with RenderScript's intrinsic blur and hands the result to the callback.
 * Unlike BlurredSnapshotCallback, the rectangle is used exactly as given, with no height
 * conversion. When the fragment is detached or the bitmap is null, nothing is delivered.
 */
package app.onboarding;

import android.graphics.Bitmap;
import com.google.android.gms.maps.GoogleMap;
import kotlin.jvm.functions.Function1;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import androidx.fragment.app.Fragment;

public final class CroppedBitmapCallback implements GoogleMap.SnapshotReadyCallback {
    public final MapBaseFragment fragment;
    public final int cropX;
    public final int cropY;
    public final int cropWidth;
    public final int cropHeight;
    public final Function1 callback;

    public CroppedBitmapCallback(MapBaseFragment fragment, int cropX, int cropY, int cropWidth, int cropHeight, Function1 callback) {
        this.fragment = fragment;
        this.cropX = cropX;
        this.cropY = cropY;
        this.cropWidth = cropWidth;
        this.cropHeight = cropHeight;
        this.callback = callback;
    }

    @Override
    public final void onSnapshotReady(Bitmap bitmap) {
        Fragment fragment = this.fragment;
        int x = this.cropX;
        int y = this.cropY;
        int width = this.cropWidth;
        int height = this.cropHeight;
        Function1 callback = this.callback;
        if (fragment.isAdded() && bitmap != null) {
            // createBitmap throws IllegalArgumentException unless x + width stays within the
            // snapshot width and y + height within its height. For example, x 100 with width 1000
            // fails on a snapshot 1080 pixels wide. Width and height must also be above zero.
            Bitmap blur = Bitmap.createBitmap(bitmap, x, y, width, height);
            RenderScript renderScript = RenderScript.create(fragment.requireContext());
            Allocation input = Allocation.createFromBitmap(renderScript, blur);
            Allocation output = Allocation.createTyped(renderScript, input.getType());
            ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            // ScriptIntrinsicBlur accepts radii above 0 and up to 25, so 15 lies within the
            // allowed range.
            blurScript.setRadius(15.0f);
            blurScript.setInput(input);
            blurScript.forEach(output);
            output.copyTo(blur);
            // The RenderScript resources are destroyed before the callback so that none stay alive
            // while the caller uses the bitmap.
            input.destroy();
            output.destroy();
            blurScript.destroy();
            renderScript.destroy();
            callback.invoke(blur);
        }
    }
}
